/*
 * Renders items of type IndexTypeBean.ONEPIC with the same layout and image binding as
 * IndexOnePicDelegate, and makes the whole row clickable. A click reads prop.actionProps.id from
 * the bound item. When that id is present, it uses ARouter to open "/super/main/my" with the id as
 * the long extra "superId".
 */
package com.obdelia.grapebuy.delegate

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexSevenPicDelegate : IndexItemViewDelegate<IndexTypeBean>() {

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_3
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.ONEPIC
    }

    override fun convert(holder: ViewHolder, t: IndexTypeBean?, position: Int) {

        val img = holder.getView<ImageView>(R.id.iv_type_2_img)
        Glide.with(img).load(t?.prop?.img).into(img)
        // The lambda captures t from this bind, and each rebind replaces the listener, so a click
        // uses the item currently shown.
        holder.convertView.setOnClickListener { v ->
            val id = t?.prop?.actionProps?.id ?: return@setOnClickListener
            ARouter.getInstance()
                    .build("/super/main/my")
                    .withLong("superId", id)
                    .navigation()
        }
    }
}
