package com.huawei.smartflux.Utils.CalendarUtil;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Converts a Solar date to its lunar day and marks the Solar's fixed-date festival and solar term.
 */
public class LunarSolarConverter {

    private static final String[] FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节",
            "0401愚人节", "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节",
            "0910教师节", "1001国庆节", "1225圣诞节"};

    // Two terms a month from January: 小寒 is term 0, and term k falls in month k/2+1.
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};

    // 21st-century constants of day = floor(Y*0.2422 + C) - leap days, Y = year % 100.
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};

    // {year, term, day correction} for terms falling so close to midnight that the formula misses.
    private static final int[][] TERM_FIX = {{2002, 14, 1}, {2008, 9, 1}, {2016, 12, 1},
            {2019, 0, -1}, {2021, 23, -1}, {2026, 3, -1}, {2082, 1, 1}, {2089, 19, 1}, {2089, 20, 1}};

    // {year, month, day, correction} for lunar month first days ChineseCalendar puts a day late (1) or early (-1).
    private static final int[][] MONTH_FIX = {{2012, 8, 17, 1}, {2018, 11, 8, -1}, {2027, 2, 6, 1},
            {2030, 2, 3, -1}, {2057, 9, 28, 1}, {2070, 3, 12, 1}};

    public static Lunar SolarToLunar(Solar solar) {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(
                solar.solarYear, solar.solarMonth - 1, solar.solarDay).getTime());
        Lunar lunar = new Lunar();
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        for (int[] fix : MONTH_FIX) {
            // Days since the earlier of the true first day and ChineseCalendar's.
            long n = Math.round((chinese.getTimeInMillis() - new GregorianCalendar(fix[0], fix[1] - 1, fix[2])
                    .getTimeInMillis()) / 86400000.0) + (fix[3] < 0 ? 1 : 0);
            if (n >= 0 && n <= lunar.lunarDay) {
                lunar.lunarDay = (lunar.lunarDay + fix[3] + 29) % 30 + 1;
            }
        }

        String monthDay = String.format(Locale.US, "%02d%02d", solar.solarMonth, solar.solarDay);
        for (String festival : FESTIVALS) {
            if (festival.startsWith(monthDay)) {
                solar.isSFestival = true;
                solar.solarFestivalName = festival.substring(4);
            }
        }
        for (int k = (solar.solarMonth - 1) * 2; k < solar.solarMonth * 2; k++) {
            if (getTermDay(solar.solarYear, k) == solar.solarDay) {
                solar.solar24Term = TERMS[k];
            }
        }
        return lunar;
    }

    /**
     * Day of the month of term k in the given year (2000-2099).
     */
    private static int getTermDay(int year, int k) {
        int y = year % 100;
        // The leap day of year y has not happened yet for the January and February terms.
        int leapDays = Math.floorDiv(k < 4 ? y - 1 : y, 4);
        int day = (int) Math.floor(y * 0.2422 + TERM_C[k]) - leapDays;
        for (int[] fix : TERM_FIX) {
            if (fix[0] == year && fix[1] == k) {
                day += fix[2];
            }
        }
        return day;
    }
}
