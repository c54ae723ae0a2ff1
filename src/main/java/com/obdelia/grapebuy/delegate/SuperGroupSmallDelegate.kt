/*
 * Binds one compact flash-sale card for non-null beans whose showType is SMALL. Each bind fills
 * the title, description, picture, price and platform logo. It then picks which status widgets
 * show by combining showStatus with the bean's start and end times, measured against the clock at
 * bind time. The countdown text is therefore a snapshot that only changes when the row is bound
 * again. Both the rush button and the whole card route to "/super/main/my" through ARouter,
 * passing showStatus and the bean id.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvalia.loopviewpagers.util.DensityUtils
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SuperGroupBean
import com.obdelia.grapebuy.utils.MoneyUtils
import com.obdelia.grapebuy.utils.TimeUtils
import com.obdelia.grapebuy.widget.CornerTransform
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupSmallDelegate(context: Context?) :
    IndexItemViewDelegate<SuperGroupBean>() {
    var mContext: Context? = null
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_small
    }

    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return item != null && item.showType == SuperGroupBean.Companion.SMALL
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
        val iv_super_big_logo = holder.getView<ImageView>(R.id.iv_super_big_logo)
        // The title gets a six-space prefix; a null bean or title makes it read "      null",
        // since Kotlin string concatenation prints null as "null".
        holder.setText(R.id.tv_super_big_tittle, "      " + t?.itemTitle)
        holder.setText(R.id.tv_super_big_msg, t?.description)
        val iv_type_left_img = holder.getView<ImageView>(R.id.iv_type_1_left_img)
        val iv_super_show_status = holder.getView<ImageView>(R.id.iv_super_show_status)
        val tv_super_small_stop = holder.getView<TextView>(R.id.tv_super_small_stop)
        val tv_super_price = holder.getView<TextView>(R.id.tv_super_price)
        val tv_super_big_count_down = holder.getView<TextView>(R.id.tv_super_big_count_down)
        val tv_super_rush = holder.getView<TextView>(R.id.tv_super_rush)
        val mCornerTransform = CornerTransform(
            mContext,
            DensityUtils.dp2px(mContext, 5f)
        ).setExceptCorner(false, false, false, false)
        val options = RequestOptions().error(R.drawable.ic_default_download)
            .placeholder(R.drawable.ic_default_download) as RequestOptions
        // The dateToStamp results are compared with System.currentTimeMillis(), so they are
        // treated as epoch milliseconds; every branch below decides by strict greater-than, so a
        // time equal to now counts as already reached.
        val nowTime = System.currentTimeMillis()
        val startTime = t?.startTime
        val endTime = t?.endTime
        val startTime11 = TimeUtils.dateToStamp(startTime)
        val endTime11 = TimeUtils.dateToStamp(endTime)
        val showStatus = t?.showStatus
        // Status 1: before startTime it shows the waiting icon and a start countdown, e.g.
        // startTime11 = 1,000,000 and nowTime = 400,000 give residueStart2 = 600,000 ms for
        // getTime4. Between start and end it switches to the push icon and an end countdown. After
        // the end it shows the "已结束" label and hides the icon, countdown and rush button.
        if (showStatus != null && showStatus == 1) {
            //正在开抢
            if (startTime11 > nowTime) {
                //待开始
                iv_super_show_status.visibility = View.VISIBLE
                iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_wait)
                //距离开始
                val residueStart2 = startTime11 - nowTime
                val timeString = TimeUtils.getTime4(residueStart2)
                tv_super_big_count_down.visibility = View.VISIBLE
                tv_super_big_count_down.text = "距开始：" + timeString
                tv_super_small_stop.visibility = View.GONE
                tv_super_rush.visibility = View.VISIBLE
            } else {
                //进行中
                if (endTime11 > nowTime) {
                    //待结束
                    iv_super_show_status.visibility = View.VISIBLE
                    iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_push)
                    //距离结束
                    val residueEnd2 = endTime11 - nowTime
                    val timeString = TimeUtils.getTime4(residueEnd2)
                    tv_super_big_count_down.visibility = View.VISIBLE
                    tv_super_big_count_down.text = "距结束：" + timeString
                    tv_super_small_stop.visibility = View.GONE
                    tv_super_rush.visibility = View.VISIBLE
                } else {
                    tv_super_small_stop.visibility = View.VISIBLE
                    tv_super_small_stop.text = "已结束"
                    tv_super_big_count_down.visibility = View.GONE
                    iv_super_show_status.visibility = View.GONE
                    tv_super_rush.visibility = View.GONE
                }
            }
        } else if (showStatus != null && showStatus == 2) {
            //进行中
            if (endTime11 > nowTime) {
                //待结束
                iv_super_show_status.visibility = View.VISIBLE
                // Status 2 has no start check: it shows an end countdown with the rush button
                // until endTime, then the same ended state as status 1.
                iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_push)
                val residueEnd2 = endTime11 - nowTime
                val timeString = TimeUtils.getTime4(residueEnd2)
                tv_super_big_count_down.visibility = View.VISIBLE
                tv_super_big_count_down.text = "距结束：" + timeString
                tv_super_small_stop.visibility = View.GONE
                tv_super_rush.visibility = View.VISIBLE
            } else {
                tv_super_small_stop.visibility = View.VISIBLE
                tv_super_small_stop.text = "已结束"
                tv_super_big_count_down.visibility = View.GONE
                iv_super_show_status.visibility = View.GONE
                tv_super_rush.visibility = View.GONE
            }
        } else if (showStatus != null && showStatus == 3) {
            // Status 3 always shows the label, first as "已售罄" with an end countdown but no rush
            // button, then rewritten to "已结束" once endTime has passed.
            tv_super_small_stop.visibility = View.VISIBLE
            tv_super_small_stop.text = "已售罄"
            //已经售完
            //待结束
            if (endTime11 > nowTime) {
                iv_super_show_status.visibility = View.VISIBLE
                iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_push)
                val residueEnd2 = endTime11 - nowTime
                val timeString = TimeUtils.getTime4(residueEnd2)
                tv_super_big_count_down.visibility = View.VISIBLE
                tv_super_big_count_down.text = "距结束：" + timeString
                tv_super_rush.visibility = View.GONE
            } else {
                //已经售完
                tv_super_small_stop.visibility = View.VISIBLE
                tv_super_small_stop.text = "已结束"
                tv_super_rush.visibility = View.GONE
                tv_super_big_count_down.visibility = View.GONE
                iv_super_show_status.visibility = View.GONE
            }
        } else if (showStatus != null && showStatus == 4) {
            // Status 4 shows only the ended label. A null or any other status changes no
            // visibility, so a recycled holder keeps the widgets the previous bean left.
            tv_super_small_stop.visibility = View.VISIBLE
            tv_super_small_stop.text = "已结束"
            //已结束
            tv_super_big_count_down.visibility = View.GONE
            tv_super_rush.visibility = View.GONE
            iv_super_show_status.visibility = View.GONE
        }
        val itemPriceSpike = t?.itemPriceSpike
        // With a null price the previous text stays in place.
        if (itemPriceSpike != null) {
            tv_super_price.text = MoneyUtils.calculateMoneyTwo(itemPriceSpike)
        }
        // Platform codes 1 to 4 each select a logo; null or any other code falls back to the
        // code-1 logo.
        val itemPlatfrom = t?.itemPlatfrom
        if (itemPlatfrom != null && itemPlatfrom == 1) {
            iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_tao)
        } else if (itemPlatfrom != null && itemPlatfrom == 2) {
            iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_jingdong)
        } else if (itemPlatfrom != null && itemPlatfrom == 3) {
            iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_pinduoduo)
        } else if (itemPlatfrom != null && itemPlatfrom == 4) {
            iv_super_big_logo.setImageResource(R.mipmap.icon_vip_item)
        } else {
            iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_tao)
        }
        // As in the other delegates, ic_default_download stands in while loading and on failure.
        Glide.with(iv_type_left_img).load(t?.itemPicurl).apply(options).into(iv_type_left_img)


        // The listener captures the bean bound in this call, so each rebind replaces it and the
        // route always carries the current row's showStatus and id.
        tv_super_rush.setOnClickListener {
            ARouter.getInstance()
                .build("/super/main/my")
                .withInt("showStatus", t?.showStatus!!)
                .withLong("superId", t?.id!!)
                .navigation()
        }

        // Tapping anywhere on the card body does the same navigation as the rush button.
        holder.getView<LinearLayout?>(R.id.ll_super_item_big).setOnClickListener {
            ARouter.getInstance()
                .build("/super/main/my")
                .withInt("showStatus", t?.showStatus!!)
                .withLong("superId", t?.id!!)
                .navigation()
        }
    }

    init {
        mContext = context
    }
}
