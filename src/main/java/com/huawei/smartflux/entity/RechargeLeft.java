/*
 * Holds two int image values and a selection flag; the ints start at 0 and the flag at false until
 * set, and nothing here picks between the two images.
 */
package com.huawei.smartflux.entity;

public class RechargeLeft {

    private int preImgSrc;
    private int aftImgSrc;
    private boolean isSelect;

    public int getPreImgSrc() {
        return preImgSrc;
    }

    public void setPreImgSrc(int preImgSrc) {
        this.preImgSrc = preImgSrc;
    }

    public int getAftImgSrc() {
        return aftImgSrc;
    }

    public void setAftImgSrc(int aftImgSrc) {
        this.aftImgSrc = aftImgSrc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
