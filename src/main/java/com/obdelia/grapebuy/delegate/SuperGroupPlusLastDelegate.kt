/*
 * Renders the closing row of the plus section of the super-group list. It is picked only for
 * non-null beans whose showType equals PLUS_LAST. Binding loads the bean's img with Glide and
 * makes the title area open a web link. At tap time the link is built from the shop proUrl in
 * MyApplication.mUserInitParams, with the bean's id put in, and launched with ACTION_VIEW through
 * the context given to the constructor.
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
import com.obdelia.grapebuy.bean.UserInitParams
import com.zhy.adapter.recyclerview.base.ViewHolder
import me.jessyan.autosize.utils.LogUtils

class SuperGroupPlusLastDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupBean>() {
    var mContext: Context? = null
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_plus_last
    }

    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return if (item != null) item.showType == SuperGroupBean.Companion.PLUS_LAST else false
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
        // Glide shows ic_default_download while the image loads and again if the load fails.
        val iv_plus_item: ImageView = holder.getView(R.id.iv_plus_item)
        val options: RequestOptions =
                RequestOptions().error(R.drawable.ic_default_download).placeholder(R.drawable.ic_default_download) as RequestOptions
        Glide.with(iv_plus_item).load(t?.img).apply(options).into(iv_plus_item)

        val rl_super_plus_tittle: RelativeLayout = holder.getView(R.id.rl_super_plus_tittle)
        rl_super_plus_tittle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Params are read when the user taps, not when the row is bound, so a value set
                // after binding still takes effect; while it is null the tap does nothing.
                val mUserInitParams: UserInitParams? = MyApplication.mUserInitParams
                if (mUserInitParams != null) {
                    LogUtils.e("数值+" + mUserInitParams.putaoShop.proUrl)
                    val proUrl:String? = mUserInitParams.putaoShop.proUrl
                    // Each "{skusn}" in proUrl becomes this item's id, matched case-sensitively; a
                    // null proUrl leaves the click doing nothing.
                    val replace: String = proUrl?.replace("{skusn}", t?.id.toString(), false) ?: return
                    val uri: Uri = Uri.parse(replace)
                    val intent:Intent = Intent(Intent.ACTION_VIEW, uri)
                    // With a null mContext the intent is built but never started.
                    mContext?.startActivity(intent)
                }
            }
        })
    }

    init {
        mContext = context
    }
}
