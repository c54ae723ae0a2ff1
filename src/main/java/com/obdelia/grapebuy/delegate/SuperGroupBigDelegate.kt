/*
 * Binds a SuperGroupBean whose showType is BIG into a large product card: title, description,
 * picture, platform logo, spike price, a status badge and a countdown. isForViewType picks this
 * delegate, getItemViewLayoutId supplies item_super_big, and convert runs on every bind of a
 * reused holder. The countdown and badge come from comparing the item's start and end times with
 * the current clock, branched on showStatus. Both the rush button and the whole card navigate to
 * the same "/super/main/my" route, carrying showStatus and the item id as extras.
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

class SuperGroupBigDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupBean>() {
    /**
     * Keeps the context passed in, which is used to size the corner transform in dp.
     */
    var mContext: Context? = context
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_big
    }

    /**
     * Only non-null items whose showType equals SuperGroupBean.BIG are claimed here; the sibling
     * delegates match the other show types of the same bean.
     */
    override fun isForViewType(item: SuperGroupBean?, position: Int): Boolean {
        return item !=null && item.showType == SuperGroupBean.BIG
    }

    override fun convert(holder: ViewHolder, t: SuperGroupBean?, position: Int) {
        val iv_super_big_logo = holder.getView<ImageView>(R.id.iv_super_big_logo)
        holder.setText(R.id.tv_super_big_tittle,t?.itemTitle)
        holder.setText(R.id.tv_super_big_msg,t?.description)
        val iv_type_left_img = holder.getView<ImageView>(R.id.iv_type_1_left_img)
        val iv_super_show_status = holder.getView<ImageView>(R.id.iv_super_show_status)
        val tv_super_price = holder.getView<TextView>(R.id.tv_super_price)
        val tv_super_big_count_down = holder.getView<TextView>(R.id.tv_super_big_count_down)
        val tv_super_rush = holder.getView<TextView>(R.id.tv_super_rush)
        val aboutUsCallBackTransform = CornerTransform(mContext, DensityUtils.dp2px(mContext, 5f))
        aboutUsCallBackTransform.setExceptCorner(false,false,false,false)
        val requestOptions = RequestOptions()
            .error(R.drawable.ic_default_download)
            .placeholder(R.drawable.ic_default_download)
        // The clock is read once so that every comparison and subtraction below uses the same
        // instant.
        val currentTime =System.currentTimeMillis()
        val startTime = t?.startTime
        val endTime = t?.endTime
        // Both times become stamps that are compared directly with System.currentTimeMillis, so
        // the differences below are in milliseconds.
        val dateToStart = TimeUtils.dateToStamp(startTime)
        val dateToEnd = TimeUtils.dateToStamp(endTime)
        // Holders are recycled, so a countdown hidden on an earlier bind must be made visible
        // again before the status branch decides.
        tv_super_big_count_down.visibility = View.VISIBLE
        // With status 1, a start 90000 ms ahead gives l = 90000 for getTime4 with the start
        // prefix. After the start and before the end, it counts down to the end. Once both have
        // passed, the text is hidden. Status 2 only counts to the end. Any other value, including
        // null, leaves the badge and text as the view last had them.
        when(t?.showStatus){
            1 ->if (dateToStart>currentTime){
                iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_wait)
                val l = dateToStart - currentTime
                var time = TimeUtils.getTime4(l)
                tv_super_big_count_down.text = "距开始："+time
            }else if (dateToEnd>currentTime){
                iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_push)
                val l = dateToEnd - currentTime
                var time = TimeUtils.getTime4(l)
                tv_super_big_count_down.text ="距结束："+time
            }else{
                tv_super_big_count_down.visibility = View.GONE
            }
            2 -> if (dateToEnd>currentTime){
                iv_super_show_status.setBackgroundResource(R.mipmap.super_main_hot_push)
                val l = dateToEnd - currentTime
                var time = TimeUtils.getTime4(l)
                tv_super_big_count_down.text ="距结束："+time
            }else{
                tv_super_big_count_down.visibility = View.GONE
            }
        }
        // The price is written only when itemPriceSpike is non-null, and
        // MoneyUtils.calculateMoneyTwo formats it.
        t?.itemPriceSpike?.let {
                tv_super_price.text = MoneyUtils.calculateMoneyTwo(it)
        }
        // Platform codes 1 to 4 each pick their own logo. Any other value, including null, falls
        // back to the same logo as code 1.
        when(t?.itemPlatfrom){
            1 -> iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_tao)
            2 ->iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_jingdong)
            3 ->iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_pinduoduo)
            4 ->iv_super_big_logo.setImageResource(R.mipmap.icon_vip_item)
            else -> iv_super_big_logo.setImageResource(R.mipmap.index_head_mash_tao)
        }
        // Glide shows the download drawable while picurl loads and also when it fails.
        Glide.with(iv_type_left_img).load(t?.picurl).apply(requestOptions).into(iv_type_left_img)
        // Both click targets read showStatus and id when tapped, not at bind time.
        tv_super_rush.setOnClickListener {
            ARouter.getInstance().build("/super/main/my")
                .withInt("showStatus", t?.showStatus!!)
                .withLong("superId", t?.id!!).navigation()
        }
        holder.getView<LinearLayout>(R.id.ll_super_item_big).setOnClickListener {
            ARouter.getInstance().build("/super/main/my")
                .withInt("showStatus", t?.showStatus!!)
                .withLong("superId", t?.id!!).navigation()
        }
    }

}
