/*
 * Static helpers for measuring a view and for arithmetic on numbers held as text; flucPercent
 * takes a remaining amount such as flucSub returns.
 */
package com.huawei.smartflux.Utils;

import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CommonUtil {
    /**
     * UNSPECIFIED specs let the view report its natural size through getMeasuredWidth and
     * getMeasuredHeight.
     */
    public static void measureWidthAndHeight(View view){
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,heightSpec);
    }

    /**
     * 相减
     * @param v1
     * @param v2
     * @return
     */    public static Double sub(Double v1, Double v2) {
        // Going through toString keeps the short decimal form, so 0.3 minus 0.1 yields 0.2 rather
        // than the 0.19999999999999998 of plain double subtraction.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).doubleValue();
    }
    /**
     * 相除
     * @param dividend
     * @param divisor
     * @param scale
     * @return
     */
    public static double div(String dividend, String divisor, int scale) {
        // Negative scales are rejected; both strings must be decimal literals or BigDecimal throws
        // NumberFormatException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "error");
        }
        BigDecimal v1 = new BigDecimal(dividend);
        BigDecimal v2 = new BigDecimal(divisor);
        // Rounds half up: div("2", "3", 2) gives 0.67; a zero divisor throws ArithmeticException.
        return v1.divide(v2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 返回剩余流量
     */
    public static int flucSub(String bgsc, String syscc) {
        int leveaFluc = 0;
        int maxFluc = 0, useFluc = 0;
        if (!bgsc.equals("")) {
            if (bgsc.contains(".")) {
                // Only the integer part is kept, so "1024.75" becomes 1024.
                String maxFlucStr = bgsc.split("\\.")[0];
                maxFluc = Integer.parseInt(maxFlucStr);
            } else if (!bgsc.contains(".")) {
                maxFluc = Integer.parseInt(bgsc);
            }
            if (!syscc.equals("")) {
                if (syscc.contains(".")) {
                    String useFlucStr = syscc.split("\\.")[0];
                    useFluc = Integer.parseInt(useFlucStr);
                } else {
                    useFluc = Integer.parseInt(syscc);
                }
            }
            // An empty total returns 0 and an empty used amount counts as 0; "500.9" and "120.3"
            // give 500 - 120 = 380, negative when usage exceeds the total.
            leveaFluc = maxFluc - useFluc;
        }
        return leveaFluc;
    }

    /**
     * 返回剩余流量百分比
     */
    public static String flucPercent(String bgsc, int leveaFluc) {
        String leveaPercent = "0";
        int maxFluc = 0;
        if (bgsc.contains(".")) {
            String maxFlucStr = bgsc.split("\\.")[0];
            maxFluc = Integer.parseInt(maxFlucStr);
        } else if (!bgsc.contains(".")) {
            maxFluc = Integer.parseInt(bgsc);
        }
        if (maxFluc != 0) {
            // A fraction, not a percentage: 380 of 500 gives "0.76"; a zero total leaves "0".
            float fp = (float)leveaFluc/(float)maxFluc;
            DecimalFormat df = new DecimalFormat("0.00");
            leveaPercent = df.format(fp);
        }
        return leveaPercent;
    }
}
