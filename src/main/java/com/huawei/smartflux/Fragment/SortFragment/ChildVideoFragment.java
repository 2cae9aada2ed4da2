/*
 * Fragment that adds nothing to BaseFragment except the layout resource id returned below.
 */
package com.huawei.smartflux.Fragment.SortFragment;

import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.R;

/*
 * 标签模版
 */
public class ChildVideoFragment extends BaseFragment {
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_video;
    }
}
