/*
 * Binds an index item of type THREE into a three-image block: one image on the left and two
 * stacked on the right, with the block's height scaled to the screen width. Entries 0, 1 and 2 of
 * the bean's props feed the left, top-right and bottom-right images. Each image loads its entry's
 * img through Glide. A tap on an image passes that same entry to parseAction and logs an analytics
 * event carrying the entry's action id.
 */
package com.obdelia.grapebuy.delegate

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.obdelia.grapebuy.utils.UMengLog
import com.luck.picture.lib.tools.ScreenUtils
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexThreeMashDelegate(context: Context?) : IndexItemViewDelegate<IndexTypeBean>() {

    var mContext: Context? = context

    override fun getItemViewLayoutId(): Int = R.layout.index_layout_type_1

    /**
     * Matches only non-null items whose type equals THREE, so other item types fall through to
     * other delegates.
     */
    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean = item != null && item.type == IndexTypeBean.THREE

    override fun convert(holder: ViewHolder, t: IndexTypeBean?, position: Int) {
        val width = ScreenUtils.getScreenWidth(mContext)
        // Height is 57% of the screen width in integer math, e.g. a 1080 px wide screen gives 1080
        // * 57 / 100 = 615 px.
        val height = width * 57 / 100

        val clThree = holder.getView<ConstraintLayout>(R.id.cl_index_three)
        // The width of -1 is MATCH_PARENT, so the block spans the row while its height follows the
        // ratio above.
        clThree.layoutParams = RecyclerView.LayoutParams(-1, height)

        val leftImage = holder.getView<ImageView>(R.id.iv_type_1_left_img)
        val rightTopImage = holder.getView<ImageView>(R.id.iv_type_1_top_img)
        val rightBottomImage = holder.getView<ImageView>(R.id.iv_type_1_bottom_img)

        val prop = t?.props
        // The same drawable is shown while an image loads and when its load fails.
        val options = RequestOptions().error(R.drawable.ic_default_download)
                .placeholder(R.drawable.ic_default_download)
        Glide.with(leftImage).load(prop?.get(0)?.img).apply(options).into(leftImage)
        Glide.with(rightBottomImage).load(prop?.get(2)?.img).apply(options).into(rightBottomImage)
        Glide.with(rightTopImage).load(prop?.get(1)?.img).apply(options).into(rightTopImage)
        leftImage.setOnClickListener {
            // Plain let (not ?.let) runs even when the entry is null, so parseAction then receives
            // null and the logged id becomes the text "null".
            t?.props?.get(0).let {
                parseAction(it)
                // All three images log the same event code; only the action id tells which entry
                // was tapped.
                UMengLog.event(mContext, "001000", it?.actionProps?.id.toString())
            }
        }
        rightTopImage.setOnClickListener {
            t?.props?.get(1).let {
                parseAction(it)
                UMengLog.event(mContext, "001000", it?.actionProps?.id.toString())
            }
        }
        rightBottomImage.setOnClickListener {
            t?.props?.get(2).let {
                parseAction(it)
                UMengLog.event(mContext, "001000", it?.actionProps?.id.toString())
            }
        }
    }
}
