/*
 * Read-only record of a past order: picture URL, title, detail, spend and time, all Strings. The
 * class declares no setters or constructor, so its getters return whatever the fields hold, null
 * by default.
 */
package com.huawei.smartflux.entity;

/**
 * 兑换记录/拼团历史条目（只读，当前没有代码创建它）
 */
public class OrderHistoryItem {
    private String picUrl;
    private String title;
    private String detail;
    private String spend;
    private String time;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getSpend() {
        return spend;
    }

    public String getTime() {
        return time;
    }
}
