/*
 * Lists income records for one platform type in a list that supports pull-to-refresh and loads
 * more rows on scroll. Both refresh and load-more go through getIncomeData, which asks WalletApi
 * for one page on an IO thread and applies the result on the main thread. A refresh replaces the
 * rows and a load-more appends them. mLastPage is the state the two paths share, and it moves only
 * when a page arrives.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.IncomeDetailAdapter;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.bean.IncomeItemBean;
import com.obdelia.grapebuy.bean.IncomeResult;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Argument key read in initView. A missing key gives getInt's default of 0, the same value as
     * ALL.
     */
    public static final String INCOME_TYPE = "incom_type";
//  类型(0为全部,1为淘宝,2为京东,3为拼多多)
    public static final  int ALL = 0;
    public static final  int TAOBAO = 1;
    public static final  int JINDONG = 2;
    public static final  int PINDUODUO = 3;

    @BindView(R.id.income_rv)
    RecyclerView mIncomeRv;
    /**
     * Inflated in initAdapter. It becomes the adapter's empty view when a refresh returns no rows
     * or fails.
     */
    View mEmpty;
    /**
     * Used as the empty view while the first request is pending, so the list shows a loading state
     * instead of nothing.
     */
    View mLoading;
    IncomeDetailAdapter mIncomeDetailAdapter;
    List<IncomeResult> mDatas = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Index of the last page loaded. A refresh sets it to 0 and each successful load-more raises it
     * by one. For example, refresh asks for page 0, and the next two scrolls
     * ask for pages 1 and 2.
     */
    int mLastPage = 0;
    /**
     * Sent unchanged with every page request, so refresh and load-more stay on the same type.
     */
    int incomeType = 0;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_income;
    }

    /**
     * Called by the adapter when the user scrolls to the footer. It asks for the page after
     * mLastPage and never resets the page.
     */
    BaseQuickAdapter.RequestLoadMoreListener onLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getIncomeData(false);
        }
    };

    @Override
    protected View getPageView() {
        return mIncomeRv;
    }


    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            incomeType = arguments.getInt(INCOME_TYPE);
        }
        // Must come before the request, because the response handlers read mIncomeDetailAdapter
        // and mEmpty, which initAdapter creates.
        initAdapter();
       getIncomeData(true);
    }

    private void getIncomeData(boolean isRefresh) {
        // page is final, so the callbacks below see the page this call asked for and not whatever
        // mLastPage holds when they run. Since mLastPage changes only on success, a failed
        // load-more is retried with the same number. With mLastPage at 2, the request asks for 3
        // and fails, and the next scroll asks for 3 again.
        final int page;
        if (isRefresh) {
           mLastPage = 0;
           page = 0;
        } else {
            page = mLastPage + 1;
        }

        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the adapter and views may be touched.
        RetrofitFactory.getInstance(WalletApi.class)
                .getIncomeDetail(page, incomeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout == null) {
                        return;
                    }
                    mRefreshLayout.finishRefresh();
                })
                .subscribe(new BaseObserver<IncomeItemBean>() {
                    @Override
                    protected void onHandleSuccess(IncomeItemBean datas, String msg) {
                        mLastPage = page;
                        List<IncomeResult> results = datas.getResults();
                        if (isRefresh) {
                            mIncomeDetailAdapter.setNewData(results);
                            // Turns load-more off when the first page does not fill the screen, so
                            // a short list does not at once ask for page 1.
                            mIncomeDetailAdapter.disableLoadMoreIfNotFullPage();
                            if (results == null || results.isEmpty()) {
                                mIncomeDetailAdapter.setEmptyView(mEmpty);
                            }
                        } else {
                            mIncomeDetailAdapter.addData(results);
                            mIncomeDetailAdapter.loadMoreComplete();
                            // When there are no more pages, loadMoreEnd shows the end footer and
                            // stops further load-more calls.
                            if (!datas.getHasMore()) {
                                mIncomeDetailAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Server and transport errors both land here. A failed refresh empties the
                        // list and shows the empty view. A failed load-more keeps the rows already
                        // shown and marks only the footer as failed.
                        if (isRefresh) {
                            mIncomeDetailAdapter.setNewData(new ArrayList<>());
                            mIncomeDetailAdapter.setEmptyView(mEmpty);
                        } else {
                            mIncomeDetailAdapter.loadMoreFail();
                        }
                    }

                });
    }


    private void initAdapter() {
        mEmpty = LayoutInflater.from(getContext())
                .inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(getContext())
                .inflate(R.layout.empty_loading, null, false);
        mRefreshLayout.setOnRefreshListener(this);
        mIncomeDetailAdapter = new IncomeDetailAdapter(R.layout.item_income_detail, mDatas);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mIncomeRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mIncomeDetailAdapter.bindToRecyclerView(mIncomeRv);
        // MyLoadView replaces this three lines down, so MyLoadView is the footer that ends up
        // shown.
        mIncomeDetailAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mIncomeDetailAdapter.disableLoadMoreIfNotFullPage();
        mIncomeDetailAdapter.setOnLoadMoreListener(onLoadMoreListener, mIncomeRv);
        mIncomeDetailAdapter.setLoadMoreView(new MyLoadView());
        mIncomeDetailAdapter.setEnableLoadMore(true);
        // Shown until the first response; the success or error handler swaps in mEmpty when there
        // are no rows.
        mIncomeDetailAdapter.setEmptyView(mLoading);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getIncomeData(true);
    }

    public static IncomeDetailFragment newInstance() {
        // Sets no arguments, so a fragment made this way keeps incomeType at 0 and lists all
        // types.
        return new IncomeDetailFragment();
    }
}
