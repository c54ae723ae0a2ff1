/*
 * Shows one round's totals, the user's rank and a paged list of earnings. onCreate injects
 * superId, builds the list adapter and starts three independent requests, and a pull to refresh
 * repeats all three. The totals and rank replies only set text views. getProfits shares mLastPage
 * with the load-more listener, so the offset must stay in step with what the adapter holds.
 * Replies are handled on the main thread, and each success handler drops its reply once mRv is
 * null.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.SuperApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.SuperGroupAllBean;
import com.obdelia.grapebuy.bean.SuperGroupProfitsBean;
import com.obdelia.grapebuy.bean.SuperGroupRankingBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级返明细: the user's totals for one round (superId) — all, own and friends' purchases, management, ranking —
 * the user's rank, and the orders that earned them (offset paging by 10, refresh and load more). The totals open
 * the past rounds.
 */
@Route(path = "/super/main/detail")
public class SuperRebateDetailActivity extends BaseBackActivity implements OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_super_detail_money)
    TextView tv_super_detail_money;
    @BindView(R.id.tv_super_rebate_ranking)
    TextView tv_super_rebate_ranking;
    @BindView(R.id.super_money_tv1)
    TextView super_money_tv1;
    @BindView(R.id.super_money_tv2)
    TextView super_money_tv2;
    @BindView(R.id.super_money_tv3)
    TextView super_money_tv3;

    @Autowired(name = "superId")
    long superId;

    BaseQuickAdapter<SuperGroupProfitsBean, BaseViewHolder> mAdapter;
    List<SuperGroupProfitsBean> mDatas = new ArrayList<>();
    /**
     * Empty-state view, inflated once and attached to the adapter when a refresh ends with no
     * rows.
     */
    View mEmpty;
    /**
     * An item offset: refresh sets 0 and each load more adds limit.
     */
    int mLastPage = 0;
    /**
     * Page size, and also the threshold: a reply shorter than this is taken as the last page.
     */
    int limit = 10;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_super_rebate_detail;
    }

    @Override
    protected String setTitle() {
        return "超级返明细";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the requests below, because they all read the injected superId.
        ARouter.getInstance().inject(this);
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mAdapter = new BaseQuickAdapter<SuperGroupProfitsBean, BaseViewHolder>(R.layout.item_super_profit, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SuperGroupProfitsBean item) {
                // A row's amount is the sum of three profit parts. For example, 120 + 30 + 50
                // gives 200, which MoneyUtils formats and a leading plus sign precedes.
                long profit = item.getSelfBuyProfit() + item.getExtraProfit() + item.getManageProfit();
                helper.setText(R.id.tv_profit_name, item.getFromNickname())
                        .setText(R.id.tv_profit_title, item.getItemTitle() + " x" + item.getItemNum())
                        .setText(R.id.tv_profit_time, TimeUtils.getSimpleTime(item.getCreateDate()))
                        .setText(R.id.tv_profit_money, "+" + MoneyUtils.calculateMoneyTwo(profit));
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Sets the adapter on mRv. The load-more listener on the next line is registered against
        // the same RecyclerView.
        mAdapter.bindToRecyclerView(mRv);
        // Reaching the list's end calls getProfits(false), which moves the offset on by limit
        // before requesting.
        mAdapter.setOnLoadMoreListener(() -> getProfits(false), mRv);
        mRefreshLayout.setOnRefreshListener(this);
        // The three requests are not ordered, and each reply updates its own views whenever it
        // arrives.
        getTotals();
        getRanking();
        getProfits(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getTotals();
        getRanking();
        getProfits(true);
    }

    private void getTotals() {
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuysAddAll(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data, String msg) {
                        // The body is typed as Object, so a null body or an unbound view ends
                        // here.
                        if (data == null || mRv == null) return;
                        Gson gson = new Gson();
                        // Writes the untyped data back to JSON and reads it again as
                        // SuperGroupAllBean, which turns whatever generic structure the response
                        // was parsed into into the bean.
                        SuperGroupAllBean all = gson.fromJson(gson.toJson(data), SuperGroupAllBean.class);
                        tv_super_detail_money.setText(MoneyUtils.calculateMoneyTwo(all.getTotalProfit()));
                        super_money_tv1.setText(MoneyUtils.calculateMoneyTwo(all.getLevelProfit()));
                        super_money_tv2.setText(MoneyUtils.calculateMoneyTwo(all.getManageProfit()));
                        super_money_tv3.setText(MoneyUtils.calculateMoneyTwo(all.getRankingProfit()));
                    }

                    // Errors leave the previous totals on screen.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    private void getRanking() {
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuyRanking(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuperGroupRankingBean>() {
                    @Override
                    protected void onHandleSuccess(SuperGroupRankingBean ranking, String msg) {
                        if (ranking == null || mRv == null) return;
                        // Only a positive rank is shown as a place, so rank 3 reads as 3rd place,
                        // while 0 or less reads as not ranked.
                        tv_super_rebate_ranking.setText(ranking.getRank() > 0 ? "我的排名：第" + ranking.getRank() + "名" : "我的排名：未上榜");
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    private void getProfits(boolean isRefresh) {
        // The offset is advanced before the request is sent, so a failed load more must undo it in
        // the error handler.
        mLastPage = isRefresh ? 0 : mLastPage + limit;
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuysListAll2(superId, mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<List<SuperGroupProfitsBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SuperGroupProfitsBean> profits, String msg) {
                        if (mRv == null) return;
                        // A null list counts as an empty page, so the size check below still
                        // applies.
                        List<SuperGroupProfitsBean> page = profits == null ? new ArrayList<>() : profits;
                        if (isRefresh) {
                            // A refresh replaces all rows. The empty view is attached only when
                            // the first page comes back empty.
                            mAdapter.setNewData(page);
                            if (page.isEmpty()) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                        } else {
                            mAdapter.addData(page);
                            // Clears the loading footer so the next scroll to the end can start
                            // another load.
                            mAdapter.loadMoreComplete();
                        }
                        // Fewer rows than limit means no more pages. For example, 7 of 10 switches
                        // loading more off, while a full page of 10 leaves it on.
                        if (page.size() < limit) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed refresh shows the empty state instead of keeping stale rows.
                        if (isRefresh) {
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.setEmptyView(mEmpty);
                        } else {
                            // Steps the offset back, for example from 20 to 10, so the retry after
                            // loadMoreFail advances to 20 and asks for the same rows again.
                            mLastPage -= limit;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @OnClick({R.id.ll_super_detail_money})
    public void onClick(View view) {
        // No round id is passed along to the past-rounds screen.
        ARouter.getInstance().build("/super/main/prior").navigation();
    }
}
