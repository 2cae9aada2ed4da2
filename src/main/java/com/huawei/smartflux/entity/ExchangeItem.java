/*
 * Mutable holder for one gift in the exchange lists: id, title, description, image source, bean
 * cost, stock, tab and a start and end time, each stored as a String with a plain getter and
 * setter, except the two time fields, which this class only lets callers set.
 */
package com.huawei.smartflux.entity;

/**
 * 兑换礼品条目，字段未设置时为 null
 */
public class ExchangeItem {
    private String giftId;
    private String title;
    private String content;
    private String imgSrc;
    /**
     * Bean cost and remaining stock are kept as text, so any caller that compares or counts with
     * them must parse them first.
     */
    private String spend;
    private String stock;
    private String giftTab;
    private String giftStartTime;
    private String giftEndTime;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getSpend() {
        return spend;
    }

    public void setSpend(String spend) {
        this.spend = spend;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGiftTab() {
        return giftTab;
    }

    public void setGiftTab(String giftTab) {
        this.giftTab = giftTab;
    }

    public void setGiftStartTime(String giftStartTime) {
        this.giftStartTime = giftStartTime;
    }

    public void setGiftEndTime(String giftEndTime) {
        this.giftEndTime = giftEndTime;
    }
}
