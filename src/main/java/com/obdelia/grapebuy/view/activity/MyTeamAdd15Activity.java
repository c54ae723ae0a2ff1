/*
 * Lists team members ranked by invitations within the last AppConfig.DAY_TIME_INTERVAL, loaded
 * page by page. getUsersInvite serves both pull-to-refresh and load-more, moving mLastPage as an
 * item offset and replacing or appending adapter data. Before the first response the loading view
 * is the empty view; an empty result or a failed refresh swaps in the empty-team view. Row clicks
 * open either the member's invitees or the member's level screen.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyTeamAdd15Adapter;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UsersInvite;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 15日新增: the team members ranked by how many people they invited in the last AppConfig.DAY_TIME_INTERVAL.
 * A row's right half opens that member's invitees, its left half the member's profile.
 */
@Route(path = "/me/my_team_add_15")
public class MyTeamAdd15Activity extends BaseBackActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_add_number_title)
    TextView tv_add_number_title;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    @BindView(R.id.personal_num)
    TextView personalNum;
    /**
     * The two placeholders are inflated once and swapped in as the adapter's empty view.
     */
    View mEmpty;
    View mLoading;
    MyTeamAdd15Adapter mMyTeamAdapter;
    /**
     * Handed to the adapter at creation; rows are read back through getData.
     */
    List<UsersInvite> mDatas = new ArrayList<>();
    /**
     * Item offset: refresh starts at 0, each load-more adds limit.
     */
    int mLastPage = 0;
    /**
     * Page size; a page shorter than this marks the list as fully loaded.
     */
    int limit = 10;
    /**
     * Count from the intent, shown as is and never refreshed here.
     */
    long userCountDay15Add;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team_add15;
    }

    @Override
    protected String setTitle() {
        return "邀请排名";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userCountDay15Add = getIntent().getLongExtra("userCountDay15Add", 0);
        tv_add_number_title.setText("15日新增");
        tv_add_number.setText(String.valueOf(userCountDay15Add));
        initAdapter();
        getUsersInvite(true);
    }

    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new MyTeamAdd15Adapter(R.layout.item_team_add15, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        // The loading view shows until the first response replaces it.
        mMyTeamAdapter.setEmptyView(mLoading);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getUsersInvite(true));
        mMyTeamAdapter.setOnLoadMoreListener(() -> getUsersInvite(false), mRv);
        mMyTeamAdapter.setLoadMoreView(new MyLoadView());
        // Turns load-more off while the rows do not fill the screen.
        mMyTeamAdapter.disableLoadMoreIfNotFullPage();
        mMyTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's current data, which refreshes replace.
            UsersInvite item = mMyTeamAdapter.getData().get(position);
            if (view.getId() == R.id.ll_team_add_15_right) {
                ARouter.getInstance().build("/me/my_team_inviter")
                        .withString("inviteName", item.getNickName())
                        .withString("invitePortrait", item.getPortrait())
                        .withLong("inviteCount", item.getInviteCount())
                        .withLong("targetUserId", item.getUserId())
                        .navigation(this);
            } else if (view.getId() == R.id.ll_team_add_15_left) {
                // The left half passes this member's id, nickname, code and portrait to
                // TeamLevelActivity.
                TeamLevelActivity.startAct(this, false, 0, item.getUserId(), item.getNickName(), item.getUserCode(), item.getPortrait());
            }
        });
    }

    private void getUsersInvite(boolean isRefresh) {
        // Offsets advance by limit: a refresh requests offset 0, then successive load-mores
        // request 10, 20 and so on.
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage = mLastPage + limit;
        }
        // The window is recomputed on each call, so a later load-more uses a slightly later range
        // than the first page.
        long end = System.currentTimeMillis();
        long start = end - AppConfig.DAY_TIME_INTERVAL;
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getUsersInvite(TimeUtils.getTime(start), TimeUtils.getTime(end), mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<List<UsersInvite>>() {
                    @Override
                    protected void onHandleSuccess(List<UsersInvite> list, String msg) {
                        // A null body leaves the list and offset as they were.
                        if (list == null) {
                            return;
                        }
                        if (isRefresh) {
                            // Replaces all rows; an empty page switches to the empty-team view.
                            mMyTeamAdapter.setNewData(list);
                            if (list.isEmpty()) {
                                mMyTeamAdapter.setEmptyView(mEmpty);
                            }
                            mMyTeamAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // Appends the page and clears the load-more spinner.
                            mMyTeamAdapter.addData(list);
                            mMyTeamAdapter.loadMoreComplete();
                        }
                        // Shows how many rows are loaded so far, not a server total.
                        personalNum.setText("排名(" + mMyTeamAdapter.getData().size() + "人)");
                        // A short page, for example 7 rows when limit is 10, ends load-more.
                        if (list.size() < limit) {
                            mMyTeamAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (isRefresh) {
                            // A failed refresh clears the rows and shows the empty-team view.
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        } else {
                            // Rolls the offset back so the retry asks for the same page: a failure
                            // at 20 resets it to 10, and the next load-more requests 20 again.
                            mLastPage = mLastPage - limit;
                            mMyTeamAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
