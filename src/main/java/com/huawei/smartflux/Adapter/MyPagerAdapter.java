/*
 * Binds MyPagerItem objects to the cells of a BaseQuickAdapter grid, inflating the layout given to
 * the constructor for each cell.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.MyPagerItem;

import java.util.List;

/**
 * 我的页面九宫格：图标 + 标题
 */
public class MyPagerAdapter extends BaseQuickAdapter<MyPagerItem, BaseViewHolder> {

    public MyPagerAdapter(@LayoutRes int layoutResId, @Nullable List<MyPagerItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPagerItem item) {
        // The layout passed to the constructor must contain my_item_iv and my_item_tv, which are
        // filled from the item each time a cell is bound.
        helper.setImageResource(R.id.my_item_iv, item.getImageResource());
        helper.setText(R.id.my_item_tv, item.getTitle());
    }
}
