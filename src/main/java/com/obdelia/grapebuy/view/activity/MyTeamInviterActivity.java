/*
 * Shows one user's invites from a recent time window as a paged list, with the inviter's portrait,
 * name and count in the header. ARouter fills the route arguments in onCreate before anything
 * reads them. initAdapter then builds the adapter that every response callback uses, and
 * getTeamInfo loads the first page. Pull-to-refresh and load-more go through the same getTeamInfo,
 * and they share mLastPage, an offset that moves by limit and falls back when a load-more fails.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyTeamInviterAdapter;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UserInvites;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/my_team_inviter")
public class MyTeamInviterActivity extends BaseBackActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Placeholders that are swapped in as the adapter's empty view: mLoading until the first
     * response, and mEmpty after an empty or failed refresh.
     */
    View mEmpty;
    View mLoading;
    MyTeamInviterAdapter mMyTeamAdapter;
    List<UserInvites> mDatas = new ArrayList<>();
    /**
     * This is a row offset, not a page index, so with limit 10 the requests ask for 0, 10, 20 and
     * so on.
     */
    int mLastPage = 0;

    int limit = 10;

    @BindView(R.id.imageView14)
    ImageView ivLogo;
    /**
     * These four route arguments are set only by the inject call in onCreate; targetUserId picks
     * whose invites are queried.
     */
    @Autowired
    long inviteCount;
    @Autowired
    long targetUserId;
    @Autowired
    String inviteName;
    @Autowired
    String invitePortrait;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    //排名
    @BindView(R.id.personal_num)
    TextView personalNum;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team_inviter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getTeamInfo and the header code below, which read the injected fields.
        ARouter.getInstance().inject(this);
        initAdapter();
        getTeamInfo(true);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_app_head)
                .circleCrop();
        // A failed portrait load shows the default head, and circleCrop rounds whichever image is
        // drawn.
        Glide.with(this).load(invitePortrait).apply(options).into(ivLogo);
       // An empty name keeps the text from the layout.
       if(!TextUtils.isEmpty(inviteName)){
           tv_add_number.setText(inviteName);
       }
        // For example, inviteCount 5 shows "排名(5人)".
        personalNum.setText("排名(" + inviteCount + "人)");
    }

    @Override
    protected String setTitle() {
        return "查看邀请人";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new MyTeamInviterAdapter(R.layout.item_team_inviter, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        // The loading view stays until a response swaps in mEmpty or real rows.
        mMyTeamAdapter.setEmptyView(mLoading);
        // Keeps any header and footer visible while the empty view is shown.
        mMyTeamAdapter.setHeaderFooterEmpty(true, true);
        mMyTeamAdapter.setFooterViewAsFlow(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamInfo(true);
            }
        });
        mMyTeamAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mMyTeamAdapter.disableLoadMoreIfNotFullPage();
        mMyTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTeamInfo(false);
            }
        }, mRv);
        // This replaces the SimpleLoadMoreView set above, so MyLoadView is the footer that shows.
        mMyTeamAdapter.setLoadMoreView(new MyLoadView());
        mMyTeamAdapter.setEnableLoadMore(true);
        mMyTeamAdapter.setEmptyView(mLoading);
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    /**
     * With isRefresh true it restarts at offset 0 and replaces the list; otherwise it asks for the
     * next limit rows and appends them.
     */
    private void getTeamInfo(boolean isRefresh) {
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage = mLastPage + limit;
        }
        // The window ends now and starts AppConfig.DAY_TIME_INTERVAL milliseconds earlier, and
        // both ends are formatted by TimeUtils.getTime.
        long end = System.currentTimeMillis();
        long start = end - AppConfig.DAY_TIME_INTERVAL;
        String endTime = TimeUtils.getTime(end);
        String startTime = TimeUtils.getTime(start);
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getUserInvites(targetUserId, startTime, endTime, mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<List<UserInvites>>() {
                    @Override
                    protected void onHandleSuccess(List<UserInvites> teamBean, String msg) {
                        // A null body changes nothing, so on the first load the loading view
                        // stays.
                        if (teamBean == null) {
                            return;
                        }
                        try {
                            if (isRefresh) {
                                // A refresh with no rows clears the list and shows mEmpty instead
                                // of the loading view.
                                if (teamBean.size() == 0) {
                                    mMyTeamAdapter.setNewData(null);
                                    mMyTeamAdapter.setEmptyView(mEmpty);
                                } else {
                                    mMyTeamAdapter.setNewData(teamBean);
                                    mMyTeamAdapter.notifyItemChanged(0);
                                }
                                // Turns off load-more again if the refreshed rows do not fill the
                                // screen.
                                mMyTeamAdapter.disableLoadMoreIfNotFullPage();
                            } else {
                                mMyTeamAdapter.addData(teamBean);
                                mMyTeamAdapter.loadMoreComplete();
                                // A short page marks the end, for example 7 rows with limit 10, so
                                // no further load-more is requested.
                                if (teamBean != null && teamBean.size() < limit) {
                                    mMyTeamAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed refresh clears the list; a failed load-more keeps the rows
                        // already shown and only reports the failed page.
                        if (!isRefresh) {
                            // Rolls the offset back so a retry asks for the same rows: a failed
                            // request at 20 returns to 10, and the next load-more asks for 20
                            // again.
                            mLastPage -= limit;
                            mMyTeamAdapter.loadMoreFail();
                            return;
                        }
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handling, only a refresh clears the list, and a failed
                        // load-more keeps the rows already shown.
                        if (!isRefresh) return;
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }
                });
    }

}
