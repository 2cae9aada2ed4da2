/*
 * Plain holder that pairs an image resource id with its title for one grid cell; an id that is
 * never set stays 0.
 */
package com.huawei.smartflux.entity;

/**
 * 我的页面九宫格条目：图标资源 id 和标题
 */
public class MyPagerItem {
    private int imageResource;
    private String title;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
