/*
 * Renders the fixed index_home_empty layout for index rows whose type is 1, 2, 4, 7, 10 or 11;
 * convert binds no data to it.
 */
package com.obdelia.grapebuy.delegate;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.IndexTypeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EmptyDelegate extends IndexItemViewDelegate<IndexTypeBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.index_home_empty;
    }

    @Override
    public boolean isForViewType(IndexTypeBean item, int position) {
        return (item.getType() == 1 || item.getType() == 2 || item.getType() == 4 || item.getType() == 7||item.getType() == 10||item.getType() == 11);
    }

    @Override
    public void convert(ViewHolder holder, IndexTypeBean indexTypeBean, int position) {

    }
}
