/*
 * Binds one ranking row of a SuperGroupRankBean with showType 0: nickname, buy count with a piece
 * suffix, a circular avatar and an optional medal. Row styling is driven by holder.adapterPosition
 * rather than the position argument. Row 0 gets the first-place marker and its own background.
 * Rows 1 to 6 get a highlight colour and their position as the number. Later rows show position
 * minus one. Every bind first resets the visibility and background it may change, because holders
 * are reused.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvalia.loopviewpagers.util.DensityUtils
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SuperGroupRankBean
import com.obdelia.grapebuy.utils.BannerUtils
import com.obdelia.grapebuy.widget.CornerTransform
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupMyDelegate(context: Context?) : IndexItemViewDelegate<SuperGroupRankBean>() {
    var mContext: Context? = context
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_my_list
    }

    override fun isForViewType(item: SuperGroupRankBean?, position: Int): Boolean {
        // Items with showType 1 of the same bean go to SuperGroupMyIntroDelegate instead.
        return item !=null && item.showType == 0
    }

    override fun convert(holder: ViewHolder, t: SuperGroupRankBean?, position: Int) {

        holder.setText(R.id.tv_super_my_ni,t?.nickName)
        holder.setText(R.id.tv_super_my_num,""+t?.buyCount+"件")
        val iv_super_list_first = holder.getView<ImageView>(R.id.iv_super_list_first)
        val ll_super_my_item = holder.getView<LinearLayout>(R.id.ll_super_my_item)
        // These defaults undo styling left from a previous bind of a recycled holder.
        iv_super_list_first.visibility = View.GONE
        ll_super_my_item.setBackgroundResource(R.color.color_ffffff)
        // For example, position 3 gets the highlight background and number "3", and position 8
        // gets "7". Row 0 never sets num_tv, so it keeps whatever text the view already holds.
        if(holder.adapterPosition==0){
            iv_super_list_first.visibility = View.VISIBLE
            ll_super_my_item.setBackgroundResource(R.color.color_FEF3D1)
        }else if (1 <= holder.adapterPosition && 6 >= holder.adapterPosition) {
            ll_super_my_item.setBackgroundResource(R.color.color_FFFAE6)
            holder.setText(R.id.num_tv, "" + holder.adapterPosition)
        } else {
            holder.setText(R.id.num_tv, "" + (holder.adapterPosition-1))
        }
        val viewLine = holder.getView<View>(R.id.view_super_my_line)
        // The divider is shown by default and hidden only at adapter positions 0, 5 and 10.
        viewLine.visibility = View.VISIBLE
        when(holder.adapterPosition){
            0 ->viewLine.visibility = View.GONE
            5 ->viewLine.visibility = View.GONE
            10 ->viewLine.visibility = View.GONE
        }
        val iv_type_left_img = holder.getView<ImageView>(R.id.head_iv)
        val iv_me_head_medal = holder.getView<ImageView>(R.id.iv_me_head_medal)
        val aboutUsCallBackTransform = CornerTransform(mContext, DensityUtils.dp2px(mContext, 5f))
        aboutUsCallBackTransform.setExceptCorner(false,false,false,false)
        // These circle-cropped options, with the default head as placeholder and error image, are
        // applied to both the avatar and the medal.
        val requestOptions = RequestOptions()
            .error(R.mipmap.default_app_head)
            .placeholder(R.mipmap.default_app_head)
            .circleCrop()
        Glide.with(iv_type_left_img).load(t?.portrait).apply(requestOptions).into(iv_type_left_img)
        // A null medalType hides the medal view.
        if (t?.medalType != null) {
            // Only a positive medalType shows the medal. Whatever BannerUtils.dealChargeBanner
            // returns for that type is handed to Glide, while zero or negative hides the view.
            if (t?.medalType!! > 0) {
                iv_me_head_medal.visibility = View.VISIBLE
                Glide.with(iv_me_head_medal).load(
                    BannerUtils.dealChargeBanner(
                        t?.medalType!!))
                    .apply(requestOptions).into(iv_me_head_medal)
            } else {
                iv_me_head_medal.visibility = View.GONE
            }
        } else {
            iv_me_head_medal.visibility = View.GONE
        }
    }


}
