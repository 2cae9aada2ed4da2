/*
 * A GridLayoutManager whose vertical scrolling can be switched off and on at run time through
 * setScrollEnabled.
 */
package com.huawei.smartflux.Utils.RecyclViewUtil;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖直滚动的 GridLayoutManager
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Also keeps the parent's answer, so a horizontal grid still does not scroll vertically
        // when enabled.
        return isScrollEnabled && super.canScrollVertically();
    }
}
