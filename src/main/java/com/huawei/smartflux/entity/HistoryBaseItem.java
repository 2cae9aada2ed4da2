/*
 * Plain holder for one history record. Its eight String fields are not initialized, so every
 * getter returns null until its setter runs, and nothing here checks or converts values.
 */
package com.huawei.smartflux.entity;

public class HistoryBaseItem {

    /**
     * yearMounth, mounthDate, hoursSceond and startTime are independent strings; setting startTime
     * does not fill the others, so each field a display needs must be set separately.
     */
    private String yearMounth;
    private String mounthDate;
    private String hoursSceond;
    private String way;
    /**
     * fluxDetail and spend are free text; no numeric form or unit is enforced.
     */
    private String fluxDetail;
    private String startTime;
    private String tag;
    private String spend;

    public String getYearMounth() {
        return yearMounth;
    }

    public void setYearMounth(String yearMounth) {
        this.yearMounth = yearMounth;
    }

    public String getMounthDate() {
        return mounthDate;
    }

    public void setMounthDate(String mounthDate) {
        this.mounthDate = mounthDate;
    }

    public String getHoursSceond() {
        return hoursSceond;
    }

    public void setHoursSceond(String hoursSceond) {
        this.hoursSceond = hoursSceond;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getFluxDetail() {
        return fluxDetail;
    }

    public void setFluxDetail(String fluxDetail) {
        this.fluxDetail = fluxDetail;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSpend() {
        return spend;
    }

    public void setSpend(String spend) {
        this.spend = spend;
    }
}
