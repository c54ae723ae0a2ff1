/*
 * Renders an expandable question list with two row types: titles (type 1) and answer content (type
 * 2). The constructor registers one layout per type. convert casts each item to its bean by type
 * and sets its text. Title rows also get a click handler that expands or collapses them through
 * the base adapter.
 */
package com.obdelia.grapebuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.ComQuestionBean;
import com.obdelia.grapebuy.bean.ComQuestionExpandBean;

import java.util.List;

public class ComQuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public ComQuestionAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CONTENT, R.layout.item_comquestion_content);
        addItemType(TYPE_TITLE,R.layout.item_comquestion_title);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_CONTENT:
                // The cast relies on every item that reports TYPE_CONTENT being a ComQuestionBean.
                // Any other class with that type throws ClassCastException here.
                ComQuestionBean comQuestionBean = (ComQuestionBean) item;
                helper.setText(R.id.content_tv,comQuestionBean.content);
                break;
            case TYPE_TITLE:
                final ComQuestionExpandBean lv0 = (ComQuestionExpandBean) item;
                helper.setText(R.id.title, lv0.title);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, because
                        // expanding or collapsing earlier rows shifts this row's position.
                        int pos = helper.getAdapterPosition();
                        // The toggle follows the bean's own expanded flag, so the state stays with
                        // the data when views are recycled.
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
        }
    }

}
