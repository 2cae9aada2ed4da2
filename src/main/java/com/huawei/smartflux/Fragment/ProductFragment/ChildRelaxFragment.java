/*
 * Shows the fragment_child_relax layout and adds no behaviour beyond what BaseFragment provides.
 */
package com.huawei.smartflux.Fragment.ProductFragment;

import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.R;

/**
 * 休闲娱乐
 */
public class ChildRelaxFragment extends BaseFragment {
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_relax;
    }
}
