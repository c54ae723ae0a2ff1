/*
 * Matches non-null items of type IndexTypeBean.SKILL to layout item_index_mash_skill. Because
 * convert is empty, the row shows only what the layout itself defines.
 */
package com.obdelia.grapebuy.delegate

import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexSkillDelegate : IndexItemViewDelegate<IndexTypeBean>() {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_index_mash_skill
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.SKILL
    }

    override fun convert(holder: ViewHolder, t: IndexTypeBean?, position: Int) {


    }
}
