/*
 * Shows a paged list of sale items for one platform, taken from the "rebate_come" argument, under
 * a tab row of top-level categories and a row of filter options. Startup chains three requests:
 * the category list fills the tabs through the presenter, then the filter list is fetched, and the
 * first filter drives the first page of results. Tab selection, pull-to-refresh and load-more each
 * request the list again from the shared fields mPageNo, mSearchContent and mCategoryId, plus the
 * presenter's current filter sort and id. Every list request branches on whether platform equals
 * SaleTab.WEIPINHUI's type, and that branch's call takes no category id. Responses are observed on
 * the main thread, where the shared fields and views are updated.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.obdelia.base.BaseFragment;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.CategoryApi;
import com.obdelia.grapebuy.api.SearchApi;
import com.obdelia.grapebuy.bean.Category1Bean;
import com.obdelia.grapebuy.bean.SaleFilterBean;
import com.obdelia.grapebuy.bean.SearchResultBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.persenter.IRebatePersenter;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view2interface.IRebateView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The presenter reaches the views through the IRebateView getters below. The fragment is also its
 * own click, tab-selection and refresh/load-more listener, so all of those callbacks meet in this
 * one class.
 */
public class RebateFragment extends BaseFragment<IRebateView, IRebatePersenter> implements IRebateView, View.OnClickListener, TabLayout.OnTabSelectedListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_rebate)
    RecyclerView rvRebate;
    @BindView(R.id.tl_search_result_filter)
    LinearLayout tlSearchFilter;
    @BindView(R.id.tl_rebate_filter)
    TabLayout tlRebateFilter;
    @BindView(R.id.srl_rebate)
    SmartRefreshLayout mSrlRebate;
    @BindView(R.id.iv_filter_drop)
    ImageView ivFilterDrop;
    /**
     * Starts as the SEARCH type but is overwritten in initView from the fragment arguments before
     * any request is sent.
     */
    private String platform = SaleTab.SEARCH.getType();
    TextView etSearch;
    /**
     * List currently shown: selectTab and onRefresh replace it, while onLoadMore appends each new
     * page to it.
     */
    private List<SearchResultBean> mSearchResultBeans;
    /**
     * Zero-based page index sent with every list request; selectTab and onRefresh reset it to 0,
     * and onLoadMore moves it forward.
     */
    private int mPageNo = 0;
    /**
     * Name of the selected category, sent as the search text; it starts as the first category's
     * name once categories load.
     */
    private String mSearchContent;
    /**
     * Id of the selected category, read from the tab tag; only the non-WEIPINHUI requests send it.
     */
    private int mCategoryId;
    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected IRebatePersenter createPresenter() {
        return new IRebatePersenter();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_rebate;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        ViewStub vsHead = rootView.findViewById(R.id.vs_type_1);
        // Views inside a ViewStub's layout exist only after inflate(), so this must run before the
        // findViewById calls below.
        vsHead.inflate();
        // A clickable root consumes touches, so they do not fall through to views underneath this
        // fragment.
        rootView.setClickable(true);
        etSearch = rootView.findViewById(R.id.tv_search_content);
        // The search field is not edited here; with no cursor and no focus it acts as a button
        // whose click opens search in MainActivity.
        etSearch.setCursorVisible(false);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
        ImageView ivActionMessage = rootView.findViewById(R.id.iv_action_message);
        ivDelete.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivActionMessage.setOnClickListener(this);
        // Removed again in onDestroyView, so the two calls must stay paired.
        getTabLayoutView().addOnTabSelectedListener(this);
        //刷新内容相关设置
        mSrlRebate.setEnableLoadMore(true); //启用上拉加载功能
        //设置没有满一页的内容是否也能加载更多 true为可以，false为不能
        mSrlRebate.setEnableLoadMoreWhenContentNotFull(false);
        //设置监听,写的是本界面的，因为本界面继承了OnRefreshLoadMoreListener
        mSrlRebate.setOnRefreshLoadMoreListener(this);
        // Precondition: the arguments must exist and hold a SaleTab under "rebate_come", otherwise
        // this throws before any request is made.
        SaleTab come = (SaleTab) getArguments().getSerializable("rebate_come");
        platform = come.getType();
        // Starts the category → filter → first page request chain; nothing is shown until it
        // completes.
        getCategory();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops tab events from reaching this fragment after its views are gone.
        getTabLayoutView().removeOnTabSelectedListener(this);
    }

    @OnClick(R.id.btn_back)
    void back() {
        // Closes the screen through the host activity's back handling.
        getActivity().onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Handles the three views registered with this listener in initView.
        switch (v.getId()) {
            case R.id.iv_delete:
                // Only clears the text; no new request is sent.
                etSearch.setText("");
                break;
            case R.id.tv_search_content:
                ((MainActivity) getActivity()).startSearch();
                break;
            case R.id.iv_action_message:
                ARouter.getInstance().build("/notification/main").navigation();
                break;
        }
    }

    @NotNull
    @Override
    public RebateFragment getRebateFragment() {
        return this;
    }

    @NotNull
    @Override
    public RecyclerView getRebateListView() {

        return rvRebate;
    }

    @NotNull
    @Override
    public TabLayout getTabLayoutView() {

        return tlRebateFilter;
    }

    @NotNull
    @Override
    public LinearLayout getFilterView() {
        return tlSearchFilter;
    }

    /**
     * 获取一级目录的筛选条件和内容
     */
    private void getCategory() {
        RetrofitFactory.getInstance(CategoryApi.class)
                .category(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<Category1Bean>>() {
                    @Override
                    protected void onHandleSuccess(ArrayList<Category1Bean> category1Beans, String msg) {
                        // A null or empty category list stops the chain here: no tabs, no filter
                        // request and an empty list.
                        if (category1Beans == null || category1Beans.size() == 0) {
                            return;
                        }
                        // The first category becomes the default selection, so the first page
                        // request uses its name and id.
                        mSearchContent = category1Beans.get(0).getName();
                        mCategoryId = category1Beans.get(0).getId();
                        // onTabSelected reacts only once the presenter holds filter data, so the
                        // first page is requested through getFilterData and not through tab
                        // callbacks.
                        mPresenter.setNavigationData(category1Beans);
                        getFilterData();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.e("获取导航失败:" + msg);
                    }
                });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab changes before the filter data exists are ignored, since the list requests need the
        // presenter's filter sort and id.
        if (mPresenter.getFilterData() != null) {
            mSearchContent = tab.getText().toString();
            // The tab tag must be a non-null Integer category id; unboxing a null tag throws.
            mCategoryId = (int) tab.getTag();
            // A new tab runs a fresh page-0 request for the chosen category.
            selectTab();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 请求条件（筛选条件）接口
     */
    public void getFilterData() {
        // On success the presenter stores the filters and the first filter loads a page; an empty
        // reply is only logged and the list stays empty.
        RetrofitFactory.getInstance(SearchApi.class)
                .getFilterTab(platform, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SaleFilterBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SaleFilterBean> saleFilterBeans, String msg) {
                        if (saleFilterBeans != null && saleFilterBeans.size() != 0) {
                            mPresenter.setFilterData(saleFilterBeans);
                          // The first filter is the default one for the opening page.
                          getSaleLit(saleFilterBeans.get(0));
                        } else {
                            Logger.e("当前搜索结果没有筛选条件");
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.e("请求搜索结果筛选条件：" + msg);
                        showError();
                    }
                });

    }

    /**
     * 通过categoryId 请求数据
     */
    private void getSaleLit(SaleFilterBean saleFilterBean) {
        // Only platforms other than WEIPINHUI send mCategoryId; WEIPINHUI filters by the search
        // text and the filter id.
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(saleFilterBean.getSortable()==0?"":"asc", mPageNo, platform,
                            mSearchContent, saleFilterBean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // Replaces the list outright; at startup mPageNo is still 0, so this
                            // is the first page.
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(searchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            showError();
                            Logger.e("请求搜索结果：" + msg);

                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getSaleListData(mCategoryId, saleFilterBean.getSortable() == 1 ? "asc" : "", mPageNo, platform
                            , mSearchContent, saleFilterBean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(searchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            showError();
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        }
    }

    /**
     * 选中 父级目录tab
     */
    public void selectTab() {
        // A new category always starts again from page 0, with loading more on again.
        mPageNo = 0;
        // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData from the previous
        // category.
        mSrlRebate.setNoMoreData(false);
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            if (mSearchResultBeans != null) {
                                // The old list is emptied, then the reference moves to the new
                                // response list.
                                mSearchResultBeans.clear();
                            }
                            mSearchResultBeans = searchResultBeans;
                            // Unlike onRefresh, the tab path resets the adapter before giving it
                            // the new list.
                            mPresenter.resetAdapter();
                            mPresenter.setAdapter(mSearchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            // On failure only a log is written; the list keeps the previous
                            // category's items.
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getSaleListData(mCategoryId, mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            if (mSearchResultBeans != null) {
                                mSearchResultBeans.clear();
                            }
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.resetAdapter();
                            mPresenter.setAdapter(mSearchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        }

    }

    //下拉刷新监听
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always reloads page 0 with the current category and filter.
        mPageNo = 0;
        // Ends any load-more still running and clears an earlier no-more-data state, so paging can
        // continue after the refresh.
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            if (mSearchResultBeans != null) {
                                mSearchResultBeans.clear();
                            }
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(mSearchResultBeans);
                            // The refresh indicator is closed on both outcomes, with true on
                            // success and false on error.
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            refreshLayout.finishRefresh(false);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getSaleListData(mCategoryId, mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            if (mSearchResultBeans != null) {
                                mSearchResultBeans.clear();
                            }
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(mSearchResultBeans);
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            refreshLayout.finishRefresh(false);
                        }
                    });
        }
    }

    //上拉加载监听
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number moves forward before the request, and back again if the request fails.
        mPageNo++;

        // Same branch as the other list requests: WEIPINHUI omits mCategoryId.
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // A null or empty page ends paging with finishLoadMoreWithNoMoreData
                            // until a refresh or tab change clears it. mPageNo stays advanced:
                            // after pages 0 and 1, an empty page 2 leaves it at 2.
                            if (searchResultBeans != null && searchResultBeans.size() != 0) {
                                // Appends to the list in mSearchResultBeans and gives the whole
                                // combined list to the adapter again.
                                mSearchResultBeans.addAll(searchResultBeans);
                                mPresenter.setAdapter(mSearchResultBeans);
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            // Rolls the page back so a retry asks for the same page: a failed
                            // request for page 3 leaves mPageNo at 2, and the next load-more asks
                            // for 3 again.
                            mPageNo--;
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getSaleListData(mCategoryId, mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            if (searchResultBeans != null && searchResultBeans.size() != 0) {
                                mSearchResultBeans.addAll(searchResultBeans);
                                mPresenter.setAdapter(mSearchResultBeans);
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            mPageNo--;
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        }

    }

    @NotNull
    @Override
    public ImageView getFilterDropView() {
        // Exposes the filter drop arrow to the presenter.
        return ivFilterDrop;
    }

    @OnClick(R.id.iv_filter_drop)
    public void filterDrop(View v) {
        // The presenter decides how the filter drop-down opens, using the clicked view.
        mPresenter.filterDrop(v);
    }
}
