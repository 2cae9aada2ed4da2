/*
 * Holds one sign-in calendar cell. The constructor fixes the in-month flag, the starting selection
 * and the Solar and Lunar dates. The today and weekday flags start false and are set afterwards;
 * only the selection, today and weekday flags can change later.
 */
package com.huawei.smartflux.Utils.CalendarUtil;

/**
 * One cell of the sign-in calendar: its solar and lunar dates and the flags the adapter shows.
 */
public class CalendarDate {
    private boolean isInThisMonth;
    private boolean isSelect;
    private boolean isToday;
    private boolean isWeekDay;
    /**
     * Kept by reference, so festival and term fields that LunarSolarConverter writes into this
     * Solar are seen through getSolar.
     */
    private Solar solar;
    private Lunar lunar;

    public CalendarDate(boolean isInThisMonth, boolean isSelect, Solar solar, Lunar lunar) {
        this.isInThisMonth = isInThisMonth;
        this.isSelect = isSelect;
        this.solar = solar;
        this.lunar = lunar;
    }

    public boolean isInThisMonth() {
        return isInThisMonth;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isWeekDay() {
        return isWeekDay;
    }

    public void setWeekDay(boolean weekDay) {
        isWeekDay = weekDay;
    }

    public Solar getSolar() {
        return solar;
    }

    public Lunar getLunar() {
        return lunar;
    }
}
