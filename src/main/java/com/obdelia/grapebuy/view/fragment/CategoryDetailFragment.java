/*
 * Shows a product list for one category entry. It reads the entry id, search text and platform
 * from its arguments, then fetches the filter tabs for SaleTab.CATEGORY. The tabs go to
 * ICategoryDetailPersenter, and page 0 of the first tab is loaded. Tab switch, pull-to-refresh and
 * load-more take their sort and tab id from the presenter and share mPageNo and
 * mSearchResultBeans. The first two reset to page 0 and replace the list, while load-more advances
 * the page and appends. Each request runs on the io scheduler and delivers its result on the main
 * thread.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BaseFragment;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.SearchApi;
import com.obdelia.grapebuy.bean.SaleFilterBean;
import com.obdelia.grapebuy.bean.SearchResultBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.persenter.ICategoryDetailPersenter;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view2interface.ICategoryDetailView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryDetailFragment extends BaseFragment<ICategoryDetailView,ICategoryDetailPersenter> implements View.OnClickListener, ICategoryDetailView , OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Looked up by hand after the header stub is inflated, not bound by ButterKnife. It shows the
     * search text and reacts to taps.
     */
    TextView etSearch;
    @BindView(R.id.srl_search)
    SmartRefreshLayout                     mSrlSearch;
    @BindView(R.id.fl_search_result_container)
    FrameLayout                  flContainer;

    @BindView(R.id.tl_search_result_filter) LinearLayout          tlSearchFilter;
    @BindView(R.id.segment) QMUITabSegment segment;
    @BindView(R.id.rv_search_result) RecyclerView         rvSearchResult;
    /**
     * Argument keys read in getFilterData.
     */
    public static final String ENTRY_ID     = "entry_id";//入口id
    public static final String SEARCH       = "serch";//搜索内容
    public static final String PLATFORM     = "platform";//平台
    /**
     * Defaults that apply when no arguments are given. All three values are passed unchanged to
     * every list request.
     */
    private             int      mEntry     = 0;//入口id
    private String mSearchContent;//搜索内容
    private String platform = "";//平台
    /**
     * The list currently shown. Page-0 loads replace it, load-more appends to it, and
     * onDestroyView empties it.
     */
    private List<SearchResultBean>         mSearchResultBeans;
    /**
     * Zero-based number of the last requested list page.
     */
    private                 int      mPageNo    = 0;

    @Override
    protected ICategoryDetailPersenter createPresenter() {
        return new ICategoryDetailPersenter();
    }


    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView,savedInstanceState);
        // The head stub is inflated first, and the search text, delete and message views are
        // looked up only afterwards.
        ViewStub vsHead = rootView.findViewById(R.id.vs_type_1);
        vsHead.inflate();
        etSearch = rootView.findViewById(R.id.tv_search_content);
        ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
        ImageView ivActionMessage = rootView.findViewById(R.id.iv_action_message);
        mSrlSearch.setEnableLoadMore(true);
        // Load-more does not trigger while the list is shorter than the screen.
        mSrlSearch.setEnableLoadMoreWhenContentNotFull(false);
        segment.setVisibility(View.GONE);
        ivDelete.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivActionMessage.setOnClickListener(this);
        setPageLayout();
        // The loading state stays until the first list arrives (showHide) or a request fails
        // (showError).
        showLoading();
        getFilterData();
        // The refresh and load-more listener is attached only after the first filter request has
        // been started.
        mSrlSearch.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the list object when the view is torn down, and the field keeps pointing at it.
        if(mSearchResultBeans != null){
            mSearchResultBeans.clear();
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the search text calls MainActivity.startSearch, so the host must be
        // MainActivity. The delete icon clears only the shown text, not mSearchContent, so later
        // requests still use the old search.
        switch (view.getId()){
            case R.id.tv_search_content:
                ((MainActivity)getActivity()).startSearch();
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.iv_action_message:
                // Opens the "/notification/main" route through ARouter.
                ARouter.getInstance().build("/notification/main").navigation();
                break;
        }
    }

    @OnClick(R.id.btn_back)
    void back(){
        getActivity().onBackPressed();
    }

    /**
     * These getters expose the views through the ICategoryDetailView interface.
     */
    @NotNull
    @Override
    public TextView getSearchContentView() {
        return etSearch;
    }

    @NotNull
    @Override
    public RecyclerView getSearchResultListView() {
        return rvSearchResult;
    }

    @NotNull
    @Override
    public LinearLayout getFilterView() {
        return tlSearchFilter;
    }

    /**
     * Leaving the error state also leaves the screen.
     */
    @Override
    protected void onErrorBack() {
        super.onErrorBack();
        getActivity().onBackPressed();
    }

    /**
     * Reads the arguments, then requests the filter tabs. On success with at least one tab, the
     * tabs go to the presenter and the first tab loads the list. An empty or null tab list is only
     * logged, so the loading state stays. A failure shows the error state.
     */
    private void getFilterData(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEntry = bundle.getInt(ENTRY_ID);
            mSearchContent = bundle.getString(SEARCH);
            // With arguments present, the search text cannot take focus or show a cursor, so it
            // acts only as a tap target for onClick.
            etSearch.setCursorVisible(false);
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            // Bundle.getString returns null for an absent key, and that null then replaces the
            // empty default.
            platform = bundle.getString(PLATFORM);
        }
        RetrofitFactory.getInstance(SearchApi.class)
                .getFilterTab(SaleTab.CATEGORY.getType(), platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SaleFilterBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SaleFilterBean> saleFilterBeans, String s) {
                        if (saleFilterBeans == null || saleFilterBeans.size() == 0){
                            Logger.e("当前搜索结果没有筛选条件");
                        }else {
                            mPresenter.setFilterData(saleFilterBeans);
                            getSaleLit(saleFilterBeans.get(0));
                        }
                    }

                    @Override
                    protected void onHandleError(int i, String s) {
                        Logger.e("请求搜索结果筛选条件："+s);
                        showError();
                    }
                });
    }

    /**
     * 首次加载列表数据
     * @param saleFilterBean 第一个筛选tab
     */
    private void getSaleLit(SaleFilterBean saleFilterBean) {

        // Sort is "" when getSortable() is 0 and "asc" for any other value, so a tab with sortable
        // 1 asks for ascending order. The page is the current mPageNo, which starts at 0.
        RetrofitFactory.getInstance(SearchApi.class)
                .getSaleListData(
                        mEntry, //int entryId,
                        saleFilterBean.getSortable() == 0 ? "" : "asc", //String sort,
                        mPageNo, //int pageNo,
                        platform, //String platform,
                        mSearchContent,  //String search,
                        saleFilterBean.getId()) //long filterTabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {

                    @Override
                    protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String s) {
                        // The response becomes the list that load-more later appends to.
                        mSearchResultBeans = searchResultBeans;
                        mPresenter.setAdapter(searchResultBeans);
                        // Hides the loading state shown in initView.
                        showHide();
                    }

                    @Override
                    protected void onHandleError(int i, String s) {
                        // Shows the error state, whose back action leaves the screen through
                        // onErrorBack.
                        showError();
                        Logger.e("请求搜索结果："+s);
                    }
                });
    }

    /**
     * 切换类型
     */
    public void selectTab() {
        // A tab switch restarts from page 0, with loading more on again, and replaces the list.
        mPageNo = 0;
        mSrlSearch.setNoMoreData(false);
        RetrofitFactory.getInstance(SearchApi.class)
                .getSaleListData(
                        mEntry,
                        mPresenter.getFilterSort(), //String sort,
                        mPageNo, //int pageNo,
                        platform, //String platform,
                        mSearchContent,  //String search,
                        mPresenter.getFilterId()) //long filterTabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {

                    @Override
                    protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String s) {
                        // The previous list is emptied before the new response replaces it and
                        // goes to the adapter.
                        if (mSearchResultBeans != null) {
                            mSearchResultBeans.clear();
                        }
                        mSearchResultBeans = searchResultBeans;
                        mPresenter.setAdapter(mSearchResultBeans);
                    }

                    @Override
                    protected void onHandleError(int i, String s) {
                        // On failure the old list stays shown, although mPageNo is already 0 and
                        // no-more-data has been reset.
                        Logger.e("请求搜索结果："+s);
                    }
                });
    }


    /**
     * Reloads page 0 with the presenter's current sort and tab and replaces the list. The refresh
     * indicator closes with true on success and false on failure.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNo = 0;
        // Stops any load-more in progress and allows loading more again, which
        // finishLoadMoreWithNoMoreData may have turned off.
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        RetrofitFactory.getInstance(SearchApi.class)
                .getSaleListData(
                        mEntry, //int entryId,
                        mPresenter.getFilterSort(), //String sort,
                        mPageNo, //int pageNo,
                        platform, //String platform,
                        mSearchContent,  //String search,
                        mPresenter.getFilterId()) //long filterTabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {

                    @Override
                    protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String s) {
                        if (mSearchResultBeans != null) {
                            mSearchResultBeans.clear();
                        }
                        mSearchResultBeans = searchResultBeans;
                        mPresenter.setAdapter(mSearchResultBeans);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    protected void onHandleError(int i, String s) {
                        Logger.e("请求搜索结果："+s);
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Gives users of the ICategoryDetailView interface this fragment itself.
     */
    @Override
    @NotNull public CategoryDetailFragment getCategoryDetailFragment() {
        return this;
    }

    /**
     * Requests the next page with the same entry, sort, platform, search and tab, and appends the
     * results.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the request asks for the new page.
        mPageNo++;
        RetrofitFactory.getInstance(SearchApi.class)
                .getSaleListData(
                        mEntry, //int entryId,
                        mPresenter.getFilterSort(), //String sort,
                        mPageNo, //int pageNo,
                        platform, //String platform,
                        mSearchContent,  //String search,
                        mPresenter.getFilterId()) //long filterTabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {

                    @Override
                    protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String s) {
                        // An empty or null page ends paging. The footer shows no more data, and
                        // mPageNo stays at the empty page until a refresh or tab switch resets it.
                        // For example, after pages 0 and 1, page 2 comes back empty and mPageNo
                        // remains 2.
                        if (searchResultBeans == null || searchResultBeans.size() == 0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // Appends to the list from the last page-0 load and hands the whole
                            // list to the adapter again.
                            mSearchResultBeans.addAll(searchResultBeans);
                            mPresenter.setAdapter(mSearchResultBeans);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onHandleError(int i, String s) {
                        Logger.e("请求搜索结果："+s);
                        // Undoing the increment makes the next load-more ask for the same page.
                        // For example, a failed page 2 sets mPageNo back to 1, so the retry asks
                        // for page 2 again.
                        mPageNo--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
