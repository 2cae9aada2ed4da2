/*
 * Fragment relying entirely on BaseFragment; its one override supplies the layout resource id to
 * use.
 */
package com.huawei.smartflux.Fragment.SortFragment;

import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.R;

/*
 * 标签模版
 */
public class ChildReadFragment extends BaseFragment {
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_read;
    }
}
