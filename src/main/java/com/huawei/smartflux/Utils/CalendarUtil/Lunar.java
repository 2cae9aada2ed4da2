package com.huawei.smartflux.Utils.CalendarUtil;

/**
 * A Chinese lunar date; only the day of the month is kept, with its Chinese name.
 */
public class Lunar {
    public int lunarDay;
    public String chinaDay;

    private static final String[] NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 1 -> 初一, 10 -> 初十, 11 -> 十一, 20 -> 二十, 21 -> 廿一, 30 -> 三十.
     */
    public static String getChinaDayString(int day) {
        if (day <= 10) {
            return "初" + NUMBER[day - 1];
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return (day < 20 ? "十" : "廿") + NUMBER[day % 10 - 1];
    }
}
