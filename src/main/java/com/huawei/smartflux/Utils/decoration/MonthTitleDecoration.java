/*
 * Subclasses supply the row count and each row's month title. getItemOffsets pushes a row down by
 * mTitleHeight when isTitle says it starts a month, and onDraw paints the header background and
 * text into that gap.
 */
package com.huawei.smartflux.Utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * 按月分组的标题：第一行和 title 与上一行不同的行上方留出标题栏，显示 title
 */
abstract class MonthTitleDecoration extends RecyclerView.ItemDecoration {
    private Paint mBgPaint;
    private Paint mTextPaint;
    private int mTitleHeight;
    private int mPaddingLeft;

    MonthTitleDecoration(Context context) {
        // The 30dp header height and 15dp text inset are converted to pixels for the screen's
        // density.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    // 行数
    abstract int count();

    // 该行所在的月份
    abstract String title(int position);

    // 该行是否是一个月的第一行
    private boolean isTitle(int position) {
        // getChildAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a row being removed, and
        // this bound check keeps such rows from getting a header.
        if (position < 0 || position >= count()) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal. Example titles [A, A, B]: rows 0 and 2 get
        // headers.
        return position == 0 || !TextUtils.equals(title(position), title(position - 1));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isTitle(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header sits just above the row's top margin, in the space that
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mTitleHeight;
                c.drawRect(left, top, right, bottom, mBgPaint);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Centres the text vertically, since fm.top is negative and fm.bottom positive.
                // For a 90 px header with top -30 and bottom 8, baseline = top + (90 - 8 + 30) / 2
                // = top + 56.
                float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
                String title = title(position);
                c.drawText(title == null ? "" : title, left + mPaddingLeft, baseline, mTextPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, isTitle(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }
}
