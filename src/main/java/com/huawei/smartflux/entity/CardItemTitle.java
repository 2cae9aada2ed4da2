/*
 * Header row of an expandable list: it carries a title and a card type, keeps child
 * CardItemContant items through AbstractExpandableItem, and reports item type 0.
 */
package com.huawei.smartflux.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardItemTitle extends AbstractExpandableItem<CardItemContant> implements MultiItemEntity {

    private String titleName;
    private String cardType;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public CardItemTitle(String titleName, String cardType) {
        this.titleName = titleName;
        this.cardType = cardType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places this header at the top of the expansion tree, above its CardItemContant
     * children.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
