/*
 * Fills a title row for items of type TITLE0 by copying the bean's title and subTitle into the two
 * TextViews of its layout.
 */
package com.obdelia.grapebuy.delegate

import android.widget.TextView
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexTitleType0Delegate : IndexItemViewDelegate<IndexTypeBean>() {

    override fun getItemViewLayoutId(): Int = R.layout.index_layout_type_2

    /**
     * Matches only non-null items whose type is TITLE0.
     */
    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean = item != null && item.type == IndexTypeBean.TITLE0

    /**
     * Every access is null-safe, so a null bean sets both texts to null, which a TextView shows as
     * empty.
     */
    override fun convert(holder: ViewHolder?, t: IndexTypeBean?, position: Int) {
        val title = holder?.getView<TextView>(R.id.tv_type_2_text_title)
        val descriiption = holder?.getView<TextView>(R.id.tv_type_2_text_decription)

        title?.text = t?.title
        descriiption?.text = t?.subTitle
    }
}
