/*
 * Holds one content item for a section list, wrapped by MyRechargeSection. Nine String fields stay
 * null until set and an isHead flag starts false; nothing here validates or converts the text
 * values.
 */
package com.huawei.smartflux.entity;

public class RechargeRight {
    private String subTitle;
    private String detail;
    private String limitInnetTime;
    private String imgUrl;
    private String title;
    private String remark;
    /**
     * fluxType is public and also has a getter and setter, so direct writes and setFluxType change
     * the same value.
     */
    public String fluxType;
    private String fluxID;
    private String getFeeNumber;
    /**
     * isHead lives on this object itself, separate from the header flag that MyRechargeSection
     * passes to its superclass; setting one does not change the other.
     */
    private boolean isHead = false;

    public boolean isHead() {
        return isHead;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    public String getFluxType() {
        return fluxType;
    }

    public void setFluxType(String fluxType) {
        this.fluxType = fluxType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLimitInnetTime() {
        return limitInnetTime;
    }

    public void setLimitInnetTime(String limitInnetTime) {
        this.limitInnetTime = limitInnetTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFluxID() {
        return fluxID;
    }

    public void setFluxID(String fluxID) {
        this.fluxID = fluxID;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getGetFeeNumber() {
        return getFeeNumber;
    }

    public void setGetFeeNumber(String getFeeNumber) {
        this.getFeeNumber = getFeeNumber;
    }
}
