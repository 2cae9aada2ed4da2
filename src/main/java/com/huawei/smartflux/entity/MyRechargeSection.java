/*
 * Section list item. One constructor wraps a RechargeRight as a content row, and the other builds
 * a header with its title and SectionType, which stays null for content rows.
 */
package com.huawei.smartflux.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyRechargeSection extends SectionEntity<RechargeRight> {

    public String SectionType;

    public MyRechargeSection(RechargeRight rechargeRight) {
        super(rechargeRight);
    }

    public MyRechargeSection(boolean isHeader, String header, String sectionType) {
        super(isHeader, header);
        this.SectionType = sectionType;
    }

}
