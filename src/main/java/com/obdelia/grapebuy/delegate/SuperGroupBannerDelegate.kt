/*
 * Binds the banner header, a grid of ten FrameLayout shortcuts. Most shortcuts send an in-app
 * broadcast with action "jump_rebate" and a "rebate_come" extra naming a SaleTab. Which screen
 * opens is left to whatever local receiver listens for that action. Some shortcuts log a click
 * event before broadcasting. The listeners are set again on each bind, and each one replaces the
 * view's previous listener.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obdelia.config.SaleTab
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SuperGroupBean
import com.obdelia.grapebuy.utils.UMengLog
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupBannerDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupBean>() {

    var mContext: Context? = context

    /**
     *  头布局
     */
    override fun getItemViewLayoutId(): Int = R.layout.head_index_mash

    /**
     * Matches only non-null beans whose showType is BANNER.
     */
    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean = item != null && item.showType == SuperGroupBean.BANNER

    /*
     *  赋值
     * */
    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
        val fl1 = holder.getView<FrameLayout>(R.id.index_mash_handpick)
        val fl2 = holder.getView<FrameLayout>(R.id.index_mash_plus)
        val fl3 = holder.getView<FrameLayout>(R.id.index_mash_tao)
        val fl4 = holder.getView<FrameLayout>(R.id.index_mash_tmall)
        val fl5 = holder.getView<FrameLayout>(R.id.index_mash_jingdong)
        val fl6 = holder.getView<FrameLayout>(R.id.index_mash_pinduoduo)
        val fl7 = holder.getView<FrameLayout>(R.id.index_mash_task)
        val fl8 = holder.getView<FrameLayout>(R.id.index_mash_xiecheng)
        val fl9 = holder.getView<FrameLayout>(R.id.index_mash_shengqian)
        val fl10 = holder.getView<FrameLayout>(R.id.index_mash_feizhu)

        // LocalBroadcastManager keeps the Intent inside this app's process and delivers it after
        // the click returns; it uses the tapped view's context rather than mContext.
        fl1?.setOnClickListener {
            val intent1 = Intent("jump_rebate")
            // The extra's SaleTab value is the only thing that varies between these broadcasts,
            // and it selects the target tab.
            intent1.putExtra("rebate_come", SaleTab.FLHANDPICK)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent1)
        }

        fl2?.setOnClickListener {
            val intent2 = Intent("jump_rebate")
            intent2.putExtra("rebate_come", SaleTab.FLPLUS)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent2)
        }

        // This one and the two above it broadcast without logging an analytics event.
        fl10?.setOnClickListener {
            val intent10 = Intent("jump_rebate")
            intent10.putExtra("rebate_come", SaleTab.FLFEIZHU)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent10)
        }

        fl3?.setOnClickListener {
            // The Taobao, Tmall, JD, Pinduoduo and task shortcuts each log their own click code
            // (001002 to 001006 in that order) and then broadcast.
            UMengLog.eventClick(it.context, "001002")
            val intent3 = Intent("jump_rebate")
            intent3.putExtra("rebate_come", SaleTab.TAOBAO)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent3)
        }

        fl4?.setOnClickListener {
            UMengLog.eventClick(it.context, "001003")
            val intent4 = Intent("jump_rebate")
            intent4.putExtra("rebate_come", SaleTab.TMALL)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent4)
        }

        fl5?.setOnClickListener {
            UMengLog.eventClick(it.context, "001004")
            val intent5 = Intent("jump_rebate")
            intent5.putExtra("rebate_come", SaleTab.JD)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent5)
        }

        fl6?.setOnClickListener {
            UMengLog.eventClick(it.context, "001005")
            val intent6 = Intent("jump_rebate")
            intent6.putExtra("rebate_come", SaleTab.PINDUODUO)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent6)
        }

        fl7?.setOnClickListener {
            UMengLog.eventClick(it.context, "001006")
            val intent7 = Intent("jump_rebate")
            intent7.putExtra("rebate_come", SaleTab.WEIPINHUI)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent7)
        }

        fl8?.setOnClickListener {
        }

        // The shengqian shortcut broadcasts the SHENGQIAN tab without logging a click.
        fl9?.setOnClickListener {
            val intent9 = Intent("jump_rebate")
            intent9.putExtra("rebate_come", SaleTab.SHENGQIAN)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent9)
        }
    }
}
