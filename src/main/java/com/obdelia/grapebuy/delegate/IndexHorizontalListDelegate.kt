/*
 * Binds an index row that holds a horizontally scrolling list of sale items. Each time the row is
 * bound, convert sets up the inner RecyclerView with a horizontal LinearLayoutManager and attaches
 * a fresh CommonAdapter over the bean's sales list. The inner adapter shows each sale's picture,
 * title, formatted price and a coupon badge. A tap on an item hands that sale's coupon URL,
 * platform and id to MainActivity.toBrowserActivity.
 */
package com.obdelia.grapebuy.delegate

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.IndexSale
import com.obdelia.grapebuy.bean.IndexTypeBean
import com.obdelia.grapebuy.utils.MoneyUtils
import com.obdelia.grapebuy.view.activity.MainActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexHorizontalListDelegate : IndexItemViewDelegate<IndexTypeBean>() {
    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_4
    }

    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.HORIZONTAL_LIST
    }

    override fun convert(holder: ViewHolder?, t: IndexTypeBean?, position: Int) {
        holder?.let { holder ->
            val mRecycleView = holder.getView(R.id.rv_horizontal_list) as RecyclerView?
            mRecycleView?.let { mRecycleView ->
                mRecycleView.setHasFixedSize(true)
                // Keeps the inner list from passing its scrolls on to the scrolling parent.
                mRecycleView.isNestedScrollingEnabled = false
                // Horizontal orientation, not reversed, so items run left to right.
                mRecycleView.layoutManager = LinearLayoutManager(mRecycleView.context, RecyclerView.HORIZONTAL, false)
                // A new adapter is created on every bind, so a recycled row always shows the
                // current bean's sales.
                val adapter = object : CommonAdapter<IndexSale>(
                    mRecycleView.context,
                    R.layout.item_index_horizontal_list,
                    t?.sales
                ) {
                    override fun convert(holder: ViewHolder, t: IndexSale?, position: Int) {
                        val img = holder.getView(R.id.iv_item_horizital_list_img) as ImageView
                        val title = holder.getView(R.id.tv_item_horizital_list_name) as TextView
                        val price = holder.getView(R.id.tv_item_horizital_list_price) as TextView

                        //优惠劵
                        val ticket = holder.getView(R.id.tv_horizontal_list_ticket) as ImageView
                        // INVISIBLE rather than GONE keeps the badge's space, so items with and
                        // without coupons stay aligned.
                        if (TextUtils.isEmpty(t?.couponUrl)) {
                            ticket.visibility = View.INVISIBLE
                        } else {
                            ticket.visibility = View.VISIBLE
                        }

                        // Placeholder and error share the default drawable, which also covers a
                        // null pictUrl.
                        val options = RequestOptions()
                            .error(R.drawable.ic_default_download)
                            .placeholder(R.drawable.ic_default_download)
                        Glide.with(img)
                            .load(t?.pictUrl)
                            .apply(options)
                            .into(img)
                        title.text = t?.title
                        // A null zkFinalPrice is sent to MoneyUtils.calculateMoney as 0, and the
                        // result gets the "￥ " prefix.
                        price.text = StringBuilder().append("￥ ")
                            .append(MoneyUtils.calculateMoney(t?.zkFinalPrice ?: 0)).toString()
                    }
                }
                // Click handling applies to every item in the inner list.
                adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(itemView: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        // Here t is the outer bean, not the inner sale, so the position indexes
                        // into the same sales list the adapter was built from.
                        val sale = t?.sales?.get(position)
                        MainActivity.toBrowserActivity(sale?.couponUrl, sale?.platform, sale?.id!!)
                    }

                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                        // Returning false leaves long presses unconsumed.
                        return false
                    }
                })
                mRecycleView.adapter = adapter
            }
        }
    }
}
