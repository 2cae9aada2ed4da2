package com.huawei.smartflux.Utils.CalendarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Lists the dates of a month grid.
 */
public class CalendarUtils {

    /**
     * Whole weeks of 7 dates, Sunday first, covering the month (1-12): the previous month's last
     * days before the 1st, then the month, then the next month's first days up to Saturday.
     */
    public static List<CalendarSimpleDate> getEverydayOfMonth(int year, int month) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(year + "-" + month + "-01"));
        int daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int before = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = (before + daysOfMonth + 6) / 7 * 7;
        calendar.add(Calendar.DAY_OF_MONTH, -before);
        List<CalendarSimpleDate> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new CalendarSimpleDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public static class CalendarSimpleDate {
        private int year;
        private int month;
        private int day;

        public CalendarSimpleDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
