/*
 * Plain holder for one history entry with a score value, a tag, a detail and several time strings.
 * All seven String fields start null and only the setters fill them, so getters return null for
 * anything not set.
 */
package com.huawei.smartflux.entity;

public class DouHistoryItem {
    private String spendTag;
    private String scoreValue;
    private String time ;
    /**
     * Time is kept split across time, mouthDate, hours and yearMounth as separate strings; nothing
     * here derives one from another, so callers must set each one they need.
     */
    private String mouthDate;
    private String hours;
    private String yearMounth;
    private String detail;

    public String getSpendTag() {
        return spendTag;
    }

    public void setSpendTag(String spendTag) {
        this.spendTag = spendTag;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMouthDate() {
        return mouthDate;
    }

    public void setMouthDate(String mouthDate) {
        this.mouthDate = mouthDate;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getYearMounth() {
        return yearMounth;
    }

    public void setYearMounth(String yearMounth) {
        this.yearMounth = yearMounth;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
