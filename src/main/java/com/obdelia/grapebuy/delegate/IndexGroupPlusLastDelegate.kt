/*
 * Binds the index list's closing "plus" row; it is picked for PLUS_LAST beans and otherwise works
 * like the plus item delegate. It loads the group image with a default drawable and, on a tap on
 * the title area, reads the shared init parameters from MyApplication, fills "{skusn}" in the
 * shop's proUrl with the item id, and opens the result. AppConfig.IS_USE_BROWSER picks the in-app
 * browser route or an ACTION_VIEW intent. With null init parameters a tap does nothing.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.config.AppConfig
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.application.MyApplication
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder
import me.jessyan.autosize.utils.LogUtils

class IndexGroupPlusLastDelegate(context: Context?) : IndexItemViewDelegate<IndexTypeBean>() {
    var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_plus_last
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        // Non-null PLUS_LAST beans only, so this layout appears just for that row type.
        return item != null && item.type == IndexTypeBean.PLUS_LAST
    }

    override fun convert(holder: ViewHolder, t: IndexTypeBean?, position: Int) {
        val iv_plus_item = holder.getView(R.id.iv_plus_item) as ImageView
        // Same drawable for loading and failure.
        val options = RequestOptions()
            .error(R.drawable.ic_default_download)
            .placeholder(R.drawable.ic_default_download)
        Glide.with(iv_plus_item)
            .load(t?.superGroupBean?.img)
            .apply(options)
            .into(iv_plus_item)

        val rl_super_plus_tittle = holder.getView(R.id.rl_super_plus_tittle) as RelativeLayout
        rl_super_plus_tittle.setOnClickListener {

            var mUserInitParams = MyApplication.mUserInitParams
            if (mUserInitParams != null) {
                // Logging happens before substitution, so the log shows the template.
                LogUtils.e("数值+" + mUserInitParams.putaoShop.proUrl)
                // An id of 7 turns "{skusn}" into "7"; every occurrence is replaced.
                var proUrl = mUserInitParams.putaoShop.proUrl?.replace("{skusn}", t?.superGroupBean?.id.toString())
                //首选内置浏览器
                if (AppConfig.IS_USE_BROWSER) {
                    ARouter.getInstance().build("/browser/detail")
                        .withString("url", proUrl)
                        .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .navigation()
                    //否则使用系统浏览器打开
                } else {
                    val uri = Uri.parse(proUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Needs a non-null context; otherwise the intent is built but never started.
                    mContext?.startActivity(intent)
                }
            }

        }
    }
}
