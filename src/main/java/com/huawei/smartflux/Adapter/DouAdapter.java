/*
 * Binds each bean-history entry to its date, time, value and detail text views, and colors the
 * value by its spend tag.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.DouHistoryItem;

import java.util.List;

/**
 * 玩豆馆历史adapter
 */
public class DouAdapter extends BaseQuickAdapter<DouHistoryItem, BaseViewHolder> {

    public DouAdapter(@LayoutRes int layoutResId, @Nullable List<DouHistoryItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DouHistoryItem item) {
        helper.setText(R.id.dou_tv_mounthdate, item.getMouthDate());
        // The tag is compared as a string: "0" gives black, and every other value gives red. Both
        // branches set the color because recycled views keep the last one applied.
        if (item.getSpendTag().equals("0")) { //0表示+，1表示-;
            TextView tv_value = (TextView) helper.getView(R.id.dou_tv_vaule);
            tv_value.setTextColor(mContext.getResources().getColor(R.color.one_black));
        } else {
            TextView tv_value = (TextView) helper.getView(R.id.dou_tv_vaule);
            tv_value.setTextColor(mContext.getResources().getColor(R.color.red_rudis));
        }
        helper.setText(R.id.dou_tv_vaule, item.getScoreValue());
        helper.setText(R.id.dou_tv_way, item.getDetail());
        helper.setText(R.id.dou_tv_mounthdate, item.getMouthDate());
        helper.setText(R.id.dou_tv_time, item.getHours());
    }
}
