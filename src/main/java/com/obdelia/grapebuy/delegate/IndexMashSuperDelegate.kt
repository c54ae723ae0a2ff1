/*
 * Wires the home list's MASH header, a grid of ten FrameLayout tiles, to click handlers. Nine
 * tiles follow one path. A click builds an Intent with action "jump_rebate", puts a SaleTab value
 * under "rebate_come", and sends it through LocalBroadcastManager on the clicked view's context,
 * so whichever local receiver is registered for that action acts on it. Five of these tiles first
 * log a click event through UMengLog. The tile with id index_mash_xiecheng gets the listener
 * passed to the constructor instead.
 */
package com.obdelia.grapebuy.delegate

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obdelia.config.SaleTab
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.obdelia.grapebuy.utils.UMengLog
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexMashSuperDelegate(onclosk: View.OnClickListener) : IndexItemViewDelegate<IndexTypeBean>() {

    /**
     * This is the listener from the constructor. convert reads it at bind time, so reassigning it
     * affects only rows bound afterwards.
     */
    var onClick: View.OnClickListener = onclosk

    override fun getItemViewLayoutId(): Int {
        return R.layout.head_index_mash_super
    }

    /**
     * This runs on every bind, and each call replaces the single click listener on the same views,
     * so rebinding a recycled row doesn't stack handlers. With a null holder every lookup is null,
     * and the safe calls skip all wiring.
     */
    override fun convert(holder: ViewHolder?, t: IndexTypeBean?, position: Int) {
        val flHandpick = holder?.getView<FrameLayout>(R.id.index_mash_handpick)
        val flPlus = holder?.getView<FrameLayout>(R.id.index_mash_plus)
        val flTaobao = holder?.getView<FrameLayout>(R.id.index_mash_tao)
        val flTmall = holder?.getView<FrameLayout>(R.id.index_mash_tmall)
        val flJingdong = holder?.getView<FrameLayout>(R.id.index_mash_jingdong)
        val flPinduoduo = holder?.getView<FrameLayout>(R.id.index_mash_pinduoduo)
        // The view with id index_mash_task is the one that broadcasts SaleTab.WEIPINHUI below.
        val flVip = holder?.getView<FrameLayout>(R.id.index_mash_task)
        val flXiecheng = holder?.getView<FrameLayout>(R.id.index_mash_xiecheng)
        val flSheng = holder?.getView<FrameLayout>(R.id.index_mash_shengqian)
        val flFeizhu = holder?.getView<FrameLayout>(R.id.index_mash_feizhu)

        // All nine broadcasts share the same action string, so a receiver can tell tiles apart
        // only by the SaleTab extra.
        flHandpick?.setOnClickListener { v ->
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.FLHANDPICK)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

        flPlus?.setOnClickListener { v ->
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.FLPLUS)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }
        flFeizhu?.setOnClickListener { v ->
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.FLFEIZHU)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }
        // Logged tiles record the event before broadcasting, so the event is written even if no
        // receiver handles the intent. Each logged tile passes its own code string.
        flTaobao?.setOnClickListener { v ->
            UMengLog.eventClick(v.context, "001002")

            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.TAOBAO)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

        flTmall?.setOnClickListener { v ->
            UMengLog.eventClick(v.context, "001003")
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.TMALL)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

        flJingdong?.setOnClickListener { v ->
            UMengLog.eventClick(v.context, "001004")
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.JD)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

        flPinduoduo?.setOnClickListener { v ->
            UMengLog.eventClick(v.context, "001005")
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.PINDUODUO)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

        flVip?.setOnClickListener { v ->
            UMengLog.eventClick(v.context, "001006")
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.WEIPINHUI)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

        // This tile hands the click to the constructor's listener instead of broadcasting, so no
        // SaleTab value is sent for it.
        flXiecheng?.setOnClickListener(onClick)

        flSheng?.setOnClickListener { v ->
            val brdIntent = Intent("jump_rebate")
            brdIntent.putExtra("rebate_come", SaleTab.SHENGQIAN)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(brdIntent)
        }

    }

    /**
     * Only non-null items whose type equals IndexTypeBean.MASH are claimed here.
     */
    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.MASH
    }
}
