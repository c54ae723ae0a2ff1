/*
 * For non-null SuperGroupRankBean items with showType 1, inflates item_super_my_intro and shows
 * the item's introduce text. It pairs with SuperGroupMyDelegate, which takes showType 0 of the
 * same bean.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SuperGroupRankBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupMyIntroDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupRankBean>() {
    var mContext: Context? = context
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_my_intro
    }

    override fun isForViewType(item: SuperGroupRankBean?, position: Int): Boolean {
        return item !=null && item.showType == 1
    }

    override fun convert(holder: ViewHolder, t: SuperGroupRankBean?, position: Int) {
        holder.setText(R.id.tv_item_my_intro,t?.introduce)
    }


}
