/*
 * Shows the total withdrawn, from the "withdraw" intent extra, above a paged list of withdrawals
 * loaded by getWithdrawDetail. The first load and pull-to-refresh ask for page 0 and replace the
 * list; the adapter's load-more asks for the next page and appends. mLastPage is shared by both
 * and is rolled back when a load-more fails. The refresh indicator stops after either outcome. The
 * list shows a loading view until the first answer, then an empty view if that answer had no rows
 * or failed.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.WithdrawDetailAadpter;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ResultsBean;
import com.obdelia.grapebuy.bean.WithdrawBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细: the amount withdrawn so far (extra "withdraw", fen) over the withdrawals, page by page.
 */
@Route(path = "/me/withdraw_detail")
public class WithdrawDetailActivity extends BaseBackActivity {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRv;
    View mEmpty;
    View mLoading;
    WithdrawDetailAadpter mAdapter;
    List<ResultsBean> mDatas = new ArrayList<>();
    /**
     * Page number: refresh asks for page 0, each load-more for the next one.
     */
    int mLastPage = 0;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this activity makes its requests directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected String setTitle() {
        return "提现明细";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView sumTv = findViewById(R.id.tv_withdraw_sum);
        // A missing extra shows as zero.
        sumTv.setText(MoneyUtils.calculateMoney(getIntent().getIntExtra("withdraw", 0)));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRv = findViewById(R.id.rv);
        // Both are inflated without a parent because the adapter attaches them itself as its empty
        // view.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mAdapter = new WithdrawDetailAadpter(R.layout.item_withdraw_detail, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.bindToRecyclerView(mRv);
        // The loading view stays until the first response swaps in the empty view or the rows.
        mAdapter.setEmptyView(mLoading);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getWithdrawDetail(true));
        mAdapter.setOnLoadMoreListener(() -> getWithdrawDetail(false), mRv);
        mAdapter.setLoadMoreView(new MyLoadView());
        // Turns load-more off while the rows do not fill the screen, so a short list does not
        // request another page.
        mAdapter.disableLoadMoreIfNotFullPage();
        getWithdrawDetail(true);
    }

    private void getWithdrawDetail(boolean isRefresh) {
        if (isRefresh) {
            mLastPage = 0;
        } else {
            // The page advances before the call, so after pages 0 and 1 the next load-more asks
            // for 2. onHandleError undoes the step.
            mLastPage++;
        }
        RetrofitFactory.getInstance(WalletApi.class)
                .getWithdrawDetail(mLastPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // There is no indicator to stop on a destroyed activity.
                    if (!isDestroyed()) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<WithdrawBean>() {
                    @Override
                    protected void onHandleSuccess(WithdrawBean withdrawBean, String msg) {
                        List<ResultsBean> results = withdrawBean.getResults();
                        if (isRefresh) {
                            // setNewData replaces the rows; if results are empty, the empty view
                            // set below is shown.
                            mAdapter.setNewData(results);
                            if (results == null || results.isEmpty()) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            // Checked again because the row count has just changed.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(results);
                            mAdapter.loadMoreComplete();
                        }
                        // This applies to both paths: a last page, even page 0, ends load-more
                        // with its end view.
                        if (!withdrawBean.getHasMore()) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (isRefresh) {
                            // A failed refresh clears the list and shows the empty view instead of
                            // old rows.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(mEmpty);
                        } else {
                            // Restores the page number so the retried load-more asks for the same
                            // page.
                            mLastPage--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
