/*
 * Drives a category detail screen: a product result list plus a row of filter tabs whose selection
 * and sort direction the caller reads back. init must run first; it sets up the RecyclerView and a
 * BaseQuickAdapter that binds each SearchResultBean to a row and shows a loading view until
 * setAdapter or notifiyData supply rows. setFilterData builds one tab per SaleFilterBean, tags it
 * with the filter id and marks the first as selected. onClick recolours the tabs, updates that
 * filter's sort direction through clickTabState and calls the fragment's selectTab. getFilterId
 * and getFilterSort then report the selected id held in mFlag and its direction held in lowHigh.
 */
package com.obdelia.grapebuy.persenter

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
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
import com.obdelia.grapebuy.view2interface.ICategoryDetailView
import com.zhy.adapter.recyclerview.CommonAdapter
import java.text.DecimalFormat

class ICategoryDetailPersenter: BasePresenter<ICategoryDetailView>(), View.OnClickListener {

    /**
     * Sort direction per filter id (not per tab index): true means descending. An entry is created
     * the first time a sortable tab is clicked; a missing entry reads as ascending in
     * getFilterSort.
     */
    private val lowHigh = HashMap<Int, Boolean>()
    private var mFilters: MutableList<SaleFilterBean>? = null
    private lateinit var mEmptyLayout: View
    private lateinit var mLoadingLayout: View

    /**
     * Must run before setAdapter, notifiyData or setFilterData, since those read the adapter and
     * the lateinit layouts set here.
     */
    override fun init() {
        mEmptyLayout = LayoutInflater.from(view.categoryDetailFragment.context).inflate(R.layout.empty_empty, null,false)
        mLoadingLayout = LayoutInflater.from(view.categoryDetailFragment.context).inflate(R.layout.empty_loading, null,false)
        view.searchResultListView
                .layoutManager = LinearLayoutManager(view.categoryDetailFragment.context
                , LinearLayoutManager.VERTICAL
                , false)
        view.searchResultListView.setHasFixedSize(true)

        val searchAdapter = object : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result_list) {
            override fun convert(holder: BaseViewHolder?, item: SearchResultBean?) {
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

                // The top divider is shown only on the first row; every other row hides it.
                holder?.setVisible(R.id.v_shop_top, (holder.adapterPosition == 0))
                //添加中划线
                tvOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG


                // Prices arrive in cents and are shown through formatPrice, e.g. 1999 becomes
                // "￥19.99".
                val discountPriceSpannerString = formatPrice(item?.zkFinalPrice)
                tvDiscountPrice?.text = discountPriceSpannerString
                ivShop?.run {
                    val requestOptions = RequestOptions()
                            .error(R.drawable.ic_default_download)
                            .placeholder(R.drawable.ic_default_download)
                            .centerCrop()
                    // The main picture is preferred; otherwise the first of smallImages is used
                    // when that list is not empty.
                    if(!TextUtils.isEmpty(item?.pictUrl)){
                        Glide.with(view.categoryDetailFragment).load(item?.pictUrl).apply(requestOptions).into(this)
                    }else {
                        if (item?.smallImages?.size != 0){
                            Glide.with(view.categoryDetailFragment).load(item?.smallImages?.get(0)).apply(requestOptions).into(this)
                        }
                    }
                }

                tvTitle?.text = item?.title
                shopName?.text = item?.nick
                tvOriginPrice?.text = formatPrice(item?.reservePrice)
                tvNumber?.text = "月销 ${item?.volume}"

                // Only the four SaleTab platforms set a tag image.
                when(item?.platform) {
                    SaleTab.TAOBAO.type ->  ivTag?.setImageResource(R.mipmap.tag_taobao)
                    SaleTab.JD.type -> ivTag?.setImageResource(R.mipmap.tag_jingdong)
                    SaleTab.TMALL.type -> ivTag?.setImageResource(R.mipmap.tag_tmall)
                    SaleTab.PINDUODUO.type -> ivTag?.setImageResource(R.mipmap.tag_pinduoduo)
                }

                // The coupon button and its separator are shown together only when couponAmount is
                // non-zero; the amount text comes from MoneyUtils.calculateMoney.
                if (item != null && item.couponAmount != 0) {
                    btnTicket?.visibility = View.VISIBLE
                    ticketSplite?.visibility = View.VISIBLE
                    btnTicket?.text = view.categoryDetailFragment.getString(R.string.ticket_number, MoneyUtils.calculateMoney(item.couponAmount))
                }else{
                    ticketSplite?.visibility = View.GONE
                    btnTicket?.visibility = View.GONE
                }
                if (item != null && item.commission != 0) {
                    btnReturn?.visibility = View.VISIBLE
                    btnReturn?.text = view.categoryDetailFragment.getString(R.string.return_number, MoneyUtils.calculateMoney(item.commission))
                } else {
                    btnReturn?.visibility = View.GONE
                }
                holder?.itemView?.run {
                    setOnClickListener{
                        // A missing id is passed as 0L.
                        MainActivity.toBrowserActivity(item?.couponUrl, item?.platform, item?.id ?: 0L)
                    }
                }
                // INVISIBLE, not GONE, hides the original price for JD items while keeping its
                // space in the row layout.
                if(item?.platform != null && (item.platform == SaleTab.JD.type)) {
                    tvOriginPrice?.visibility = View.INVISIBLE
                } else {
                    tvOriginPrice?.visibility = View.VISIBLE
                }

            }

        }
        // The loading layout acts as the empty view until setAdapter receives an empty list; after
        // that mEmptyLayout stays in place.
        searchAdapter.emptyView = mLoadingLayout
        searchAdapter.bindToRecyclerView(view.searchResultListView)
    }

    fun setAdapter(data: MutableList<SearchResultBean>) {
        view ?: return
        // The cast relies on init having bound a BaseQuickAdapter of this type.
        val baseQuickAdapter = view.searchResultListView.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        if (data.isEmpty()) {
            baseQuickAdapter.emptyView = mEmptyLayout
        }
        baseQuickAdapter.replaceData(data)
    }

    /**
     * Divides the cent value by 100 and formats it with two decimals, so 5 gives "￥0.05". The span
     * covers only index 0 to 1, shrinking the currency sign to 70% of the text size.
     */
    fun formatPrice(t: Long?): SpannableString {
        val decimalFormat = DecimalFormat("0.00")
        val discountPriceSpannerString = SpannableString("￥" + decimalFormat.format(t?.div(100F)))
        val span = RelativeSizeSpan(.7f)
        discountPriceSpannerString.setSpan(span,  0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return discountPriceSpannerString
    }

    /**
     * Updates the list with row-level change events from DiffUtil instead of a full reload;
     * SearchDiffCallback decides which rows match.
     */
    fun notifiyData(newList: MutableList<SearchResultBean>) {
        val adapter = view.searchResultListView.adapter!! as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        val oldDatas = adapter.data
        val diffCallback = SearchDiffCallback(oldDatas,newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The diff is worked out first; the rows are then replaced in place before it is sent.
        adapter.data.clear()
        adapter.data.addAll(newList)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Replaces every tab in the filter bar. Each tab's tag is the filter id, and onClick,
     * getFilterId and mFlag all find a tab by that id, not by its position.
     */
    fun setFilterData(filters: MutableList<SaleFilterBean>?) {
        view ?: return
        view.filterView.removeAllViews()
        mFilters = filters
        val mInflater = LayoutInflater.from(view.categoryDetailFragment.context)
        filters?.forEach { filter: SaleFilterBean ->
            val tabItem = mInflater.inflate(R.layout.tab_item_common, null)
            // With weight 1.0, the tabs share the remaining width of the bar equally.
            tabItem.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
            view.filterView.addView(tabItem)
            tabItem.tag = filter.id
            val tvName = tabItem.findViewById<TextView>(R.id.tv_tab_text)
            val ivLowHigh = tabItem.findViewById<ImageView>(R.id.iv_tab_icon)
            tvName.text = filter.name

            if (filter.sortable == 1) {
                ivLowHigh.visibility = View.VISIBLE
            } else{
                ivLowHigh.visibility = View.GONE
            }
            tabItem.setOnClickListener(this)
        }

        // The first filter starts out selected; with no filters the bar stays empty.
        val tabItem = view.filterView.getChildAt(0) ?: return
        val tvName = tabItem.findViewById<TextView>(R.id.tv_tab_text)
        val ivLowHigh = tabItem.findViewById<ImageView>(R.id.iv_tab_icon)
        // Not null here, because a first child exists only when filters held at least one item.
        // mFlag starts at that filter's id, so getFilterSort reads "asc" until the tab is clicked.
        val filterBean = mFilters?.get(0)
        mFlag = filterBean?.id ?: 0
        tvName.text = filterBean?.name
        tvName.setTextColor(view.categoryDetailFragment.context?.resources?.getColor(R.color.color_f55959)
                ?: Color.parseColor("#f55959"))

        if (filterBean?.sortable == 1) {
            ivLowHigh.visibility = View.VISIBLE
        } else{
            ivLowHigh.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        mFilters ?: return
        // The tag holds the clicked filter's id, not its index.
        val position = v?.tag as Int
        val cont = view.filterView.childCount
        // Tabs were added one per filter in list order, so a child's index matches its filter's
        // index in mFilters.
        for (index in 0 until cont) {
            val filter = mFilters!![index]
            val tabItem = view.filterView.getChildAt(index)
            val tvName = tabItem.findViewById<TextView>(R.id.tv_tab_text)
            val ivLowHigh = tabItem.findViewById<ImageView>(R.id.iv_tab_icon)
            tvName.setTextColor(view.categoryDetailFragment.context?.resources?.getColor(R.color.color_666666)
                    ?: Color.parseColor("#666666"))
            if (filter.sortable == 1) {
                // Every sortable tab first goes back to the neutral icon; clickTabState then sets
                // the clicked tab's icon.
                ivLowHigh.setImageResource(R.mipmap.from_low_to_low)
            }
        }

        val tabItem = view.filterView.findViewWithTag<View>(position)
        val clickTabPosition = view.filterView.indexOfChild(tabItem)
        val tvName = tabItem.findViewById<TextView>(R.id.tv_tab_text)
        val ivLowHigh = tabItem.findViewById<ImageView>(R.id.iv_tab_icon)
        tvName.setTextColor(view.categoryDetailFragment.context?.resources?.getColor(R.color.color_f55959)
                ?: Color.parseColor("#f55959"))
        // Must run before mFlag is updated below, because clickTabState compares mFlag with the
        // clicked id to tell a repeat click from a switch.
        clickTabState(position, mFilters!![clickTabPosition].id, ivLowHigh, mFilters!![clickTabPosition].sortable)

        // A repeat click on a selected non-sortable tab changes nothing, so selectTab is skipped.
        // A repeat click on a sortable tab still calls it, because its direction has just flipped.
        if (mFilters?.get(clickTabPosition)?.sortable == 0 && mFlag == position) {
            return
        }
        mFlag = position
        view.categoryDetailFragment.selectTab()

    }

    /**
     * The id of the selected filter. setFilterData sets it to the first filter and onClick updates
     * it after clickTabState.
     */
    private var mFlag = 0
    //高低
    private fun clickTabState(position: Int, flag: Int, icon: ImageView, isShowLowHigh: Int): Boolean {
        // A filter with sortable 0 keeps no direction and its icon is left as it is.
        if(isShowLowHigh == 0) {
            return false
        }

        val lastState = lowHigh[position]
        lastState?.let {
            if (mFlag == flag) {
                // 同一个标签再次点击，切换排序方向
                return if (lastState) {
                    lowHigh[position] = false
                    icon.setImageResource(R.mipmap.from_low_to_high)
                    false
                } else {
                    lowHigh[position] = true
                    icon.setImageResource(R.mipmap.from_high_to_low)
                    true
                }
            }

            // 上一次不一样，需要重置图标
            if (lastState) {
                icon.setImageResource(R.mipmap.from_high_to_low)
                return true
            }

            icon.setImageResource(R.mipmap.from_low_to_high)
            return false
        }
        lowHigh[position] = false
        icon.setImageResource(R.mipmap.from_low_to_high)
        return false
    }

    /**
     * Returns mFlag's filter id by finding its tab and reading the filter at that index; when
     * mFilters is null it returns 1.
     */
    fun getFilterId() : Int{
        val tabItem = view.filterView.findViewWithTag<View>(mFlag)
        val index = view.filterView.indexOfChild(tabItem)
        mFilters?.get(index)?.let {
            return it.id
        }
        return 1
    }

    /**
     * Returns an empty string when the selected filter is not sortable. Otherwise it returns
     * "desc" only for a stored true, so a never-clicked filter gives "asc".
     */
    fun getFilterSort(): String {
        mFilters?.let {
            it.forEach {
                if(it.id == mFlag && it.sortable == 0) {
                    return ""
                }
            }
        }
        return if (lowHigh[mFlag] == true) "desc" else "asc"
    }
}
