/*
 * A popup window, inflated from home_popup, that is shown next to an anchor view. On Lollipop and
 * later, each call to showOnAnchor plays a circular reveal that grows from the anchor's centre to
 * cover the popup. Before Lollipop the popup appears with the window's default animation.
 */
package com.huawei.smartflux.CustomView;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;

import com.huawei.smartflux.R;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class HomePopwidow extends RelativePopupWindow {

    public HomePopwidow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_popup, null);
        setContentView(view);

        // The width fits the content, while the height is fixed to the dp_100 dimension.
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_100));
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set, with focus and outside touch enabled, so a tap outside the
        // popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns off the window animation so it does not overlap the circular reveal.
            setAnimationStyle(0);
        }
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull final View anchor) {
        final View contentView = getContentView();
        // Posted so that it runs after the popup is laid out; before that the screen positions
        // would not yet be valid.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location_pop = {0, 0};
                int[] location_anchor = {0, 0};
                contentView.getLocationOnScreen(location_pop);
                anchor.getLocationOnScreen(location_anchor);
                // cx and cy are the anchor's centre in the popup's own coordinates. They can be
                // negative or beyond the popup when the anchor lies outside it.
                int cx = location_anchor[0] - location_pop[0] + anchor.getWidth() / 2;
                int cy = location_anchor[1] - location_pop[1] + anchor.getHeight() / 2;
                // Measured with unspecified size (0, 0), so the measured width and height are the
                // content's natural size.
                contentView.measure(0, 0);
                int xdist = Math.max(cx, contentView.getMeasuredWidth() - cx);
                int ydist = Math.max(cy, contentView.getMeasuredHeight() - cy);
                // The distance to the farthest corner, so the circle ends up covering the whole
                // popup. For example, a 300x200 popup with cx=250 and cy=-20 gives xdist=250,
                // ydist=220 and a radius of about 333.
                float endRadius = (float) Math.hypot(xdist, ydist);
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0,
                                endRadius);
                anim.setDuration(500);
                anim.start();
            }
        });
    }

}
