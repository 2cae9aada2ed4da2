/*
 * Feeds HistoryBaseItem rows to MonthTitleDecoration: the row count is the list size, and each
 * row's title is its yearMounth value.
 */
package com.huawei.smartflux.Utils.decoration;

import android.content.Context;

import com.huawei.smartflux.entity.HistoryBaseItem;

import java.util.List;

/**
 * 兑换/订单记录按月分组的标题，按 yearMounth 分组
 */
public class HistoryListTitleItemDecoration extends MonthTitleDecoration {
    private List<HistoryBaseItem> mData;

    public HistoryListTitleItemDecoration(Context context, List<HistoryBaseItem> data) {
        super(context);
        // Keeps the caller's list by reference, so rows added later are seen on the next layout.
        mData = data;
    }

    @Override
    int count() {
        return mData.size();
    }

    @Override
    String title(int position) {
        return mData.get(position).getYearMounth();
    }
}
