/*
 * Shows a paged list of past income records in a pull-to-refresh RecyclerView. onCreate builds the
 * adapter and the loading, empty and header views, then asks for the first page. Pull-to-refresh
 * restarts from offset 0, and the adapter's load-more callback asks for the next block. Both paths
 * go through getTeamInfo, which keeps the request offset in mLastPage and, on the main thread,
 * either replaces or appends adapter rows and sets load-more end, load-more failure or the empty
 * view. mDatas mirrors the rows received. getIncomeAll separately fills tv_super_detail_money from
 * the wallet endpoint.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.SuperApi;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ProfitIncomeAllBean;
import com.obdelia.grapebuy.bean.SuperGroupIncomeBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/super/main/prior")
public class SuperRebatePriorDetailActivity extends BaseBackActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Built in initAdapter. The callbacks in getTeamInfo assume it is non-null, so it must be
     * created before any request is sent.
     */
    private BaseQuickAdapter mAdapter = null;


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter: requests go straight from this activity through
        // RetrofitFactoryNew.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_super_rebate_prior;
    }

    /**
     * mLoading is the empty view shown until the first response arrives; mEmpty replaces it when a
     * refresh yields no rows or fails. headView sits above the rows.
     */
    View mLoading;
    View mEmpty;
    View headView;
    @BindView(R.id.tv_super_detail_money)
    TextView tv_super_detail_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before initAdapter and before the first request.
        ARouter.getInstance().inject(this);
        // initAdapter dereferences mRv and mRefreshLayout, so those bound fields must already be
        // set at this point. The first page is then requested as a refresh.
        initAdapter();
        getTeamInfo(true);
    }

    @Override
    protected String setTitle() {
        return "往期明细";
    }

    @Override
    protected void onBack() {
    	onBackPressed();
    }


    private void initAdapter() {

        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
         mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
         headView = LayoutInflater.from(this).inflate(R.layout.view_fff_15, null, false);


        // The adapter is created over mDatas. Each row shows a title and four amounts, and each
        // amount is a long passed through MoneyUtils.calculateMoneyTwo.
        mAdapter = new BaseQuickAdapter<SuperGroupIncomeBean, BaseViewHolder>(R.layout.item_super_prior, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, SuperGroupIncomeBean item) {


                LinearLayout ll_prior_bg = helper.getView(R.id.ll_prior_bg);
                // Rows cycle through three background images
                int p = helper.getLayoutPosition() % 3;
                // Layout position counts the header view as 0. So the first data row has position
                // 1 and gets bg2, the second gets bg3, the third bg1, and so on.
                if (p == 0) {
                    ll_prior_bg.setBackgroundResource(R.mipmap.super_deatil_bg1);
                } else if (p == 1) {
                    ll_prior_bg.setBackgroundResource(R.mipmap.super_deatil_bg2);
                } else {
                    ll_prior_bg.setBackgroundResource(R.mipmap.super_deatil_bg3);
                }




                helper.setText(R.id.num_tv, item.getTitle());
                long totalProfit = item.getTotalProfit();
                String s = MoneyUtils.calculateMoneyTwo(totalProfit);
                helper.setText(R.id.tv_super_detail_money, s);

                long levelProfit = item.getLevelProfit();
                String s1 = MoneyUtils.calculateMoneyTwo(levelProfit);
                helper.setText(R.id.super_money_tv1, s1);

                long manageProfit = item.getManageProfit();
                String s2 = MoneyUtils.calculateMoneyTwo(manageProfit);
                helper.setText(R.id.super_money_tv2, s2);

                long RankingProfit = item.getRankingProfit();
                String s3 = MoneyUtils.calculateMoneyTwo(RankingProfit);
                helper.setText(R.id.super_money_tv3, s3);

            }
        };

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(mLoading);
        // Header and footer stay visible while the empty view is shown.
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.setFooterViewAsFlow(false);
        mAdapter.setHeaderView(headView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamInfo(true);
            }
        });


        // Passing mRv lets the adapter trigger load-more when the user scrolls to the end of the
        // list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTeamInfo(false);
            }
        }, mRv);

    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    public static final String ID = "id";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state: mLastPage is a row offset, not a page number, and it advances by limit rows on
     * each load-more.
     */
    List<SuperGroupIncomeBean> mDatas = new ArrayList<>();
    int mLastPage = 0;
    int limit = 10;

    private void getTeamInfo(final boolean isRefresh) {
        // Offset example with limit 10: a refresh requests offset 0, the first load-more 10 and
        // the second 20. A load-more failure handled by onHandleError steps back by 10, so the
        // next attempt repeats the same offset.
        if (isRefresh)
            mLastPage = 0;
        else
            mLastPage = mLastPage + limit;
        RetrofitFactoryNew
                .getInstance(SuperApi.class)
                .getSuperBuysList(mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success or failure, ending the pull-to-refresh spinner in both
                    // cases. The null check guards against a refresh layout that is no longer
                    // bound.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<List<SuperGroupIncomeBean>>() {

                    @Override
                    protected void onHandleSuccess(List<SuperGroupIncomeBean> teamBean, String msg) {
                       // A null list changes nothing: rows, empty view and load-more state stay as
                       // they were.
                       if (teamBean == null) {
                           return;
                       }
                       try {
                           if (isRefresh) {
                               // An empty first page clears the rows and swaps the loading view
                               // for mEmpty.
                               if (teamBean.size() == 0) {
                                   mAdapter.setNewData(null);
                                   mAdapter.setEmptyView(mEmpty);
                               } else {
                                   mAdapter.setNewData(teamBean);
                                   // Position 0 is the header view, which is redrawn along with
                                   // the new rows.
                                   mAdapter.notifyItemChanged(0);
                                   // Turns load-more off when the rows do not fill the screen, so
                                   // it is not triggered straight away.
                                   mAdapter.disableLoadMoreIfNotFullPage();
                                   mDatas.clear();
                                   mDatas.addAll(teamBean);
                                   // A short page means there is no more data. For example, 7 rows
                                   // with limit 10 ends load-more.
                                   if (teamBean.size() < limit) {
                                       mAdapter.loadMoreEnd();
                                   }
                               }
                           } else {
                               // Load-more appends to the existing rows and resets the load-more
                               // footer, then checks for a short page as the refresh branch does.
                               mAdapter.addData(teamBean);
                               mAdapter.loadMoreComplete();
                               mDatas.addAll(teamBean);
                               if (teamBean.size() < limit) {
                                   mAdapter.loadMoreEnd();
                               }
                           }
                       } catch (Exception e) {
                           // Any exception while applying the data, on either path, clears the
                           // list and shows mEmpty.
                           e.printStackTrace();
                           mAdapter.setNewData(null);
                           mAdapter.setEmptyView(mEmpty);
                       }
                    }

                    // On a refresh, a server error code leaves the list empty with mEmpty showing,
                    // the same as a transport error below. A failed load-more keeps the loaded rows.
                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (!isRefresh) {
                            // Undoing the increment made in getTeamInfo keeps the offset pointing
                            // at the block that failed; loadMoreFail lets the user retry it from
                            // the footer.
                            mLastPage -= limit;
                            mAdapter.loadMoreFail();
                            return;
                        }
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the list is cleared on a refresh.
                        super.onError(e);
                        // A transport failure during load-more leaves the loaded rows in place.
                        if (!isRefresh) return;
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(mEmpty);
                    }
                });
    }

    /**
     * Requests the user's wallet and shows its group-buy income, formatted by
     * MoneyUtils.calculateMoneyTwo, in tv_super_detail_money. Server error codes are ignored, and
     * transport errors get only the base handling.
     */
    private void getIncomeAll()
    {
        RetrofitFactoryNew.getInstance(WalletApi.class)
                .getUserWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProfitIncomeAllBean>() {
                    @Override
                    protected void onHandleSuccess(ProfitIncomeAllBean datas, String msg) {
                        tv_super_detail_money.setText(MoneyUtils.calculateMoneyTwo(datas.getGroupBuyIncome()));
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
