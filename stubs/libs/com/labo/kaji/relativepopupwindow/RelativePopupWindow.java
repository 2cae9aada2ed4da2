// Stand-in for the RelativePopupWindow library (com.labo.kaji.relativepopupwindow): a PopupWindow placed relative to an anchor.
package com.labo.kaji.relativepopupwindow;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    private static final int ABOVE = 1;
    private static final int BELOW = 2;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    public RelativePopupWindow() {
        super();
    }

    /**
     * Shows the popup above, centred on or below the anchor (vertPos) and left of, centred on or
     * right of it (horizPos), moved by x and y; fitInScreen keeps it inside the screen.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        switch (horizPos) {
            case LEFT:
                x += location[0] - width;
                break;
            case RIGHT:
                x += location[0] + anchor.getWidth();
                break;
            default:
                x += location[0] + (anchor.getWidth() - width) / 2;
                break;
        }
        switch (vertPos) {
            case ABOVE:
                y += location[1] - height;
                break;
            case BELOW:
                y += location[1] + anchor.getHeight();
                break;
            default:
                y += location[1] + (anchor.getHeight() - height) / 2;
                break;
        }
        setClippingEnabled(fitInScreen);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
