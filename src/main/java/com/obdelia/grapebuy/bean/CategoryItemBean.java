/*
 * Wraps a Category1Bean.SubsBean as one item row of a sectioned list, or stands as a header row
 * that carries only its title text.
 */
package com.obdelia.grapebuy.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CategoryItemBean extends SectionEntity<Category1Bean.SubsBean> {
    public Category1Bean.SubsBean mCategoryDetailEntity;

    /**
     * Header rows leave mCategoryDetailEntity null, so code reading it must check isHeader first.
     */
    public CategoryItemBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Passes the entity to SectionEntity and also keeps the same reference in
     * mCategoryDetailEntity for typed access.
     */
    public CategoryItemBean(Category1Bean.SubsBean categoryDetailEntity) {
        super(categoryDetailEntity);
        this.mCategoryDetailEntity = categoryDetailEntity;
    }

}
