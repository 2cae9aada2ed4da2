/*
 * Fragment with no behaviour of its own beyond BaseFragment; it only supplies its layout resource
 * id.
 */
package com.huawei.smartflux.Fragment.SortFragment;

import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.R;

/*
 * 标签模版
 */
public class ChildMusicFragment extends BaseFragment{
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_music;
    }
}
