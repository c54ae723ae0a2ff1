/*
 * Shows a paged list of income records and two income totals, optionally narrowed by a platform
 * type read from the arguments. loadIncome is the single loader. A refresh (the first load or a
 * pull-to-refresh) resets pageIndex to 0 and replaces the rows. A load-more raises pageIndex and
 * appends rows. doFinally stops the pull-to-refresh indicator whatever the outcome. initViews must
 * run before the first loadIncome because the callbacks use adapter and emptyView.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IncomesFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.income_rv)
    RecyclerView mIncomeRv;
    @BindView(R.id.money1_tv)
    TextView money1;
    @BindView(R.id.money2_tv)
    TextView money2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    List<IncomeResult> results = new ArrayList<>();
    /**
     * Zero-based index of the last page requested.
     */
    int pageIndex = 0;
    View emptyView;
    View loadingView;


    IncomeDetailAdapter adapter;
    /**
     * The adapter calls this when the list scrolls near its end.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {  //上拉加载
            loadIncome(false);
        }
    };

    @Override
    protected View getScrollableView() {
        return mIncomeRv;
    }

    public static IncomesFragment newInstance() {
        return new IncomesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income2;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static final int typeNone = 0;
    public static final int typeTaobao = 1;
    public static final int typeJd = 2;
    public static final int typePinduoduo = 3;
    public static final String incomeTypeKey = "incom_type";
    /**
     * Sent to getIncomes as the type. typeNone leaves the default titles in place.
     */
    int incomeType = typeNone;

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, which equals typeNone.
            incomeType = bundle.getInt(incomeTypeKey);
        }
        initViews();
        loadIncome(true);
    }

    private void loadIncome(boolean isRefresh) {
        if (isRefresh) {
            // Example: the first load asks for page 0, a load-more asks for page 1, and a failure
            // at that point brings pageIndex back to 0.
            pageIndex = 0;
        } else {
            pageIndex += 1;
        }

        RetrofitFactory.getInstance(WalletApi.class).getIncomes(pageIndex, incomeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishRefresh())
                .subscribe(new BaseObserver<IncomeItemBean>() {
                    @Override
                    protected void onHandleSuccess(IncomeItemBean bean, String hint) {
                        // money1 is null once the views are unbound, so a late response is
                        // dropped.
                        if (money1 == null) return;
                        money1.setText(MoneyUtils.format(bean.getIncomeByPlatform()));
                        money2.setText(MoneyUtils.format(bean.getIncomeByPlatformAndBroken()));
                        List<IncomeResult> data = bean.getResults();
                        if (isRefresh) {
                            adapter.setNewData(data);
                            // Turns load-more off when the new rows do not fill the screen.
                            adapter.disableLoadMoreIfNotFullPage();

                            // Data replaces the loadingView placeholder. The empty view is shown
                            // only when the page has no rows.
                            if (data==null || data.isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.addData(data);
                            adapter.loadMoreComplete();
                            boolean hasMore = bean.getHasMore();
                            if (!hasMore) {
                                // Shows the end state and stops further load-more requests.
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String hint) {
                        // Server and transport errors both land here. A failed refresh clears stale
                        // rows and shows the empty view. A failed load-more keeps the existing rows
                        // and shows the retry state.
                        if (isRefresh) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(emptyView);
                        } else {
                            // Rolls the page back so a retry asks for the same page: a failed page
                            // 2 returns pageIndex to 1, and the retry raises it to 2 again.
                            pageIndex -= 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void finishRefresh() throws Exception {
        // Null after the views are unbound.
        if (mRefreshLayout == null) return;
        mRefreshLayout.finishRefresh();
    }

    private void initViews() {
        // Both placeholder views are inflated without a parent so the adapter can attach them
        // later.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.empty_loading, null, false);
        if (incomeType == typeTaobao) {
            tv1.setText("淘宝/天猫累计(元)");
            tv2.setText("淘宝/天猫被动(元)");
        } else if (incomeType == typeJd) {
            tv1.setText("京东累计(元)");
            tv2.setText("京东被动(元)");
        } else if (incomeType == typePinduoduo) {
            tv1.setText("拼多多累计(元)");
            tv2.setText("拼多多被动(元)");
        }
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new IncomeDetailAdapter(R.layout.item_income_detail2, results);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mIncomeRv);
        // The MyLoadView set below replaces this SimpleLoadMoreView.
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(loadMoreListener, mIncomeRv);
        adapter.setLoadMoreView(new MyLoadView());
        adapter.setEnableLoadMore(true);
        // The loading placeholder shows until the first response replaces it.
        adapter.setEmptyView(loadingView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadIncome(true);
    }
}
