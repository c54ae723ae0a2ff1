/*
 * Inflates index_layout_type_0 for non-null items of type IndexTypeBean.MASH and binds nothing, so
 * the row shows only the layout's static content.
 */
package com.obdelia.grapebuy.delegate

import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexMashTwoDelegate : IndexItemViewDelegate<IndexTypeBean>() {

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_0
    }

    override fun convert(holder: ViewHolder?, t: IndexTypeBean?, position: Int) {

    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.MASH
    }
}
