/*
 * For SuperGroupBean items with showType PLUS_ITEM, loads the item image with a download
 * placeholder. Tapping the title area builds a product URI from the shop template held in
 * MyApplication's user parameters and opens it with ACTION_VIEW through mContext. If the user
 * parameters are null, the tap does nothing.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.application.MyApplication
import com.obdelia.grapebuy.bean.SuperGroupBean
import com.zhy.adapter.recyclerview.base.ViewHolder
import me.jessyan.autosize.utils.LogUtils

class SuperGroupPlusItemDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupBean>() {
    var mContext: Context? = context
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_plus_item
    }

    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return item!=null&&item.showType == SuperGroupBean.PLUS_ITEM
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
        val iv_plus_item = holder.getView<ImageView>(R.id.iv_plus_item)
        val requestOptions = RequestOptions()
            .error(R.drawable.ic_default_download)
            .placeholder(R.drawable.ic_default_download)
        Glide.with(iv_plus_item).load(t?.img).apply(requestOptions).into(iv_plus_item)
        val rl_super_plus_tittle = holder.getView<RelativeLayout>(R.id.rl_super_plus_tittle)
        rl_super_plus_tittle.setOnClickListener {
            // The parameters are read at tap time, so the URL reflects their state when clicked,
            // not when bound.
            val mUserBean = MyApplication.mUserInitParams
            mUserBean?.run {
                LogUtils.e("数值+"+mUserBean.putaoShop.proUrl)
                // Fill the item id into the shop URL template
                val uri = Uri.parse(mUserBean.putaoShop.proUrl?.replace("{skusn}",t?.id.toString()) ?: return@run)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Nothing starts when mContext is null.
                mContext?.startActivity(intent)
            }
        }
    }

}
