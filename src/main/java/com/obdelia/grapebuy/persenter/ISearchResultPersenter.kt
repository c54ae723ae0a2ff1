/*
 * Drives a search-results screen: it fills a RecyclerView with product rows, builds a bar of
 * filter tabs, and tracks which filter is active and its sort direction. init must run first. It
 * inflates the loading and empty placeholders, sets the layout manager and binds a
 * BaseQuickAdapter whose convert fills each row. setAdapter, setEmpty and notifiyData later read
 * that adapter back from the list view. setFilterData builds tabs tagged with filter ids and
 * selects the first one. Tab clicks reach onClick, which recolours the tabs, flips the sort arrow
 * through clickTabState and calls selectTab; mFlag and lowHigh then answer getFilterId and
 * getFilterSort.
 */
package com.obdelia.grapebuy.persenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.base.BasePresenter
import com.obdelia.config.SaleTab
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.SaleFilterBean
import com.obdelia.grapebuy.bean.SearchResultBean
import com.obdelia.grapebuy.utils.MoneyUtils
import com.obdelia.grapebuy.view.activity.MainActivity
import com.obdelia.grapebuy.view2interface.ISearchResultView
import com.zhy.adapter.recyclerview.CommonAdapter
import java.text.DecimalFormat

class ISearchResultPersenter : BasePresenter<ISearchResultView>(), View.OnClickListener {

    /**
     * Shown as the adapter's empty view from init until setAdapter or setEmpty swaps in
     * mEmptyLayout.
     */
    private lateinit var mLoadingLayout: View
    private lateinit var mEmptyLayout: View
    /**
     * Id of the selected filter tab; it stays 0 until setFilterData picks the first filter.
     */
    private var mFlag: Int = 0
    /**
     * Kept in the same order as the tabs in filterView, so child index i is read as mFilters[i] in
     * onClick and getFilterId.
     */
    private var mFilters: List<SaleFilterBean>? = null
    /**
     * Sort direction per filter id: true means descending and false ascending. An id with no entry
     * has never been clicked, and getFilterSort reports it as "asc".
     */
    private val lowHigh = HashMap<Int, Boolean>()

    @SuppressLint("SetTextI18n")
    override fun init() {
        // Both placeholders are inflated with no parent so the adapter can attach them later as
        // its empty view.
        mEmptyLayout =
            LayoutInflater.from(view.searchResultFragment.context).inflate(R.layout.empty_empty, null, false)
        mLoadingLayout =
            LayoutInflater.from(view.searchResultFragment.context).inflate(R.layout.empty_loading, null, false)
        view.searchResultListView.layoutManager =
            LinearLayoutManager(view.searchResultFragment.context, LinearLayoutManager.VERTICAL, false)
        view.searchResultListView.setHasFixedSize(true)
        val searchAdapter = object :
            BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result_list) {
            override fun convert(holder: BaseViewHolder?, t: SearchResultBean?) {

                val ivShop = holder?.getView<ImageView>(R.id.iv_search_result_img)
                val ivTag = holder?.getView<ImageView>(R.id.iv_search_result_tag)

                val btnTicket = holder?.getView<TextView>(R.id.btn_search_result_ticket)
                val btnReturn = holder?.getView<TextView>(R.id.btn_search_result_return)
                val ticketSplite = holder?.getView<View>(R.id.v_ticket_spilte)

                val tvDiscountPrice = holder?.getView<TextView>(R.id.tv_search_result_discount_price)
                val tvOriginPrice = holder?.getView<TextView>(R.id.tv_search_result_original_price)
                val tvTitle = holder?.getView<TextView>(R.id.tv_search_result_title)
                val tvNumber = holder?.getView<TextView>(R.id.tv_search_result_number)
                val shopName = holder?.getView<TextView>(R.id.shop_name_tv)

                // The top spacer shows only above the row at adapter position 0.
                holder?.setVisible(R.id.v_shop_top, holder.adapterPosition == 0)

                // Assigning flags replaces all other paint flags, leaving only the strike-through.
                tvOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

                // Prices arrive as whole numbers of the smallest unit; formatPrice divides them by
                // 100.
                tvDiscountPrice?.text = formatPrice(t?.zkFinalPrice)

                if (ivShop != null) {
                    val options = RequestOptions()
                        .error(R.drawable.ic_default_download)
                        .placeholder(R.drawable.ic_default_download)
                        .centerCrop()

                    // pictUrl wins when it is non-empty; otherwise the first entry of smallImages
                    // is loaded.
                    if (!TextUtils.isEmpty(t?.pictUrl)) {
                        Glide.with(view.searchResultFragment).load(t?.pictUrl).apply(options).into(ivShop)
                    } else {
                        if (t?.smallImages == null || t.smallImages!!.size != 0) {
                            Glide.with(view.searchResultFragment).load(t?.smallImages?.get(0)).apply(options).into(ivShop)
                        }
                    }
                }
                tvTitle?.text = t?.title
                tvOriginPrice?.text = formatPrice(t?.reservePrice)
                tvNumber?.text = "月销 " + t?.volume.toString()

                val flag = t?.platform
                // A platform matching no branch leaves the tag image and sales visibility as a
                // recycled holder last set them.
                when (flag) {
                    SaleTab.TAOBAO.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_taobao)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    SaleTab.JD.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_jingdong)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    SaleTab.TMALL.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_tmall)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    SaleTab.PINDUODUO.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_pinduoduo)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    SaleTab.WEIPINHUI.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_vip)
                        tvNumber?.visibility = View.INVISIBLE
                    }
                }

                // A zero coupon amount hides both the coupon label and its divider, as does a null
                // item.
                if (t != null && t.couponAmount != 0) {
                    btnTicket?.visibility = View.VISIBLE
                    ticketSplite?.visibility = View.VISIBLE
                    btnTicket?.text = view.searchResultFragment.getString(
                        R.string.ticket_number,
                        MoneyUtils.calculateMoney(t.couponAmount)
                    )
                } else {
                    ticketSplite?.visibility = View.GONE
                    btnTicket?.visibility = View.GONE
                }
                if (t != null && t.commission != 0) {
                    btnReturn?.visibility = View.VISIBLE
                    btnReturn?.text = view.searchResultFragment.getString(
                        R.string.return_number,
                        MoneyUtils.calculateMoney(t.commission)
                    )
                } else {
                    btnReturn?.visibility = View.GONE

                }
                shopName?.text = t?.nick

                // The listener is set again on every bind, so it captures the item currently bound
                // to this holder.
                holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // JD rows open itemUrl; all other platforms open couponUrl, and the id
                        // falls back to 0 when the item is null.
                        if (t?.platform != null && t.platform == SaleTab.JD.type) {
                            //京东
                            MainActivity.toBrowserActivity(t.itemUrl, t.platform, t.id)
                        } else {
                            MainActivity.toBrowserActivity(t?.couponUrl, t?.platform, t?.id ?: 0L)
                        }
                    }

                })

                // INVISIBLE hides the JD original price but keeps its space, so the row layout
                // does not shift.
                if (t?.platform != null && t.platform == SaleTab.JD.type) {


                    tvOriginPrice?.visibility = View.INVISIBLE
                } else {
                    tvOriginPrice?.visibility = View.VISIBLE
                }


            }
        }



        // The loading view stays visible while the list is empty, before any results are
        // delivered.
        searchAdapter.setEmptyView(mLoadingLayout)
        searchAdapter.bindToRecyclerView(view.searchResultListView)
    }

    /**
     * Non-empty data replaces the rows. Null or empty data clears the rows and switches the
     * placeholder from loading to the empty layout.
     */
    fun setAdapter(data: List<SearchResultBean>?) {
        if (view == null) return
        // The cast relies on init having bound a BaseQuickAdapter to this list.
        val searchAdapter =
            view.searchResultListView.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        if (data != null && data.isNotEmpty()) {
            searchAdapter.setNewData(data)
        } else {
            searchAdapter.data.clear()
            searchAdapter.notifyDataSetChanged()
            searchAdapter.emptyView = mEmptyLayout
        }
    }

    fun setEmpty() {
        if (view == null) return
        val searchAdapter =
            view.searchResultListView.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        searchAdapter.emptyView = mEmptyLayout
    }


    /**
     * Formats a price for display: 1999 becomes "￥19.99", and the span shrinks only the first
     * character, the currency sign, to 70 percent size.
     */
    fun formatPrice(t: Long?): SpannableString {
        val df = DecimalFormat("0.00")
        val discountPriceSpannerString = SpannableString("￥" + df.format(t?.div(100f)))
        discountPriceSpannerString.setSpan(
            RelativeSizeSpan(0.7f),
            0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return discountPriceSpannerString
    }


    /**
     * Replaces the rows with newList and animates the change through DiffUtil instead of a full
     * refresh.
     */
    fun notifiyData(newList: List<SearchResultBean>) {
        val commonAdapter =
            view.searchResultListView.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        val oldList = commonAdapter.data
        val diffResult =
            DiffUtil.calculateDiff(
                SearchDiffCallback(
                    oldList,
                    newList
                )
            )
        // The diff is worked out first; the rows are then replaced in place before it is sent.
        commonAdapter.data.clear()
        commonAdapter.data.addAll(newList)
        diffResult.dispatchUpdatesTo(commonAdapter)
    }

    /**
     * Old tabs are removed first, so repeated calls rebuild the bar instead of adding to it.
     */
    fun setFilterData(filters: List<SaleFilterBean>?) {
        if (view == null) return
        view.filterView.removeAllViews()
        this.mFilters = filters
        val inflater = LayoutInflater.from(view.searchResultFragment.context)
        if (filters != null)
            for (filter in filters) {
                val tab = inflater.inflate(R.layout.tab_item_common, null)
                // A weight of 1 on every tab makes the tabs share the bar width equally.
                tab.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1.0f
                )
                view.filterView.addView(tab)
                // The filter id goes in the tag; onClick and getFilterId use it to find this tab
                // again.
                tab.tag = filter.id
                val tvName = tab.findViewById<TextView>(R.id.tv_tab_text)
                val ivLowHigh = tab.findViewById<ImageView>(R.id.iv_tab_icon)
                tvName.text = filter.name

                // Only filters with sortable equal to 1 show the direction arrow.
                if (filter.sortable == 1) {
                    ivLowHigh.visibility = View.VISIBLE
                } else {
                    ivLowHigh.visibility = View.GONE
                }
                tab.setOnClickListener(this)
            }
        // After building the bar, the first filter becomes the default selection. It is
        // highlighted and its id is stored in mFlag. With no filters the bar stays empty.
        val tab = view.filterView.getChildAt(0) ?: return
        val tvName = tab.findViewById<TextView>(R.id.tv_tab_text)
        val ivLowHigh = tab.findViewById<ImageView>(R.id.iv_tab_icon)
        val filter = mFilters?.get(0)
        // The default selection's id becomes mFlag, or 0 when the first filter is null.
        mFlag = filter?.id ?: 0
        tvName.text = filter?.name
        // When the fragment has no context, the same colour is parsed from its hex string.
        tvName.setTextColor(
            view.searchResultFragment.context?.resources?.getColor(
                R.color.color_f55959
            ) ?: Color.parseColor("#f55959")
        )
        if (filter?.sortable == 1) {
            ivLowHigh.visibility = View.VISIBLE
        } else {
            ivLowHigh.visibility = View.GONE
        }
    }

    /**
     * Handles a tab click: every tab is greyed and its arrow reset, then the clicked tab is
     * highlighted and its arrow updated.
     */
    override fun onClick(v: View?) {
        if (mFilters != null) {
            val id = v?.tag as Int
            for (i in 0 until view.filterView.childCount) {
                // The loop indexes mFilters by child position, so it relies on the bar holding one
                // tab per filter in list order.
                val filter = mFilters!![i]
                val tab = view.filterView.getChildAt(i)
                val tvName = tab.findViewById<TextView>(R.id.tv_tab_text)
                val ivLowHigh = tab.findViewById<ImageView>(R.id.iv_tab_icon)
                tvName.setTextColor(
                    view.searchResultFragment.context?.resources?.getColor(
                        R.color.color_666666
                    ) ?: Color.parseColor("#666666")
                )
                if (filter.sortable == 1) {
                    ivLowHigh.setImageResource(R.mipmap.from_low_to_low)
                }
            }
            // The clicked tab is found again by its id tag, and its child index selects the
            // matching filter.
            val tab = view.filterView.findViewWithTag<View>(id)
            val i = view.filterView.indexOfChild(tab)
            val tvName = tab.findViewById<TextView>(R.id.tv_tab_text)
            val ivLowHigh = tab.findViewById<ImageView>(R.id.iv_tab_icon)
            tvName.setTextColor(
                view.searchResultFragment.context?.resources?.getColor(
                    R.color.color_f55959
                ) ?: Color.parseColor("#f55959")
            )
            // This runs before mFlag changes, so clickTabState can tell a repeat click on the
            // selected tab from a switch to another tab.
            clickTabState(id, mFilters!![i].id, ivLowHigh, mFilters!![i].sortable)
            // A second click on an already selected, non-sortable tab stops here. A sortable tab
            // goes on to reload, because its direction has just flipped.
            if (mFilters!![i].sortable == 0 && mFlag == id)
                return
            this.mFlag = id
            view.searchResultFragment.selectTab()
        }
    }

    /**
     * Updates the stored direction and the arrow for a tab. A non-sortable tab changes nothing and
     * returns false. The first click on a sortable id stores false and shows low-to-high. Clicking
     * it again while it is selected toggles the direction: false becomes true with high-to-low,
     * and true becomes false. Switching to it from another tab keeps the stored direction and only
     * redraws the arrow. The return value is true for descending.
     */
    private fun clickTabState(tag: Int, flag: Int, icon: ImageView, isShowLowHigh: Int): Boolean {
        if (isShowLowHigh == 0) return false
        val flagTemp = lowHigh[tag]
        if (flagTemp != null) {
            if (mFlag == flag) {
                if (flagTemp) {
                    lowHigh[tag] = false
                    icon.setImageResource(R.mipmap.from_low_to_high)
                    return false
                }
                lowHigh[tag] = true
                icon.setImageResource(R.mipmap.from_high_to_low)
                return true
            }
            if (flagTemp) {
                icon.setImageResource(R.mipmap.from_high_to_low)
                return true
            }
            icon.setImageResource(R.mipmap.from_low_to_high)
            return false
        } else {
            lowHigh[tag] = false
            icon.setImageResource(R.mipmap.from_low_to_high)
            return false
        }

    }


    /**
     * Looks up the tab tagged with mFlag and returns the id of the filter at that index. It
     * returns 1 when no filters are set.
     */
    fun getFilterId(): Int {
        val tab = view.filterView.findViewWithTag<View>(mFlag)
        val position = view.filterView.indexOfChild(tab)
        return mFilters?.get(position)?.id ?: 1
    }

    /**
     * Returns "" when the selected filter is not sortable. Otherwise it returns "desc" only when
     * lowHigh holds true for mFlag, and "asc" in every other case, including a filter never
     * clicked.
     */
    fun getFilterSort(): String {
        mFilters?.forEach { filter ->
            if (filter.id == mFlag && filter.sortable == 0) {
                return ""
            }
        }
        return if (lowHigh[mFlag] == true) "desc" else "asc"
    }
}
