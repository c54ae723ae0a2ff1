/*
 * Handles items of type IndexTypeBean.SPLIT_NEW by inflating index_layout_type_0, the same layout
 * IndexMashTwoDelegate uses. It binds no data, so the row displays only that layout's static
 * content.
 */
package com.obdelia.grapebuy.delegate

import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 占位图
 */
class IndexSplitDelegate : IndexItemViewDelegate<IndexTypeBean>() {

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_0
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.SPLIT_NEW
    }

    override fun convert(holder: ViewHolder?, t: IndexTypeBean?, position: Int) {
    }
}
