/*
 * Holds one card entry as a serializable list item. Every String field starts as "" rather than
 * null. getItemType reports 1 so a multi-type adapter can tell these rows apart from CardItemTitle
 * rows, which report 0 and collect these items as children.
 */
package com.huawei.smartflux.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CardItemContant implements MultiItemEntity, Serializable {
    /**
     * Fields are public, so callers may read or write them directly as well as through the
     * accessors, and both routes reach the same value.
     */
    public String is_used = "";
    public String is_lose = "";
    public String cardType = "";
    public String cardDetail = "";
    public String cardName = "";
    public String cardIcon = "";
    public String cardNum ="";
    public String cardID = "";
    public String prize_id = "";
    /**
     * cardGetTime and cardLoseTime are plain strings; no date format is parsed or checked here.
     */
    public String cardGetTime = "";
    public String cardLoseTime = "";

    public String getCardLoseTime() {
        return cardLoseTime;
    }

    public void setCardLoseTime(String cardLoseTime) {
        this.cardLoseTime = cardLoseTime;
    }

    public String getCardGetTime() {
        return cardGetTime;
    }

    public void setCardGetTime(String cardGetTime) {
        this.cardGetTime = cardGetTime;
    }

    public String getIs_used() {
        return is_used;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }

    public String getIs_lose() {
        return is_lose;
    }

    public void setIs_lose(String is_lose) {
        this.is_lose = is_lose;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(String cardDetail) {
        this.cardDetail = cardDetail;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(String prize_id) {
        this.prize_id = prize_id;
    }

    /**
     * Type 1 must stay distinct from CardItemTitle's 0, since the adapter picks a layout per item
     * type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
