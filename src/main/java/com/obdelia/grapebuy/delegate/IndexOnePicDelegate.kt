/*
 * Renders a single-image row. Items of type IndexTypeBean.SEVEN get layout index_layout_type_3,
 * and on each bind Glide loads t.prop.img into the iv_type_2_img view. No click handling is
 * attached.
 */
package com.obdelia.grapebuy.delegate

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 首页单图
 */
class IndexOnePicDelegate : IndexItemViewDelegate<IndexTypeBean>() {

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_3
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.SEVEN
    }

    /**
     * The holder is non-null here, so getView is called without a safe call.
     */
    override fun convert(holder: ViewHolder, t: IndexTypeBean?, position: Int) {

        val img = holder.getView<ImageView>(R.id.iv_type_2_img)
        Glide.with(img).load(t?.prop?.img).into(img)
    }
}
