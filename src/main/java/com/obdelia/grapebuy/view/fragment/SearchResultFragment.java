/*
 * Shows product search results for one query across five platform tabs, with paging,
 * pull-to-refresh and a saved search history. initView calls getFilterData, which reads the
 * fragment arguments, picks the starting tab and requests that platform's filter list. The first
 * filter in that list drives the first page through getSaleLit. Picking another tab repeats the
 * filter request; submitting new text, refreshing and loading more call the same two search
 * endpoints with the sort and filter id the presenter currently holds. All of these share the
 * fields platform, mSearchContent and mPageNo, and each search response replaces or extends
 * mSearchResultBeans before it goes to the presenter's adapter.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BaseFragment;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.SearchApi;
import com.obdelia.grapebuy.bean.SaleFilterBean;
import com.obdelia.grapebuy.bean.SearchBean;
import com.obdelia.grapebuy.bean.SearchResultBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.persenter.ISearchResultPersenter;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.view2interface.ISearchResultView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own click listener for the delete icon, the message icon and the search field, and
 * as the refresh and load-more listener of the SmartRefreshLayout.
 */
public class SearchResultFragment extends BaseFragment<ISearchResultView, ISearchResultPersenter> implements View.OnClickListener, ISearchResultView, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Argument keys read by getFilterData: ENTRY holds a serializable SaleTab, SEARCH holds the
     * query text, and PLATFORM holds a platform type string that must match one of the five tab
     * types to preselect a tab.
     */
    public static final String ENTRY = "entry";
    public static final String SEARCH = "serch";
    public static final String PLATFORM = "platform";
    /**
     * Not bound by annotation; initView looks it up by id after the view stub has been inflated.
     */
    EditText etSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.fl_search_result_container)
    FrameLayout flContainer;
    @BindView(R.id.tl_search_result_filter)
    LinearLayout tlSearchFilter;
    @BindView(R.id.segment)
    QMUITabSegment tabSegment;
    private String mSearchContent;
    /**
     * Default entry type sent with filter requests; getFilterData replaces it with the type of the
     * SaleTab passed in the arguments.
     */
    private String mEntry = SaleTab.SEARCH.getType();
    /**
     * Empty until arguments or a tab selection set it. Every request sends it, and comparing it
     * with the WEIPINHUI type decides which search endpoint is called.
     */
    private String platform = "";
    @BindView(R.id.srl_search)
    SmartRefreshLayout mSrlSearch;
    /**
     * Zero-based page index shared by all search requests. Tab selection, selectTab and onRefresh
     * reset it to 0, onLoadMore raises it, and a failed load-more lowers it again.
     */
    private int mPageNo = 0;
    /**
     * The list currently handed to the presenter's adapter; load-more appends to this same list in
     * place.
     */
    private List<SearchResultBean> mSearchResultBeans;
    private Gson gson = new Gson();

    @Override
    protected ISearchResultPersenter createPresenter() {
        return new ISearchResultPersenter();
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
        super.initView(rootView, savedInstanceState);
        // Inflating the stub first means any views it holds are in the hierarchy when the lookups
        // below run.
        ViewStub view_stub = rootView.findViewById(R.id.vs_type_1);
        view_stub.inflate();

        etSearch = rootView.findViewById(R.id.tv_search_content);
        // Enabled but not focusable, so a tap reaches onClick instead of opening the keyboard;
        // onClick switches editing on explicitly.
        etSearch.setEnabled(true);
        etSearch.setCursorVisible(false);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
        ImageView ivActionMessage = rootView.findViewById(R.id.iv_action_message);
        mSrlSearch.setEnableLoadMore(true);
        // Load-more only triggers once the results fill the screen, so a short first page does not
        // immediately ask for page 1.
        mSrlSearch.setEnableLoadMoreWhenContentNotFull(false);
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_f85855));
        // Converts 13dp to pixels for the current screen density.
        tabSegment.setTabTextSize(DensityUtils.dp2px(getContext(), 13));
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Tab order is fixed: indexes 0 to 4 here must match the switch in the tab listener and
        // the selectTab calls in getFilterData.
        tabSegment.addTab(new QMUITabSegment.Tab("淘宝"));
        tabSegment.addTab(new QMUITabSegment.Tab("天猫"));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.pinduoduo)));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.weipinhui_name)));
        tabSegment.notifyDataChanged();


        ivDelete.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivActionMessage.setOnClickListener(this);
        // Runs before the tab listener below is registered, and issues its own filter request for
        // the starting platform.
        getFilterData();
        mSrlSearch.setOnRefreshLoadMoreListener(this);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Maps the tab index to a platform type in the same order the tabs were added.
                switch (index) {
                    case 0:
                        platform = SaleTab.TAOBAO.getType();
                        break;
                    case 1:
                        platform = SaleTab.TMALL.getType();
                        break;
                    case 2:
                        platform = SaleTab.JD.getType();
                        break;
                    case 3:
                        platform = SaleTab.PINDUODUO.getType();
                        break;
                    case 4:
                        platform = SaleTab.WEIPINHUI.getType();
                        break;
                }
                hideInputKeyboard(etSearch);
                // A new platform starts at its first page and may have more pages even if the last one ran out.
                mPageNo = 0;
                mSrlSearch.setNoMoreData(false);
                // Fetches the filter list for the current entry and the newly chosen platform;
                // results are loaded only after it arrives.
                RetrofitFactory.getInstance(SearchApi.class)
                        .getFilterTab(mEntry, platform)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<List<SaleFilterBean>>() {
                            @Override
                            protected void onHandleSuccess(List<SaleFilterBean> saleFilterBeans, String msg) {
                                // With no filters, no result request is made and the list keeps
                                // whatever it showed before.
                                if (saleFilterBeans == null || saleFilterBeans.size() == 0) {
                                    Logger.e("当前搜索结果没有筛选条件");
                                    return;
                                }
                                mPresenter.setFilterData(saleFilterBeans);
                                // The first filter is used as the default sort and filter id for
                                // page 0 of the new platform.
                                getSaleLit(saleFilterBeans.get(0));

                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                Logger.e("请求搜索结果筛选条件：" + msg);
                            }
                        });
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's send or search action, or a hardware Enter key press, and
                // ignores the Enter key's release.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String content = etSearch.getText().toString();
                    // Blank or whitespace-only text is rejected and returns false, so the action
                    // is left unconsumed and nothing is searched.
                    if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                        return false;
                    }
                    mSearchContent = content;
                    // Reloads the current platform from page 0 with the new text; the filter list
                    // is not fetched again.
                    selectTab();
                    // Puts the field back into its non-editing state, so the next tap goes through
                    // onClick again.
                    etSearch.setCursorVisible(false);
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    hideInputKeyboard(etSearch);
                    List<SearchBean> history = getHistory();
                    if (history == null) {
                        history = new ArrayList<>();
                    }
                    try {
                        // Drops any earlier entry with the same text before re-adding it at the
                        // front; for example, history [a, b, c] searched with b becomes [b, a, c].
                        Iterator<SearchBean> iterator = history.iterator();
                        while (iterator.hasNext()) {
                            SearchBean searchBean = iterator.next();
                            if (searchBean.getName().equals(content)) {
                                iterator.remove();
                            }
                        }
                        // New entries always carry id 0.
                        history.add(0, new SearchBean(0, content));
                        String value = gson.toJson(history);
                        // Saved as JSON under the same "history" key that getHistory reads back.
                        SPUtils.getInstance().setValue("history", value);
                        // Broadcast only within the app through LocalBroadcastManager after the
                        // history is saved.
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns null when nothing is stored yet, otherwise the stored JSON parsed back into a list
     * of SearchBean.
     */
    public List<SearchBean> getHistory() {
        String string = SPUtils.getInstance().getValue("history", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return gson.fromJson(string, new TypeToken<List<SearchBean>>() {
        }.getType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first search response arrives.
        if (mSearchResultBeans != null) {
            mSearchResultBeans.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_message:
                // Opens the route by path through ARouter.
                ARouter.getInstance().build("/notification/main").navigation();
                break;
            case R.id.iv_delete:
                // Clears the text only; no request is made and the current results stay.
                etSearch.setText("");
                break;
            case R.id.tv_search_content:
                // Switches the field into editing mode, puts the cursor after the last character
                // and forces the keyboard open.
                etSearch.setFocusable(true);
                etSearch.setCursorVisible(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                etSearch.setSelection(etSearch.length());
                showKeyboard();
                break;
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        // Leaves the screen through the hosting activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * ISearchResultView accessors that return this fragment and its views.
     */
    @NotNull
    @Override
    public SearchResultFragment getSearchResultFragment() {
        return this;
    }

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

    @Override
    protected void onErrorBack() {
        super.onErrorBack();
        // After the base error handling, the screen is closed through the activity's back
        // handling.
        getActivity().onBackPressed();
    }

    private void getFilterData() {
        // Without arguments, the defaults stay: the SaleTab.SEARCH entry type and an empty
        // platform go into the filter request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            SaleTab entry = (SaleTab) bundle.getSerializable(ENTRY);
            mEntry = entry.getType();
            mSearchContent = bundle.getString(SEARCH);
            etSearch.setText(mSearchContent);
            // A platform string that matches none of the five types selects no tab here, but it is
            // still sent with every request.
            platform = bundle.getString(PLATFORM);
            if (platform.equals(SaleTab.TAOBAO.getType())) {
                tabSegment.selectTab(0);
            } else if (platform.equals(SaleTab.TMALL.getType())) {
                tabSegment.selectTab(1);
            } else if (platform.equals(SaleTab.JD.getType())) {
                tabSegment.selectTab(2);
            } else if (platform.equals(SaleTab.PINDUODUO.getType())) {
                tabSegment.selectTab(3);
            } else if (platform.equals(SaleTab.WEIPINHUI.getType())) {
                tabSegment.selectTab(4);
            }
        }
        // Same filter request as the tab listener: on success the presenter receives the filters,
        // and the first one loads page 0.
        RetrofitFactory.getInstance(SearchApi.class)
                .getFilterTab(mEntry, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SaleFilterBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SaleFilterBean> saleFilterBeans, String msg) {
                        if (saleFilterBeans == null || saleFilterBeans.size() == 0) {
                            Logger.e("当前搜索结果没有筛选条件");
                            return;
                        }
                        mPresenter.setFilterData(saleFilterBeans);
                        getSaleLit(saleFilterBeans.get(0));

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.e("请求搜索结果筛选条件：" + msg);
                    }
                });
    }

    /**
     * Loads page mPageNo with the given filter, replacing the shown list; the vip endpoint takes
     * its arguments in a different order than searchSale.
     */
    private void getSaleLit(SaleFilterBean saleFilterBean) {
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(saleFilterBean.getSortable() == 0 ? "" : "asc", mPageNo, platform, mSearchContent, saleFilterBean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // The response list becomes the shown list, replacing the reference
                            // rather than copying into the old list.
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(searchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            // On error the presenter receives null for its adapter.
                            mPresenter.setAdapter(null);
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .searchSale(mSearchContent, saleFilterBean.getSortable() == 0 ? "" : "asc", mPageNo, platform, saleFilterBean.getId())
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
                            mPresenter.setAdapter(null);
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        }
    }

    /**
     * Re-runs the search for the current platform and text from page 0, using the sort and filter
     * id the presenter currently holds instead of the first filter.
     */
    public void selectTab() {
        mPageNo = 0;
        mSrlSearch.setNoMoreData(false);
        // Sends an analytics event whose code depends on the platform; no event is sent when
        // platform matches none of the five types.
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            UMengLog.event(getContext(), "003005", "5");
        } else if (SaleTab.TAOBAO.getType().equals(platform)) {
            UMengLog.event(getContext(), "003005", "1");
        } else if (SaleTab.TMALL.getType().equals(platform)) {
            UMengLog.event(getContext(), "003005", "2");
        } else if (SaleTab.JD.getType().equals(platform)) {
            UMengLog.event(getContext(), "003005", "3");
        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            UMengLog.event(getContext(), "003005", "4");
        }
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // A list that has already loaded is replaced. If none has loaded yet,
                            // the response becomes the list, or the presenter shows its empty
                            // state when the response has no list.
                            if (mSearchResultBeans != null) {
                                mSearchResultBeans.clear();
                            } else if (searchResultBeans == null) {
                                mPresenter.setEmpty();
                                return;
                            }
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(mSearchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            // On error only a log entry is written, and the shown list stays as it
                            // was.
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .searchSale(mSearchContent, mPresenter.getFilterSort(), mPageNo, platform, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // Same rule as the vip branch above: an existing list is replaced, and
                            // with no list yet, a null response shows the empty state.
                            if (mSearchResultBeans != null) {
                                mSearchResultBeans.clear();
                            } else if (searchResultBeans == null) {
                                mPresenter.setEmpty();
                                return;
                            }
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(mSearchResultBeans);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                        }
                    });
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads page 0 with the current sort and filter id.
        mPageNo = 0;
        // Ends any running load-more and clears the no-more-data flag, so paging can continue
        // after the refresh.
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
                            // If no list has loaded yet, the refresh response becomes the list.
                            if (mSearchResultBeans != null) {
                                mSearchResultBeans.clear();
                            }
                            mSearchResultBeans = searchResultBeans;
                            mPresenter.setAdapter(mSearchResultBeans);
                            // Reports success to the refresh header only after the adapter has the
                            // new list.
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            // On failure the header is told the refresh failed and the shown list
                            // is kept.
                            refreshLayout.finishRefresh(false);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .searchSale(mSearchContent, mPresenter.getFilterSort(), mPageNo, platform, mPresenter.getFilterId())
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page index is raised before the request, so the request asks for the next page; for
        // example, 0 becomes 1.
        mPageNo++;
        if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(SearchApi.class)
                    .getVipSaleListData(mPresenter.getFilterSort(), mPageNo, platform, mSearchContent, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // An empty or null page ends paging with the no-more-data state, and
                            // mPageNo keeps its raised value.
                            if (searchResultBeans == null || searchResultBeans.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // Appends to the shown list in place and hands the whole list to
                                // the adapter again.
                                mSearchResultBeans.addAll(searchResultBeans);
                                mPresenter.setAdapter(mSearchResultBeans);
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            // Steps the index back after a failed request; for example, if page 2
                            // fails, mPageNo returns to 1 and the next load-more asks for page 2
                            // again.
                            mPageNo--;
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        } else {
            RetrofitFactory.getInstance(SearchApi.class)
                    .searchSale(mSearchContent, mPresenter.getFilterSort(), mPageNo, platform, mPresenter.getFilterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<SearchResultBean>>() {
                        @Override
                        protected void onHandleSuccess(List<SearchResultBean> searchResultBeans, String msg) {
                            // Same paging rules as the vip branch: an empty page ends paging, and
                            // a non-empty page is appended.
                            if (searchResultBeans == null || searchResultBeans.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mSearchResultBeans.addAll(searchResultBeans);
                                mPresenter.setAdapter(mSearchResultBeans);
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            Logger.e("请求搜索结果：" + msg);
                            // Restores the previous page index so the failed page is retried on
                            // the next load-more.
                            mPageNo--;
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        }
    }

    /**
     * Hides the keyboard using the window token of the given view, with no flags.
     */
    protected void hideInputKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the field only just became focusable in
        // onClick.
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, focus moves to the result list and away from other views
        // such as the search field.
        rvSearchResult.setFocusable(true);
        rvSearchResult.requestFocus();
    }
}
