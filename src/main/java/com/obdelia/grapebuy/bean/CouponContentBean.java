/*
 * Wraps a CouponBean as a multi-type list item that reports view type 2.
 */
package com.obdelia.grapebuy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponContentBean implements MultiItemEntity {
    public String content;
    public CouponBean bean;

    /**
     * Only bean is assigned here; content stays null unless it is set directly on the field.
     */
    public CouponContentBean(CouponBean content) {

        this.bean = content;
    }

    /**
     * Fixed at 2 for every instance, whatever coupon it holds.
     */
    @Override
    public int getItemType() {
        return 2;
    }


}
