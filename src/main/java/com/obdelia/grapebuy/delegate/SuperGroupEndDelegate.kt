/*
 * Supplies the item_super_end layout for non-null SuperGroupBean items whose showType is END.
 * convert binds no data, so the row shows only what the layout itself contains.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SuperGroupBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupEndDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupBean>() {
    var mContext: Context? = context
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_end
    }

    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return item !=null && item.showType == SuperGroupBean.END
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
    }


}
