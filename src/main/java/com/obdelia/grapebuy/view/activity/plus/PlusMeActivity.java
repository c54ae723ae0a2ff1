/*
 * Shows the logged-in user's PLUS team page. A header request, getPlusTeam, fills the portrait,
 * name, code, rank or PLUS icon, area mark and team counts. A paged request, getPlusTeamList,
 * fills the member rows. onCreate and each pull-to-refresh start both requests, while load-more
 * pages only the list. Paging works through the shared offset mLastPage and the page size limit.
 * The plus value from the route decides the PLUS icon when the user has no shareholder rank.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.PlusTeamInfo;
import com.obdelia.grapebuy.bean.PlusTeamList;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * PLUS member centre, reached through "/plus/me": the user's header with the PLUS team counts, and
 * the PLUS members of the team ten at a time. plus is the caller's isPlus (1 = member).
 */
@Route(path = "/plus/me")
public class PlusMeActivity extends BaseBackActivity {

    /**
     * Read only when the shareholder index is not positive. A value of 1 shows the PLUS icon; any
     * other value hides it.
     */
    @Autowired
    int plus;

    @BindView(R.id.iv_plus_head)
    ImageView iv_plus_head;
    @BindView(R.id.plus_name_tv)
    TextView plus_name_tv;
    @BindView(R.id.tv_plus_id)
    TextView tv_plus_id;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.ll_integral_honor_ranking)
    LinearLayout llRanking;
    @BindView(R.id.tv_integral_honor_ranking)
    TextView tvRanking;
    @BindView(R.id.iv_plus_icon)
    ImageView iv_plus_icon;
    @BindView(R.id.tv_plus_all_earnings)
    TextView tv_plus_all_earnings;
    @BindView(R.id.tv_plus_me_1)
    TextView tv_plus_me_1;
    @BindView(R.id.tv_plus_me_2)
    TextView tv_plus_me_2;
    @BindView(R.id.tv_plus_me_item3)
    TextView tv_plus_me_item3;
    @BindView(R.id.refreshLayout_plus)
    SmartRefreshLayout refreshLayout_plus;
    @BindView(R.id.rv_plus)
    RecyclerView rv_plus;

    BaseQuickAdapter<PlusTeamList, BaseViewHolder> mTeamAdapter;
    /**
     * mLoading fills the list until the first page arrives; mEmpty replaces it when a refresh
     * returns nothing or fails.
     */
    View mEmpty, mLoading;
    /**
     * A row offset: 0 after a refresh, then 10, 20 ... for each load-more.
     */
    int mLastPage = 0;
    /**
     * Page size. A page shorter than this ends load-more.
     */
    int limit = 10;
    /**
     * Shared by the header and the rows: the default head image stands in while loading and on
     * error, and the picture is cropped to a circle.
     */
    RequestOptions options = new RequestOptions()
            .error(R.mipmap.default_app_head)
            .placeholder(R.mipmap.default_app_head)
            .circleCrop();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_plus_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills plus from the route extras before the header response reads it.
        ARouter.getInstance().inject(this);
        initAdapter();
        getPlusTeam();
        getPlusTeamList(true);
    }

    @Override
    protected String setTitle() {
        return "PLUS会员";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mTeamAdapter = new BaseQuickAdapter<PlusTeamList, BaseViewHolder>(R.layout.item_plus_team) {
            @Override
            protected void convert(BaseViewHolder helper, PlusTeamList item) {
                // Each row shows the name, then "ID:" with the code and 上级 with the superior's
                // name, then the PLUS date and "订单" with the order count.
                helper.setText(R.id.tv_plus_team_name, item.getNickName())
                        .setText(R.id.tv_plus_team_info, "ID:" + item.getUserCode() + "  上级:" + item.getSuperNickName())
                        .setText(R.id.tv_plus_team_date, item.getPlusDateStr())
                        .setText(R.id.tv_plus_team_order, "订单 " + item.getOrderCount());
                ImageView head = helper.getView(R.id.iv_plus_team_head);
                Glide.with(head).load(item.getPortrait()).apply(options).into(head);
            }
        };
        rv_plus.setLayoutManager(new LinearLayoutManager(this));
        rv_plus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mTeamAdapter.bindToRecyclerView(rv_plus);
        // The loading view stays until the first page swaps in rows or mEmpty.
        mTeamAdapter.setEmptyView(mLoading);
        // Each load-more advances the offset by limit and appends the result.
        mTeamAdapter.setOnLoadMoreListener(() -> getPlusTeamList(false), rv_plus);
        // A pull reloads the header and the first page together.
        refreshLayout_plus.setOnRefreshListener(refreshLayout -> {
            getPlusTeam();
            getPlusTeamList(true);
        });
    }

    private void getPlusTeam() {
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .getPlusUserTeam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PlusTeamInfo>() {
                    @Override
                    protected void onHandleSuccess(PlusTeamInfo teamInfo, String msg) {
                        // A null result leaves the header as it was.
                        if (teamInfo == null) return;
                        Glide.with(iv_plus_head)
                                .load(teamInfo.getPortrait())
                                .apply(options)
                                .into(iv_plus_head);
                        plus_name_tv.setText(teamInfo.getNickName());
                        tv_plus_id.setText(teamInfo.getUserCode() + "");
                        int shareholderIdx = teamInfo.getShareholderIdx();
                        // A positive shareholder index shows "No." plus the index (2 gives "No.2")
                        // and hides the PLUS icon.
                        if (shareholderIdx > 0) {
                            llRanking.setVisibility(View.VISIBLE);
                            tvRanking.setText("No." + shareholderIdx);
                            iv_plus_icon.setVisibility(View.GONE);
                        } else {
                            llRanking.setVisibility(View.GONE);
                            iv_plus_icon.setVisibility(plus == 1 ? View.VISIBLE : View.GONE);
                        }
                        // Level 0 hides the mark but keeps its space. Levels 1 to 3 show 省, 市 or
                        // 区. Any other value leaves the view unchanged.
                        switch (teamInfo.getAgentLevel()) {
                            case 0:
                                tv_plus_area.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                tv_plus_area.setVisibility(View.VISIBLE);
                                tv_plus_area.setText("省");
                                break;
                            case 2:
                                tv_plus_area.setVisibility(View.VISIBLE);
                                tv_plus_area.setText("市");
                                break;
                            case 3:
                                tv_plus_area.setVisibility(View.VISIBLE);
                                tv_plus_area.setText("区");
                                break;
                        }
                        // Concatenating with "" turns each count into text before it reaches
                        // setText.
                        tv_plus_all_earnings.setText(teamInfo.getUserCount() + "");
                        tv_plus_me_1.setText("今日新增 " + teamInfo.getUserCountDayAdd());
                        tv_plus_me_2.setText("本月新增 " + teamInfo.getUserCountMouthAdd());
                        tv_plus_me_item3.setText("直属 " + teamInfo.getUserCountLevel1() + " / 间接 " + teamInfo.getUserCountLevel2());
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // On error only a toast appears, and the header keeps its old values.
                        toast(msg);
                    }
                });
    }

    /**
     * With isRefresh true it restarts at offset 0 and replaces the list; with false it advances by
     * limit and appends. A short page ends load-more.
     */
    private void getPlusTeamList(boolean isRefresh) {
        // The offset runs 0 after a refresh, then 10, 20, and so on for each load-more.
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .getPlusUserTeamList(mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refreshLayout_plus != null) {
                        refreshLayout_plus.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<List<PlusTeamList>>() {
                    @Override
                    protected void onHandleSuccess(List<PlusTeamList> members, String msg) {
                        if (isRefresh) {
                            mTeamAdapter.setNewData(members);
                            // The empty view appears only when a refresh returns a null or empty
                            // list.
                            if (members == null || members.isEmpty()) {
                                mTeamAdapter.setEmptyView(mEmpty);
                            }
                        } else if (members != null) {
                            mTeamAdapter.addData(members);
                            mTeamAdapter.loadMoreComplete();
                        }
                        // A short or null page ends paging. For example, 4 members against a limit
                        // of 10 calls loadMoreEnd. A full page of 10 leaves load-more open for the
                        // next request.
                        if (members == null || members.size() < limit) {
                            mTeamAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed refresh clears the list and shows the empty view. A failed
                        // load-more rolls the offset back, so a failure at offset 30 returns it to
                        // 20 and the retry asks for 30 again.
                        if (isRefresh) {
                            mTeamAdapter.setNewData(null);
                            mTeamAdapter.setEmptyView(mEmpty);
                        } else {
                            mLastPage -= limit;
                            mTeamAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
