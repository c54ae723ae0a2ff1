/*
 * Supplies the item_super_skill layout for non-null beans whose showType is SKILL; convert binds
 * nothing, so each such row shows the layout as inflated, whatever the bean holds.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SuperGroupBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupSkillDelegate(context: Context?) :
    IndexItemViewDelegate<SuperGroupBean>() {
    var mContext: Context? = null
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_skill
    }

    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return item != null && item.showType == SuperGroupBean.Companion.SKILL
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {}

    init {
        mContext = context
    }
}
