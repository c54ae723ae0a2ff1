/*
 * Drives a rebate product list screen through the views exposed by IRebateView: a RecyclerView of
 * search results, a TabLayout of categories, a row of sort filter tabs and a category drop-down
 * popup. init must run first, because it inflates the loading and empty views that the adapter
 * uses. Data arrives through setNavigationData, setFilterData, and either setAdapter(data) or
 * notifiyData. The filter tabs share state in mFlag (the selected filter id) and lowHigh (the sort
 * direction per id), which getFilterId and getFilterSort read back. Filter clicks end in
 * rebateFragment.selectTab(), and a pick in the popup selects a category tab.
 */
package com.obdelia.grapebuy.persenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.obdelia.base.BasePresenter
import com.obdelia.config.GlobalHandler
import com.obdelia.config.SaleTab
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.bean.Category1Bean
import com.obdelia.grapebuy.bean.SaleFilterBean
import com.obdelia.grapebuy.bean.SearchResultBean
import com.obdelia.grapebuy.utils.MoneyUtils
import com.obdelia.grapebuy.view.activity.MainActivity
import com.obdelia.grapebuy.view2interface.IRebateView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.DecimalFormat

class IRebatePersenter : BasePresenter<IRebateView>(), View.OnClickListener {
    //初始化
    override fun init() {
        //初始化空布局
        mEmptyLayout = LayoutInflater.from(view.rebateFragment.context).inflate(R.layout.empty_empty, null, false)
        // Both layouts must be inflated before setAdapter() runs below, because it assigns
        // mLoadingLayout as the empty view and reading an unset lateinit property throws.
        mLoadingLayout = LayoutInflater.from(view.rebateFragment.context).inflate(R.layout.empty_loading, null, false)
        //列表初始化
        view.rebateListView.layoutManager = LinearLayoutManager(view.rebateFragment.context, LinearLayoutManager.VERTICAL, false)
        view.rebateListView.setHasFixedSize(true)
        //适配器初始化
        setAdapter()
    }

    /**
     * Builds the row adapter, shows the loading layout until data arrives, binds the adapter to
     * rebateListView and returns it so that setAdapter(data) can fill it when the list has no
     * adapter.
     */
    private fun setAdapter(): BaseQuickAdapter<SearchResultBean,BaseViewHolder>{
        val searchAdapter = object : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result_list) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder?, item: SearchResultBean?) {
                val ivShop: ImageView? = helper?.getView(R.id.iv_search_result_img)
                val ivTag: ImageView? = helper?.getView(R.id.iv_search_result_tag)
                val btnTicket: TextView? = helper?.getView(R.id.btn_search_result_ticket)
                val btnReturn: TextView? = helper?.getView(R.id.btn_search_result_return)
                val ticketSplite: View? = helper?.getView(R.id.v_ticket_spilte)
                val tvDiscountPrice: TextView? = helper?.getView(R.id.tv_search_result_discount_price)
                val tvOriginPrice: TextView? = helper?.getView(R.id.tv_search_result_original_price)
                val tvTitle: TextView? = helper?.getView(R.id.tv_search_result_title)
                val tvNumber: TextView? = helper?.getView(R.id.tv_search_result_number)
                val shopName:TextView? = helper?.getView(R.id.shop_name_tv)
                // The top spacer shows only on the row at adapter position 0.
                helper?.setVisible(R.id.v_shop_top, helper.adapterPosition == 0)
                //中划线
                tvOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                //填充
                if (ivShop != null) {
                    val options = RequestOptions()
                            .error(R.drawable.ic_default_download)
                            .placeholder(R.drawable.ic_default_download).centerCrop()
                    // A non-empty pictUrl is preferred; otherwise the first of smallImages is
                    // loaded, and the request options give both fallbacks the same placeholder and
                    // error image.
                    if (!TextUtils.isEmpty(item?.pictUrl)) {
                        Glide.with(view.rebateFragment)
                                .load(item?.pictUrl)
                                .apply(options)
                                .into(ivShop)
                    }else{
                        if (item?.smallImages?.size != 0) {
                            Glide.with(view.rebateFragment)
                                    .load(item?.smallImages?.get(0))
                                    .apply(options)
                                    .into(ivShop)
                        }
                    }
                }
                tvTitle?.text = item?.title
                shopName?.text = item?.nick
                tvOriginPrice?.text = formatPrice(item?.reservePrice)
                tvNumber?.text = "月销 " + item?.volume.toString()
                //设置平台
                val platform = item?.platform
                // Rows are recycled, so each matched platform sets the monthly sales visibility
                // explicitly; the SaleTab.WEIPINHUI branch uses INVISIBLE, which keeps its space
                // in the layout.
                when {
                    platform == SaleTab.TAOBAO.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_taobao)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    platform == SaleTab.JD.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_jingdong)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    platform == SaleTab.TMALL.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_tmall)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    platform == SaleTab.PINDUODUO.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_pinduoduo)
                        tvNumber?.visibility = View.VISIBLE
                    }
                    platform == SaleTab.WEIPINHUI.type -> {
                        ivTag?.setImageResource(R.mipmap.tag_vip)
                        tvNumber?.visibility = View.INVISIBLE
                    }
                }
                //优惠券
                if (item != null && item.couponAmount != 0) {
                    btnTicket?.visibility = View.VISIBLE
                    ticketSplite?.visibility = View.VISIBLE
                    btnTicket?.text = view.rebateFragment.getString(R.string.ticket_number, MoneyUtils.calculateMoney(item.couponAmount))
                } else {
                    ticketSplite?.visibility = View.GONE
                    btnTicket?.visibility = View.GONE
                }
                //分享赚
                if (item != null && item.commission != 0) {
                    btnReturn?.visibility = View.VISIBLE
                    btnReturn?.text = view.rebateFragment.getString(R.string.return_number, MoneyUtils.calculateMoney(item.commission))
                } else {
                    btnReturn?.visibility = View.GONE
                }
                //详情页
                helper?.itemView?.setOnClickListener {
                    // A null item id is passed as 0L.
                    MainActivity.toBrowserActivity(item?.couponUrl,item?.platform,item?.id ?: 0L)
                }
                //京东商品隐藏原价
                if (item?.platform != null) {
                    // For the SaleTab.JD type the original price becomes INVISIBLE; every other
                    // platform, including a null one, shows it.
                    if (item.platform?.let { it == SaleTab.JD.type } == true) {
                        tvOriginPrice?.visibility = View.INVISIBLE
                    }else{
                        tvOriginPrice?.visibility = View.VISIBLE
                    }
                }else{
                    tvOriginPrice?.visibility = View.VISIBLE
                }
                //券后价的显示
                if (item != null && item.zkFinalPrice != 0L) {
                    val discountPriceSpannerString = formatPrice(item.zkFinalPrice)
                    tvDiscountPrice?.text = discountPriceSpannerString
                } else {
                    tvOriginPrice?.visibility = View.GONE
                    tvDiscountPrice?.text = formatPrice(item?.reservePrice)
                }
            }
        }
        searchAdapter.emptyView = mLoadingLayout
        searchAdapter.bindToRecyclerView(view.rebateListView)
        return searchAdapter
    }

    /**
     * Stores the categories for filterDrop and adds one tab per category, tagged with its id, in
     * list order, so tab index i matches mCategoryList[i].
     */
    fun setNavigationData(data:List<Category1Bean>){
        mCategoryList = data
        if (mViewRef.get()?.tabLayoutView != null) {
            data.forEach {
                val tab = view.tabLayoutView.newTab().setText(it.name)
                tab.tag = it.id
                view.tabLayoutView.addTab(tab)
            }
            view.tabLayoutView.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    /**
     * When the attached adapter has an empty view, this clears that container's children and
     * detaches the adapter; the next setAdapter(data) call then builds a new one through its else
     * branch.
     */
    fun resetAdapter(){
        if (mViewRef != null && mViewRef.get()?.rebateListView != null){
            val rvAdapter = view.rebateListView.adapter
            if (rvAdapter != null) {
                val adapter = rvAdapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
                if (adapter.emptyView != null) {
                    val contentView = adapter.emptyView as ViewGroup
                    contentView.removeAllViews()
                    view.rebateListView.adapter = null
                }
            }
        }
    }

    /**
     * An empty list swaps the loading view for the empty layout; a non-empty list keeps the
     * current empty view and just replaces the rows. If no adapter is attached (after
     * resetAdapter), a new one is built first.
     */
    fun setAdapter(data: List<SearchResultBean>){
        if (mViewRef != null && mViewRef.get()?.rebateListView != null){
            val rvAdapter = view.rebateListView.adapter
            if (rvAdapter != null) {
                val adapter = rvAdapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
                if (data.isEmpty()) {
                    adapter.emptyView = mEmptyLayout
                }
                adapter.replaceData(data)
            }else{
                val adapter = setAdapter()
                if (data.isEmpty()) {
                    adapter.emptyView = mEmptyLayout
                }
                adapter.replaceData(data)
            }
        }
    }

    /**
     * The value is divided by 100 and printed with two decimals, so 1999 becomes "19.99". The
     * one-character prefix at index 0 is drawn at 70% size by the span over 0..1.
     */
    fun formatPrice(t:Long?):SpannableString{
        val df = DecimalFormat("0.00")
        val discountPriceSpannerString = SpannableString("\uffe5${df.format(t?.div(100f))}")
        discountPriceSpannerString.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return discountPriceSpannerString
    }

    /**
     * Casts the current adapter, computes the difference between the old and new rows with
     * SearchDiffCallback, and dispatches it so only changed rows are rebound.
     */
    fun notifiyData(newList:List<SearchResultBean>){
        val adapter2 = view.rebateListView.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        val oldList = adapter2.data
        val diffRet = DiffUtil.calculateDiff(SearchDiffCallback(oldList,newList))
        // The diff is worked out first; the rows are then replaced in place before it is sent.
        adapter2.data.clear()
        adapter2.data.addAll(newList)
        diffRet.dispatchUpdatesTo(adapter2)
    }

    private lateinit var mEmptyLayout:View

    private lateinit var mLoadingLayout:View

    //当前选中的排序项
    private var mFlag = 0

    /**
     * Rebuilds the filter row with one equal-weight tab per filter, tags each tab with its filter
     * id for findViewWithTag, and marks the first filter as selected.
     */
    fun setFilterData(filters: List<SaleFilterBean>?) {
        if (mViewRef != null && mViewRef.get()?.filterView != null){
            view.filterView.removeAllViews()
            mFilters = filters
            val layoutInflater = LayoutInflater.from(view.rebateFragment.context)
            filters?.forEach {
                val tabView = layoutInflater.inflate(R.layout.tab_item_common, null)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                tabView.layoutParams = params
                view.filterView.addView(tabView)
                tabView.tag = it.id
                val tvName = tabView.findViewById<TextView>(R.id.tv_tab_text)
                val ivLowHigh = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
                tvName.text = it.name
                if (it.sortable == 1) {
                    ivLowHigh.visibility = View.VISIBLE
                } else {
                    ivLowHigh.visibility = View.GONE
                }
                tabView.setOnClickListener(this)
            }
            //初始化fliter tab
            val tabView = view.filterView.getChildAt(0) ?: return
            val tvName = tabView.findViewById<TextView>(R.id.tv_tab_text)
            val ivLowHigh = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
            val filterBean = mFilters?.get(0)
            // A null first filter falls back to id 0.
            mFlag = filterBean?.id ?: 0
            tvName.text = filterBean?.name
            //fliter tab被选中则被变红
            val color = view.rebateFragment.context?.resources?.getColor(R.color.color_f55959) ?: Color.parseColor("#f55959")
            tvName.setTextColor(color)
            //判断是否有高底
            if (filterBean?.sortable == 1) {
                ivLowHigh.visibility = View.VISIBLE
            } else {
                ivLowHigh.visibility = View.GONE
            }
        }
    }

    //列表过滤器的数据
    private var mFilters:List<SaleFilterBean>? = null

    //fliter tab点击事件
    override fun onClick(v: View?) {
        // Nothing happens until setFilterData has stored filters.
        mFilters?.let {
            //判断点击的是哪个
            val tag = v?.tag as Int
            //遍历改变
            for (i in 0 until view.filterView.childCount){
                val filterDataBean = it[i]
                val tabView = view.filterView.getChildAt(i)
                val tvName = tabView.findViewById<TextView>(R.id.tv_tab_text)
                val ivLowHigh = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
                val color = view.rebateFragment.context?.resources?.getColor(R.color.color_666666) ?: Color.parseColor("#666666")
                tvName.setTextColor(color)
                if (filterDataBean.sortable == 1) {
                    ivLowHigh.setImageResource(R.mipmap.from_low_to_low)
                }
            }
            val tabView = view.filterView.findViewWithTag<View>(tag)
            val index = view.filterView.indexOfChild(tabView)
            val tvName = tabView.findViewById<TextView>(R.id.tv_tab_text)
            val ivLowHigh = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
            val color = view.rebateFragment.context?.resources?.getColor(R.color.color_f55959) ?: Color.parseColor("#f55959")
            tvName.setTextColor(color)
            // Called before mFlag is updated, so inside clickTabState the check mFlag == flag
            // tells whether the clicked tab was already selected.
            clickTabState(tag,it[index].id, ivLowHigh,it[index].sortable)
            // Clicking the selected tab again reloads nothing when it cannot sort; a sortable tab
            // goes on to selectTab(), because its direction has just flipped.
            if (it[index].sortable == 0 && mFlag == tag) {
                return
            }
            mFlag = tag
            view.rebateFragment.selectTab()
        }
    }

    /**
     * Maps a filter id to its sort direction: true means "desc", false means "asc". An id has no
     * entry until its tab is first clicked.
     */
    private val lowHigh = HashMap<Int, Boolean>()

    //改变fliter tab的状态
    private fun clickTabState(tag: Int, flag: Int, icon: ImageView, isShowLowHigh: Int): Boolean {
        if (isShowLowHigh == 0) {
            return false
        }
        val low = lowHigh[tag]
        if (low != null) {
            if (mFlag == flag) {
                if (low) {
                    lowHigh[tag] = false
                    icon.setImageResource(R.mipmap.from_low_to_high)
                } else {
                    lowHigh[tag] = true
                    icon.setImageResource(R.mipmap.from_high_to_low)
                }
                return !low
            }
            if (low) {
                icon.setImageResource(R.mipmap.from_high_to_low)
                return true
            } else {
                icon.setImageResource(R.mipmap.from_low_to_high)
            }
        } else {
            lowHigh[tag] = false
            icon.setImageResource(R.mipmap.from_low_to_high)
        }
        return false
    }

    /**
     * Finds the selected tab by its id tag and returns the filter at that position. It returns 1
     * when no filters are stored.
     */
    fun getFilterId():Int{
        val tabView = view.filterView.findViewWithTag<View>(mFlag)
        val index = view.filterView.indexOfChild(tabView)
        val bean = mFilters?.get(index)
        return bean?.id ?: 1
    }

    /**
     * Returns "" when the selected filter cannot sort; otherwise the direction comes from lowHigh,
     * and a missing entry counts as "asc".
     */
    fun getFilterSort():String{
        mFilters?.let {
            it.forEach {bean ->
                if (bean.id == mFlag && bean.sortable == 0){
                    return ""
                }
            }
        }
        return if (lowHigh[mFlag] == true) "desc" else "asc"
    }

    fun getFilterData() = mFilters

    //筛选器的下拉菜单
    private var mCategoryList: List<Category1Bean>? = null
    /**
     * Opens a four-column grid of the categories from setNavigationData as a popup over the anchor
     * view. The currently selected tab's item is disabled, and picking any other item selects the
     * matching tab.
     */
    fun filterDrop(v: View) {
        if (mCategoryList == null){
            return
        }
        val contentView = LayoutInflater.from(view.rebateFragment.context).inflate(R.layout.rebate_filter_quick_select, null, false)
        val rvFilter = contentView.findViewById<RecyclerView>(R.id.rv_filter_drop)
        val ivDrop = contentView.findViewById<ImageView>(R.id.iv_filter_up_drop)
        //初始化
        val window = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(BitmapDrawable())
        window.isOutsideTouchable = true
        window.isTouchable = true
        window.setOnDismissListener {
            setWindowAlpha(1f)
        }
        rvFilter.setHasFixedSize(true)
        rvFilter.layoutManager = GridLayoutManager(view.rebateFragment.context, 4)
        val adapter = object : CommonAdapter<Category1Bean>(view.rebateFragment.context, R.layout.item_rebate_filter, mCategoryList) {
            override fun convert(holder: ViewHolder?, t: Category1Bean?, position: Int) {
                val tvFilter = holder?.getView<TextView>(R.id.tv_filter)
                tvFilter?.text = t?.name
                if (position == view.tabLayoutView.selectedTabPosition && tvFilter != null) {
                    tvFilter.isEnabled = false
                }
                tvFilter?.setOnClickListener {
                    window.dismiss()
                    // The tab is selected 100 ms after the dismiss, on GlobalHandler's handler,
                    // using the item's adapter position as the tab index.
                    GlobalHandler.getHandler().postDelayed({
                        val tabAt = view.tabLayoutView.getTabAt(holder!!.adapterPosition)
                        tabAt?.select()
                    },100)
                }
            }
        }
        rvFilter.adapter = adapter
        ivDrop?.setOnClickListener {
            window.dismiss()
        }
        // A y offset of minus the anchor's height puts the popup's top at the anchor's top, so the
        // popup covers the anchor. The window is then dimmed to 0.3 until dismissal restores it to
        // 1.
        window.showAsDropDown(v, 0, -v.height)
        setWindowAlpha(0.3f)
    }

    /**
     * Sets the activity window's alpha and the dim-behind flag, then assigns the attributes back
     * so the change takes effect. It does nothing when the fragment has no activity.
     */
    private fun setWindowAlpha(alpha: Float) {
        val lp = view.rebateFragment.activity?.window?.attributes
        lp?.alpha = alpha
        view.rebateFragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        view.rebateFragment.activity?.window?.attributes = lp
    }
}
