/*
 * Serializable holder for one product or activity: id, title, subtitle, detail, image URL, time,
 * spend and an activity URL, all Strings with getter and setter pairs. Implementing Serializable
 * lets the whole object travel as an Intent extra. Every field is a String, so default Java
 * serialization handles it with no extra code.
 */
package com.huawei.smartflux.entity;

import java.io.Serializable;

/**
 * 产品/活动条目，通过 Intent 传给 WebDetailActivity。speend 默认 ""，其它字段未设置时为 null
 */
public class ProductItem implements Serializable {
    private String productID;
    private String title;
    private String subTitle;
    private String detail;
    private String imgUrl;
    private String time;
    /**
     * Only this field has a default value, so getSpeend returns "" rather than null when it is
     * never set, and callers can concatenate it or call isEmpty without a null check.
     */
    private String speend = "";
    private String activityUrl;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpeend() {
        return speend;
    }

    public void setSpeend(String speend) {
        this.speend = speend;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
