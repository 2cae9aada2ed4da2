/*
 * Fragment whose behaviour all comes from BaseFragment; it contributes only the layout resource id
 * it returns.
 */
package com.huawei.smartflux.Fragment.SortFragment;

import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.R;

/*
 * 标签模版
 */
public class ChildOtherFragment extends BaseFragment {
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_other;
    }
}
