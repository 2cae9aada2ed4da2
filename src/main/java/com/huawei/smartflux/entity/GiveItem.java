/*
 * Holds one selectable list entry. Eight String fields default to "" and a Boolean selection flag
 * defaults to false, each read and written only through its getter and setter.
 */
package com.huawei.smartflux.entity;

public class GiveItem {

    private String prsentDetail = "";
    private String prsentID = "";
    private String persentTitle = "";
    /**
     * spendScore and scoreValue are held as Strings and never parsed here, so a caller doing
     * arithmetic must convert them and handle non-numeric text.
     */
    private String spendScore = "";
    private String scoreValue = "";
    private String persentDesc = "";
    private String persentIcon = "";
    private String persentType = "";
    /**
     * isSelect is a boxed Boolean: setSelect(null) is accepted and stored, and a caller unboxing
     * getSelect() to boolean would then throw NullPointerException.
     */
    private Boolean isSelect = false;

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getPrsentDetail() {
        return prsentDetail;
    }

    public void setPrsentDetail(String prsentDetail) {
        this.prsentDetail = prsentDetail;
    }

    public String getPrsentID() {
        return prsentID;
    }

    public void setPrsentID(String prsentID) {
        this.prsentID = prsentID;
    }

    public String getPersentTitle() {
        return persentTitle;
    }

    public void setPersentTitle(String persentTitle) {
        this.persentTitle = persentTitle;
    }

    public String getSpendScore() {
        return spendScore;
    }

    public void setSpendScore(String spendScore) {
        this.spendScore = spendScore;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public String getPersentDesc() {
        return persentDesc;
    }

    public void setPersentDesc(String persentDesc) {
        this.persentDesc = persentDesc;
    }

    public String getPersentIcon() {
        return persentIcon;
    }

    public void setPersentIcon(String persentIcon) {
        this.persentIcon = persentIcon;
    }

    public String getPersentType() {
        return persentType;
    }

    public void setPersentType(String persentType) {
        this.persentType = persentType;
    }

}
