/*
 * Fills each points-history row with the date, the time, the flux detail as the value and the
 * spend text as the way. Every field is set on each bind, so recycled rows never show stale text.
 */
package com.huawei.smartflux.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.smartflux.R;
import com.huawei.smartflux.entity.HistoryBaseItem;

import java.util.List;

/**
 * 积分历史adapter
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryBaseItem, BaseViewHolder> {
    public HistoryAdapter(@LayoutRes int layoutResId, @Nullable List<HistoryBaseItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBaseItem item) {
        helper.setText(R.id.history_tv_mounthdate, item.getMounthDate());
        helper.setText(R.id.history_tv_time, item.getHoursSceond());
        helper.setText(R.id.history_tv_vaule, item.getFluxDetail());
        helper.setText(R.id.history_tv_way, item.getSpend());
    }
}
