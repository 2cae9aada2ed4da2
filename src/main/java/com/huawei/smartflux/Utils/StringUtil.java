/*
 * Splits a date-time string into year-month, month-day and time-of-day parts.
 */
package com.huawei.smartflux.Utils;

import android.text.TextUtils;

public class StringUtil {
    public static String[] timeSubstring(String tiem){
        String[] data = new String[]{"","",""};
        // Input in the form yyyy-MM-dd HH:mm:ss gives yyyy-MM, MM-dd and HH:mm:ss; a 16-character
        // yyyy-MM-dd HH:mm works the same way, and other lengths return three empty strings.
        if (!TextUtils.isEmpty(tiem)  && tiem.length() == 19){
            String yearMonth = tiem.substring(0, 7);
            String monthDay = tiem.substring(5, 10);
            String timeOfDay = tiem.split(" ")[1];
            data[0] = yearMonth;
            data[1] = monthDay;
            data[2] = timeOfDay;
        }
        if (!TextUtils.isEmpty(tiem)  && tiem.length() == 16){
            String yearMonth = tiem.substring(0, 7);
            String monthDay = tiem.substring(5, 10);
            String timeOfDay = tiem.split(" ")[1];
            data[0] = yearMonth;
            data[1] = monthDay;
            data[2] = timeOfDay;
        }
        return data;
    }
}
