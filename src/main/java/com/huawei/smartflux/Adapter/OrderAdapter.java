package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.OrderHistoryItem;

import java.util.List;

/**
 * 兑换记录/拼团历史
 */
public class OrderAdapter extends BaseQuickAdapter<OrderHistoryItem, BaseViewHolder> {

    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<OrderHistoryItem> data) {
        super(layoutResId, data);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderHistoryItem item) {
        // Glide loads asynchronously. A new load into the same recycled ImageView replaces the
        // earlier request for that view.
        Glide.with(mContext).load(item.getPicUrl()).into((ImageView) helper.getView(R.id.order_iv));//图片
        helper.setText(R.id.order_tv_detail, item.getDetail());
        helper.setText(R.id.order_tv_spend, item.getSpend());
        helper.setText(R.id.order_tv_title, item.getTitle());
        helper.setText(R.id.order_tv_time, item.getTime());
    }

}
