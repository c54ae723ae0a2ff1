/*
 * Carries one text string as a multi-type list item whose view type is fixed at 2.
 */
package com.obdelia.grapebuy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ComQuestionBean implements MultiItemEntity {
    public String content;

    public ComQuestionBean(String content) {
        this.content = content;
    }

    /**
     * The type does not depend on content; an adapter uses it to choose the layout for this row.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
