/*
 * Shows a paged, pull-to-refresh list of orders for one platform and tab taken from the fragment
 * arguments. Pull-to-refresh and onResume reset the page counter to 0 and replace the list, while
 * load-more increments it and appends. All three paths go through getOrderData, which fetches from
 * OrderApi on an IO thread and updates mOrderList on the main thread. The adapter renders
 * mOrderList directly, picking a platform icon, store name, status label, dates and formatted
 * price for each row.
 */
package com.obdelia.grapebuy.persenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.base.BaseFragment
import com.obdelia.base.BasePresenter
import com.obdelia.config.SaleTab
import com.obdelia.grapebuy.R
import com.obdelia.grapebuy.api.OrderApi
import com.obdelia.grapebuy.bean.OrderBean
import com.obdelia.grapebuy.http.BaseObserver
import com.obdelia.grapebuy.http.RetrofitFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.text.SimpleDateFormat

class OrderListFragment : BaseFragment<Any, BasePresenter<Any>>() {

    private lateinit var rvOrderPager: RecyclerView

    override fun createPresenter(): BasePresenter<Any>? = null

    override fun createViewLayoutId(): Int = R.layout.fragment_pager_order

    private val mOrderList = mutableListOf<OrderBean>()
    /**
     * Zero-based index of the last requested page, shared by the refresh and load-more listeners
     * and the error rollback.
     */
    private var pageOn: Int = 0
    private var mTab: Int = 0

    private lateinit var svlRefresh: SmartRefreshLayout

    private lateinit var platform: String

    @SuppressLint("SimpleDateFormat")
    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        rvOrderPager = rootView.findViewById(R.id.rv_order_pager)
        val bundle = arguments
        // Missing arguments fall back to the TAOBAO platform type and tab 0.
        platform = bundle?.getString("key") ?: SaleTab.TAOBAO.type//淘宝
        mTab = bundle?.getInt("tab") ?: 0
        svlRefresh = rootView.findViewById(R.id.srv_order_pager)
        // Refresh always restarts at page 0, and the successful result replaces the whole list.
        svlRefresh.setOnRefreshListener { refreshLayout ->
            pageOn = 0
            getOrderData(true, pageOn, refreshLayout)
        }
        // The counter is advanced before the request; onHandleError steps it back if the load
        // fails.
        svlRefresh.setOnLoadMoreListener { refreshLayout ->
            pageOn++
            getOrderData(false, pageOn, refreshLayout)
        }
        // One formatter instance is reused by every row binding, all of which run on the main
        // thread.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        rvOrderPager.setHasFixedSize(true)
        rvOrderPager.layoutManager = LinearLayoutManager(context)
        // The adapter is backed by mOrderList itself, so clearing or appending to that list plus
        // notifyDataSetChanged is how rows change.
        val OrderPageAdapter = object : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order_page, mOrderList) {
            override fun convert(helper: BaseViewHolder?, item: OrderBean) {
                // Any type other than the four listed platforms gets the JD icon.
                when (item.type) {
                    SaleTab.TAOBAO.type -> helper?.setImageResource(R.id.iv_order_come, R.mipmap.order_taobao)
                    SaleTab.TMALL.type -> helper?.setImageResource(R.id.iv_order_come, R.mipmap.order_tmall)
                    SaleTab.PINDUODUO.type -> helper?.setImageResource(R.id.iv_order_come, R.mipmap.order_pinduoduo)
                    SaleTab.WEIPINHUI.type -> helper?.setImageResource(R.id.iv_order_come, R.mipmap.order_weipinhui)
                    else -> helper?.setImageResource(R.id.iv_order_come, R.mipmap.order_jd)
                }
                // The shop title is preferred, and the seller nick is used only when the title is
                // empty.
                if (TextUtils.isEmpty(item.sellerShopTitle)) {
                    if (!TextUtils.isEmpty(item.sellerNick)) {
                        helper?.setText(R.id.tv_order_store, item.sellerNick)
                    }
                } else {
                    helper?.setText(R.id.tv_order_store, item.sellerShopTitle)
                }

                // Only the codes 0 to 3 and -1 set a label.
                when (item.status) {
                    0 -> helper?.setText(R.id.tv_order_state, "未结算")
                    1 -> helper?.setText(R.id.tv_order_state, "待结算")
                    2 -> helper?.setText(R.id.tv_order_state, "已结算")
                    3 -> helper?.setText(R.id.tv_order_state, "已退款")
                    -1 -> helper?.setText(R.id.tv_order_state, "无效")
                }

                helper?.setText(R.id.tv_order_name, item.itemTitle)
                // An earningTime of 0 is taken to mean there is no earning time yet, so the
                // shorter string with only the creation time is used.
                if (item.earningTime != 0L) {
                    helper?.setText(R.id.tv_order_info, getString(R.string.order_info_detail, item.parentOrderId, sdf.format(item.createTime), sdf.format(item.earningTime)))
                } else {
                    helper?.setText(R.id.tv_order_info, getString(R.string.order_info_detail_noend, item.parentOrderId, sdf.format(item.createTime)))
                }
                val img = helper?.getView<ImageView>(R.id.iv_order_img)
                if (img != null) {
                    Glide.with(img).load(item.pictUrl).apply(RequestOptions().centerCrop().error(R.drawable.ic_default_download).placeholder(R.drawable.ic_default_download)).into(img)
                }
                helper?.setText(R.id.tv_order_price, formatPrice(item.payPrice))
                item.itemNum
                helper?.setText(R.id.tv_order_number, "x${item.itemNum}");

            }

            // Price is stored in cents; the currency sign is drawn smaller
            fun formatPrice(t: Int?): SpannableString {
                val df = DecimalFormat("0.00")
                // For example, 1999 becomes 19.99 and the text reads ￥19.99.
                val discountPriceSpannerString = SpannableString("￥${df.format(t?.div(100.0F))}")
                // The span covers only index 0, the currency sign, drawing it at 70% size.
                discountPriceSpannerString.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return discountPriceSpannerString
            }


        }
        OrderPageAdapter.bindToRecyclerView(rvOrderPager)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_empty, null, false)
        OrderPageAdapter.emptyView = emptyView
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume. No layout is passed, so no refresh or
        // load-more indicator is finished here.
        pageOn = 0
        // Clears any earlier no-more-data state so that load-more works again after the reload.
        svlRefresh.setNoMoreData(false)
        getOrderData(true, pageOn, null)
    }

    /**
     * Loads one page for the current platform and tab; isRefrush selects replace or append, and
     * refreshLayout is null when no indicator needs finishing.
     */
    private fun getOrderData(isRefrush: Boolean, page: Int, refreshLayout: RefreshLayout?) {
        val instance = RetrofitFactory.getInstance(OrderApi::class.java)
        instance.getOrderList(page,platform,mTab).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<OrderBean>>() {
                    override fun onHandleSuccess(t: List<OrderBean>, msg: String?) {
                        val body = t
                        // An empty load-more page with an indicator ends paging and returns before
                        // the list is touched.
                        if (body.isEmpty() && !isRefrush) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                                return
                            }
                        }
                        // A refresh clears the old rows first so the new page replaces them
                        // instead of being appended.
                        if (isRefrush) {
                            mOrderList.clear()
                        }
                        mOrderList.addAll(body)
                        (rvOrderPager.adapter)?.notifyDataSetChanged()
                        if (isRefrush) {
                            refreshLayout?.finishRefresh()
                        } else
                            refreshLayout?.finishLoadMore()
                    }

                    override fun onHandleError(code: Int, msg: String?) {
                        // The rollback runs only if no newer load has moved pageOn. For example,
                        // if pageOn goes 2→3 and that load fails, it returns to 2, so the next
                        // load-more asks for page 3 again.
                        if (!isRefrush && pageOn == page) pageOn--
                        if (isRefrush) refreshLayout?.finishRefresh() else refreshLayout?.finishLoadMore()
                    }
                })
    }
}
