/*
 * Adapts HistoryItemBean into a sectioned list, either as a titled header row or as an item row.
 */
package com.obdelia.grapebuy.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HistorySection extends SectionEntity<HistoryItemBean> {
    public HistoryItemBean mHistoryItemBean;

    /**
     * Header rows keep mHistoryItemBean null; only the item constructor sets it.
     */
    public HistorySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * The same reference goes both to SectionEntity and to mHistoryItemBean.
     */
    public HistorySection(HistoryItemBean historyItemBean) {
        super(historyItemBean);
        this.mHistoryItemBean = historyItemBean;
    }
}
