/*
 * Builds the cell list for one month's calendar grid. getCalendarDate asks CalendarUtils for every
 * displayed date, converts each to a Lunar date, flags edge columns and the matching day, then
 * hands the list to initSelectDate to mark signed dates. initSelectDate depends on the count of
 * leading cells from earlier months, which getCalendarDate computes in the same loop.
 */
package com.huawei.smartflux.Utils.CalendarUtil;

import android.support.annotation.Nullable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CalendarDateController {

    /**
     * Static slot reused as the current cell on each loop pass; every call shares it, and after a
     * call it still points at the last cell built.
     */
    private static CalendarDate caDate;

    public static List<CalendarDate> getCalendarDate(int year, int month, int day,
                                                    @Nullable JSONArray signList){
        List<CalendarDate> mListDate = new ArrayList<>();
        List<CalendarUtils.CalendarSimpleDate> list = null;
        try {
            list = CalendarUtils.getEverydayOfMonth(year, month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // count is the number of cells CalendarUtils returns for the month, including any days
        // from neighbouring months.
        int count = list.size();
        int noThisMonth = 0;
        for (int i = 0; i < count; i++) {
            Solar solar = new Solar();
            solar.solarYear = list.get(i).getYear();
            solar.solarMonth = list.get(i).getMonth();
            solar.solarDay = list.get(i).getDay();
            Lunar lunar = LunarSolarConverter.SolarToLunar(solar);
            lunar.chinaDay = Lunar.getChinaDayString(lunar.lunarDay);
            // The first flag compares months only, so a cell from an adjacent month gets false.
            caDate = new CalendarDate(month == list.get(i).getMonth(), false, solar, lunar);
            // first and last column of each week row
            if (i==0 || i==6 || i==7 || i==13 || i==14 || i==20 || i==21 || i==27 |i==28 |i==34 || i==35 || i==41) {
                // The listed indexes are those with i % 7 equal to 0 or 6, up to 41, so cell 13 is
                // flagged and cell 12 is not.
                caDate.setWeekDay(true);
            }else {
                caDate.setWeekDay(false);
            }
            if (solar.solarDay == day && solar.solarMonth == month) {
                caDate.setToday(true);
            }else {
                caDate.setToday(false);
            }
            mListDate.add(caDate);
            // days shown before the first day of this month
            if (caDate.getSolar().solarYear < year
                    || (caDate.getSolar().solarYear == year && caDate.getSolar().solarMonth < month)) {
                // noThisMonth ends as the index of day 1; for example, three cells from the
                // previous month put day 1 at index 3.
                noThisMonth += 1;
            }
        }
        initSelectDate(signList,mListDate,noThisMonth);
        return mListDate;
    }

    /**
     * Marks signed days by reading each SIGN_DATE, taking its last two characters as the day of
     * month, and offsetting by noThisMonth into the grid. A null signList leaves every cell
     * unselected.
     */
    private static void initSelectDate(JSONArray signList, List<CalendarDate> listData, int noThisMonth) {
        if (signList != null) {
            for (int i = 0; i <signList.length() ; i++) {
                String signDate  = signList.optJSONObject(i).optString("SIGN_DATE");
                int dateNumber = Integer.parseInt(signDate.substring(signDate.length()-2,signDate.length()));
                // With noThisMonth 3, a SIGN_DATE ending in "05" selects index 5 - 1 + 3 = 7.
                listData.get(dateNumber-1+noThisMonth).setIsSelect(true);
            }
        }
    }

}
