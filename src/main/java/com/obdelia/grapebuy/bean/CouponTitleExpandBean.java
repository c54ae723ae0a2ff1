package com.obdelia.grapebuy.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A coupon's title row (status 0 not activated, 1 activated, 2 in use, 3 used), whose details (a
 * CouponContentBean) show below it when expanded.
 */
public class CouponTitleExpandBean extends AbstractExpandableItem<CouponContentBean> implements MultiItemEntity {
    public int status;

    public CouponTitleExpandBean(int status) {
        this.status = status;
    }

    /**
     * Item type 1 is the title row of the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
