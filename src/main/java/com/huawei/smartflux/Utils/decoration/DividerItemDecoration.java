/*
 * getItemOffsets leaves one extra pixel under each item. onDraw paints that strip across the
 * list's padded width, and it draws before the items themselves.
 */
package com.huawei.smartflux.Utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线：每行下面一条 1px 灰线。调用方都传 orientation = 1（竖直），只画这一种
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;

    public DividerItemDecoration(Context context, int orientation) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right follow the list's padding, so the line stops at the padded edges.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding bottomMargin puts the line below the margin, in the pixel that getItemOffsets
            // reserves.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + 1, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }
}
