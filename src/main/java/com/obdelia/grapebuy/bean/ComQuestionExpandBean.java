package com.obdelia.grapebuy.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A question: the title row, whose answer (a ComQuestionBean) shows below it when expanded.
 */
public class ComQuestionExpandBean extends AbstractExpandableItem<ComQuestionBean> implements MultiItemEntity {
    public String title;

    public ComQuestionExpandBean(String title) {
        this.title = title;
    }

    /**
     * Item type 1 is the title row of the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
