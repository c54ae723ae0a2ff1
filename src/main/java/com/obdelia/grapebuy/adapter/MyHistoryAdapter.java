/*
 * Binds a sectioned history list: header entries go to convertHead with the section layout, and
 * item entries go to convert with the row layout.
 */
package com.obdelia.grapebuy.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.HistorySection;

import java.util.List;

/**
 * Browsing history: section headers (their header text) and item rows (the item's browsing time).
 */
public class MyHistoryAdapter extends BaseSectionQuickAdapter<HistorySection, BaseViewHolder> {

    public MyHistoryAdapter(int layoutResId, int sectionHeadResId, List<HistorySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistorySection item) {
        helper.setText(R.id.tv_section_history, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySection item) {
        // An item with no history bean gets empty text, which also clears text left over in a
        // recycled row.
        helper.setText(R.id.tv_history_time, item.mHistoryItemBean == null ? "" : item.mHistoryItemBean.getTime());
    }
}
