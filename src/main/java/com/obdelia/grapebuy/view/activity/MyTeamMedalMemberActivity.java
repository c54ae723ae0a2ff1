/*
 * Shows a paged list of the team members holding the medal grade given in the "medal_grade" extra,
 * with a banner image picked for that grade and the member count. Refresh and load-more both call
 * getUsersMedal, which works out the offset for the request and writes it to mLastPage only when a
 * response arrives. Tapping a member opens TeamLevelActivity for that user.
 */
package com.obdelia.grapebuy.view.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyTeamMedalMemberAdapter;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UsersMedal;
import com.obdelia.grapebuy.bean.UsersMedalItem;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.BannerUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The team members who hold the medal medal_grade (1 to 7), opened from a row of the medal team.
 */
@Route(path = "/me/my_team_medal_member")
public class MyTeamMedalMemberActivity extends BaseBackActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_medal_member)
    LinearLayout ll_medal_member;
    @BindView(R.id.imageView14)
    ImageView imageView;
    @BindView(R.id.tv_add_number_title)
    TextView tv_add_number_title;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    View mEmpty;
    View mLoading;
    MyTeamMedalMemberAdapter mAdapter;
    List<UsersMedalItem> mDatas = new ArrayList<>();
    /**
     * Item offset: refresh starts at 0, each load-more adds limit.
     */
    int mLastPage = 0;
    int limit = 10;
    /**
     * Read once in onCreate and sent with every page request; it also picks the banner image.
     */
    int medalGrade;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team_medal_member;
    }

    @Override
    protected String setTitle() {
        return "勋章团队";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to grade 1 when the extra is missing.
        medalGrade = getIntent().getIntExtra("medal_grade", 1);
        imageView.setImageResource(BannerUtils.dealChargeBanner(medalGrade));
        tv_add_number_title.setText("勋章人数");
        initAdapter();
        getUsersMedal(true);
    }

    private void initAdapter() {
        // Inflated with no parent, since the adapter attaches them itself; mLoading is shown until
        // the first answer arrives.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mAdapter = new MyTeamMedalMemberAdapter(R.layout.item_team, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(mLoading);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getUsersMedal(true));
        mAdapter.setOnLoadMoreListener(() -> getUsersMedal(false), mRv);
        mAdapter.setLoadMoreView(new MyLoadView());
        // Keeps load-more from firing while the first page does not fill the screen; it is called
        // again after each refresh.
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UsersMedalItem item = mAdapter.getData().get(position);
            // Passes 0 in the argument where MyTeamAddActivity passes the item's superior id.
            TeamLevelActivity.startAct(this, false, 0, item.getUserId(), item.getNickName(), item.getUserCode(), item.getPortrait());
        });
    }

    private void getUsersMedal(boolean isRefresh) {
        final int offset = isRefresh ? 0 : mLastPage + limit;
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getUsersMedal(medalGrade, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success and after error, so the refresh spinner always stops; it
                    // checks for null in case the views are already unbound.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<UsersMedal>() {
                    @Override
                    protected void onHandleSuccess(UsersMedal usersMedal, String msg) {
                        // A null body leaves both the rows and mLastPage unchanged.
                        if (usersMedal == null) {
                            return;
                        }
                        mLastPage = offset;
                        // Shows the total count from the server, not the number of rows loaded so
                        // far.
                        tv_add_number.setText(usersMedal.getCount() + "人");
                        List<UsersMedalItem> list = usersMedal.getUserList();
                        if (isRefresh) {
                            // A refresh replaces every row; an empty or null page then replaces
                            // the loading view with mEmpty.
                            mAdapter.setNewData(list);
                            if (list == null || list.isEmpty()) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        }
                        // A page shorter than limit, for example 4 members when limit is 10, ends
                        // load-more.
                        if (list == null || list.size() < limit) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (isRefresh) {
                            // A failed refresh clears the rows and shows the empty view in place
                            // of the loading one.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(mEmpty);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
