/*
 * Binds the "plus" section title row, found by PLUS_TITLE. A tap on the title area opens the
 * shop's indexUrl from the shared init parameters in MyApplication, either in the in-app browser
 * or through the system browser, as AppConfig.IS_USE_BROWSER decides.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.obdelia.config.AppConfig
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.application.MyApplication
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexGroupPlusTittleDelegate(context: Context?) : IndexItemViewDelegate<IndexTypeBean>() {

    var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_plus_tittle
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        // Only non-null PLUS_TITLE beans match.
        return item != null && item.type == IndexTypeBean.PLUS_TITLE
    }

    override fun convert(holder: ViewHolder, t: IndexTypeBean?, position: Int) {


        // The row shows no item data; convert only wires the click.
        val rl_super_plus_tittle = holder.getView(R.id.rl_super_plus_tittle) as RelativeLayout

        rl_super_plus_tittle.setOnClickListener {
            val mUserInitParams = MyApplication.mUserInitParams
            if (mUserInitParams != null) {
                //首选内置浏览器
                if (AppConfig.IS_USE_BROWSER) {
                    // The same indexUrl is opened for every title row, with nothing taken from the
                    // bound bean or its position, so there is no placeholder to fill.
                    ARouter.getInstance().build("/browser/detail")
                        .withString("url", mUserInitParams.putaoShop.indexUrl)
                        .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .navigation()
                    //否则使用系统浏览器打开
                } else {
                    val uri = Uri.parse(mUserInitParams.putaoShop.indexUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mContext?.startActivity(intent)
                }
            }
        }
    }
}
