/*
 * Binds the index list's header row for items of the MASH type. Each tile in the layout gets a
 * click listener that sends a local "jump_rebate" intent, which carries a SaleTab value under the
 * "rebate_come" key. Whatever receiver listens for that action then decides which sale tab to
 * show. The list adapter first asks isForViewType to choose this delegate, then inflates the
 * layout from getItemViewLayoutId and calls convert with the holder.
 */
package com.obdelia.grapebuy.delegate

import android.content.Intent
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obdelia.config.SaleTab
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.obdelia.grapebuy.utils.UMengLog
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.io.Serializable

class IndexMashDelegate : IndexItemViewDelegate<IndexTypeBean>() {
    override fun getItemViewLayoutId(): Int {
        return R.layout.head_index_mash
    }

    /**
     * Looks up each tile by id and attaches a listener to it. A null holder makes every lookup
     * null, so no listener is set and the method does nothing. Listeners are set again on every
     * bind, and each call replaces the listener a recycled holder had before.
     */
    override fun convert(holder: ViewHolder?, t: IndexTypeBean?, position: Int) {
        val flHandpick = holder?.getView<FrameLayout>(R.id.index_mash_handpick)
        val flPlus = holder?.getView<FrameLayout>(R.id.index_mash_plus)
        // 淘宝
        val flTaobao = holder?.getView<FrameLayout>(R.id.index_mash_tao)
        // 天猫
        val flTmall = holder?.getView<FrameLayout>(R.id.index_mash_tmall)
        // 京东
        val flJingdong = holder?.getView<FrameLayout>(R.id.index_mash_jingdong)
        // 拼多多
        val flPinduoduo = holder?.getView<FrameLayout>(R.id.index_mash_pinduoduo)
        // 唯品会
        val flVip = holder?.getView<FrameLayout>(R.id.index_mash_task)
        // 携程
        val flXiecheng = holder?.getView<FrameLayout>(R.id.index_mash_xiecheng)
        // 省钱
        val flSheng = holder?.getView<FrameLayout>(R.id.index_mash_shengqian)
        // 飞猪
        val flFeizhu = holder?.getView<FrameLayout>(R.id.index_mash_feizhu)

        flHandpick?.setOnClickListener {
            // The SaleTab value is cast to Serializable so that the Serializable overload of
            // putExtra is chosen. A receiver must read it back with getSerializableExtra under the
            // same "rebate_come" key.
            val intent = Intent("jump_rebate").apply {
                putExtra(
                    "rebate_come",
                    SaleTab.FLHANDPICK as Serializable
                )
            }
            // LocalBroadcastManager delivers only inside this app's process, to receivers
            // registered for "jump_rebate" through the same manager instance.
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flPlus?.setOnClickListener {
            val intent =
                Intent("jump_rebate").apply { putExtra("rebate_come", SaleTab.FLPLUS as Serializable) }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flFeizhu?.setOnClickListener {
            val intent = Intent("jump_rebate").apply {
                putExtra(
                    "rebate_come",
                    SaleTab.FLFEIZHU as Serializable
                )
            }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flTaobao?.setOnClickListener {
            // The store tiles from here through flVip each pass their own event id to UMengLog
            // before broadcasting. The handpick, plus, feizhu and shengqian tiles broadcast
            // without logging.
            UMengLog.eventClick(it.context, "001002")
            val intent =
                Intent("jump_rebate").apply { putExtra("rebate_come", SaleTab.TAOBAO as Serializable) }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flTmall?.setOnClickListener {
            UMengLog.eventClick(it.context, "001003")
            val intent =
                Intent("jump_rebate").apply { putExtra("rebate_come", SaleTab.TMALL as Serializable) }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flJingdong?.setOnClickListener {
            UMengLog.eventClick(it.context, "001004")
            val intent =
                Intent("jump_rebate").apply { putExtra("rebate_come", SaleTab.JD as Serializable) }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flPinduoduo?.setOnClickListener {
            UMengLog.eventClick(it.context, "001005")
            val intent = Intent("jump_rebate").apply {
                putExtra(
                    "rebate_come",
                    SaleTab.PINDUODUO as Serializable
                )
            }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flVip?.setOnClickListener {
            UMengLog.eventClick(it.context, "001006")
            val intent = Intent("jump_rebate").apply {
                putExtra(
                    "rebate_come",
                    SaleTab.WEIPINHUI as Serializable
                )
            }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

        flXiecheng?.setOnClickListener {

        }

        // This tile follows the same path as the others, sending SaleTab.SHENGQIAN as the target
        // tab.
        flSheng?.setOnClickListener {
            val intent = Intent("jump_rebate").apply {
                putExtra(
                    "rebate_come",
                    SaleTab.SHENGQIAN as Serializable
                )
            }
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }

    }

    /**
     * Returns true only for a non-null item whose type equals IndexTypeBean.MASH. A null item is
     * rejected before its type is read, so the check cannot throw on null.
     */
    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return null != item && item.type == IndexTypeBean.MASH
    }
}
