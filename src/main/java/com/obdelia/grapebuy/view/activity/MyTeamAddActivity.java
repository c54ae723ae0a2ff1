/*
 * Shows a paged list of the team members returned by the new-members request, with the total count
 * in two text views, and opens a member's team level screen on tap. onCreate reads addTeamType,
 * sets up the adapter and fires the first refresh; pull-to-refresh and the adapter's load-more
 * both call getTeamAdd, which moves the shared offset mLastPage before each request. The response
 * either replaces the list on refresh or appends to it, and ends load-more once a page comes back
 * shorter than limit.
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
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyTeamAddAdapter;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UserAdd;
import com.obdelia.grapebuy.bean.UserAddItem;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日新增: the members who joined the team (addTeamType 1 = today), each with their direct superior.
 */
@Route(path = "/me/my_team_add")
public class MyTeamAddActivity extends BaseBackActivity {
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
     * Shown as the adapter's empty view when a refresh returns no members or fails; mLoading is
     * shown until the first response arrives.
     */
    View mEmpty;
    View mLoading;
    MyTeamAddAdapter mMyTeamAdapter;
    List<UserAddItem> mDatas = new ArrayList<>();
    /**
     * Item offset: refresh starts at 0, each load-more adds limit.
     */
    int mLastPage = 0;
    int limit = 10;
    /**
     * Sent as the first request argument; onCreate sets it from the "addTeamType" extra, with 1
     * when the extra is absent.
     */
    int addTeamType;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team_add;
    }

    @Override
    protected String setTitle() {
        return "新增会员";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTeamType = getIntent().getIntExtra("addTeamType", 1);
        tv_add_number_title.setText("今日新增");
        initAdapter();
        getTeamAdd(true);
    }

    private void initAdapter() {
        // Inflated with no parent, because the adapter attaches these views itself when they are
        // set as its empty view.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new MyTeamAddAdapter(R.layout.item_team_add, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        mMyTeamAdapter.setEmptyView(mLoading);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getTeamAdd(true));
        // Load-more calls getTeamAdd(false), which advances mLastPage by limit before it sends the
        // request.
        mMyTeamAdapter.setOnLoadMoreListener(() -> getTeamAdd(false), mRv);
        mMyTeamAdapter.setLoadMoreView(new MyLoadView());
        // Stops load-more from firing while the list does not yet fill the screen; it is called
        // again after each refresh, once the new data is in.
        mMyTeamAdapter.disableLoadMoreIfNotFullPage();
        mMyTeamAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserAddItem item = mMyTeamAdapter.getData().get(position);
            // Passes the tapped item's superior id, user id, nickname, user code and portrait to
            // TeamLevelActivity.
            TeamLevelActivity.startAct(this, false, item.getSuperiorId(), item.getUserId(), item.getNickName(),
                    item.getUserCode(), item.getPortrait());
        });
    }

    private void getTeamAdd(boolean isRefresh) {
        if (isRefresh) {
            // A refresh always restarts at offset 0; load-more moves on by limit, so successive
            // pages ask for offsets 0, 10, 20 and so on.
            mLastPage = 0;
        } else {
            mLastPage = mLastPage + limit;
        }
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getUsersAdd(addTeamType, mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<UserAdd>() {
                    @Override
                    protected void onHandleSuccess(UserAdd userAdd, String msg) {
                        // A null body changes nothing on screen, and mLastPage keeps the offset it
                        // was advanced to.
                        if (userAdd == null) {
                            return;
                        }
                        tv_add_number.setText(String.valueOf(userAdd.getCount()));
                        personalNum.setText("共" + userAdd.getCount() + "人");
                        List<UserAddItem> list = userAdd.getUserList();
                        if (isRefresh) {
                            // Replaces all rows with the new page; a null or empty list then swaps
                            // the loading view for mEmpty.
                            mMyTeamAdapter.setNewData(list);
                            if (list == null || list.isEmpty()) {
                                mMyTeamAdapter.setEmptyView(mEmpty);
                            }
                            mMyTeamAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mMyTeamAdapter.addData(list);
                            mMyTeamAdapter.loadMoreComplete();
                        }
                        // A page shorter than limit marks the end; for example, 7 members with
                        // limit 10 means no further load-more calls.
                        if (list == null || list.size() < limit) {
                            mMyTeamAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (isRefresh) {
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        } else {
                            // Undoes the advance made before the request, so a retry asks for the
                            // same page again: a load-more that failed at offset 20 resets
                            // mLastPage to 10, and the next try asks for 20.
                            mLastPage = mLastPage - limit;
                            mMyTeamAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
