/*
 * Renders the title row of the plus section for non-null beans whose showType is PLUS_TITLE.
 * Binding only attaches a tap handler. At tap time the handler reads MyApplication.mUserInitParams
 * and opens the shop's indexUrl with ACTION_VIEW through the context passed to the constructor. No
 * field of the bean is shown or used.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.application.MyApplication
import com.obdelia.grapebuy.bean.SuperGroupBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupPlusTittleDelegate(context: Context?) :
    IndexItemViewDelegate<SuperGroupBean>() {
    var mContext: Context? = null
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_plus_tittle
    }

    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return item != null && item.showType == SuperGroupBean.Companion.PLUS_TITLE
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
        val rl = holder.getView<RelativeLayout>(R.id.rl_super_plus_tittle)
        rl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val mUserInitParams = MyApplication.mUserInitParams
                // Null params make the tap a no-op, and a null mContext likewise skips the launch.
                if (mUserInitParams != null) {
                    val uri1 = Uri.parse(mUserInitParams.putaoShop.indexUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri1)
                    mContext?.startActivity(intent)
                }
            }
        })
    }

    init {
        mContext = context
    }
}
