/*
 * Month grouping over DouHistoryItem rows: the row count is the list size, and titles are each
 * row's yearMounth value.
 */
package com.huawei.smartflux.Utils.decoration;

import android.content.Context;

import com.huawei.smartflux.entity.DouHistoryItem;

import java.util.List;

/**
 * 豆子记录按月分组的标题，按 yearMounth 分组
 */
public class TitleItemDecoration extends MonthTitleDecoration {
    private List<DouHistoryItem> mData;

    public TitleItemDecoration(Context context, List<DouHistoryItem> data) {
        super(context);
        // Holds the caller's list by reference.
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
