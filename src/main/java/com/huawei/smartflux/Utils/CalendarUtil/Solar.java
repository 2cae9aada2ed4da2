package com.huawei.smartflux.Utils.CalendarUtil;

/**
 * A Gregorian date (month 1-12). LunarSolarConverter fills the festival and solar term fields.
 */
public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
    public boolean isSFestival;
    public String solarFestivalName;
    public String solar24Term;
}
