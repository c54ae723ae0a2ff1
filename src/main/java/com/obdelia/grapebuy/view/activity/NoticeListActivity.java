/*
 * Shows the notices returned by TaskApi.getTaskNews in a pull-to-refresh list, and opens a tapped
 * notice's url through the browser route. onCreate builds the adapter first and then starts the
 * first request, and each later pull-to-refresh sends the same request again. Responses are
 * handled on the main thread and replace the adapter data. Every outcome ends the refresh
 * animation. The adapter's empty view starts as a loading placeholder and is swapped for an empty
 * placeholder when a result is empty or fails.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.TaskApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.BlackboardNews;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/notice_list")
public class NoticeListActivity extends BaseBackActivity {
    public static final String ID = "id";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    NoticeListAdapter mMyTeamAdapter;
    View mEmpty;
    View mLoading;

    /**
     * Backs the adapter at first and is read by the click handler to find the tapped notice. A
     * successful fetch replaces it with the returned list.
     */
    List<BlackboardNews> mDatas = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // initAdapter must run before getTeamInfo, because the response callbacks call methods on
        // mMyTeamAdapter.
        initAdapter();
        getTeamInfo();
    }

    @Override
    protected String setTitle() {
        return "公告列表";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        // Both placeholders are inflated once with no parent and reused. mLoading shows until the
        // first usable response, and mEmpty shows after an empty or failed one.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new NoticeListAdapter(R.layout.item_notice_list, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        mMyTeamAdapter.setEmptyView(mLoading);
        // With both flags true, the adapter keeps any header and footer visible alongside the
        // empty view.
        mMyTeamAdapter.setHeaderFooterEmpty(true, true);
        mMyTeamAdapter.setFooterViewAsFlow(false);
        mMyTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatas, which lines up with the adapter rows because a
                // non-empty result is given to both setNewData and mDatas as the same list.
                BlackboardNews blackboardNews = mDatas.get(position);
                String url = blackboardNews.getUrl();
                // A notice with a null or empty url does nothing when tapped.
                if(!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/browser/detail")
                            .withString("url", url)
                            .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                            .navigation();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamInfo();
            }
        });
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
     * The request arguments are fixed, so each refresh repeats exactly the same request.
     */
    private void getTeamInfo() {
        RetrofitFactoryNew.getInstance(TaskApi.class)
                .getTaskNews(0,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<List<BlackboardNews>>() {
                    @Override
                    protected void onHandleSuccess(List<BlackboardNews> teamBean, String msg) {
                        // A null list returns without touching the adapter, so on a first load the
                        // loading view stays on screen.
                        if (teamBean == null) {
                            return;
                        }
                        try {
                            mDatas = teamBean;
                            // For example, an empty list clears the adapter and shows mEmpty,
                            // while a list of 3 notices shows 3 rows and the adapter hides the
                            // empty view.
                            if (teamBean.size() == 0) {
                                mMyTeamAdapter.setNewData(null);
                                mMyTeamAdapter.setEmptyView(mEmpty);
                            } else {
                                mMyTeamAdapter.setNewData(teamBean);
                            }
                        } catch (Exception e) {
                            // Any exception while updating falls back to the same empty state as a
                            // failed request.
                            e.printStackTrace();
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }
                });

    }


    /**
     * Non-static inner adapter that writes each notice's title and publish date string into
     * item_notice_list.
     */
    class NoticeListAdapter extends BaseQuickAdapter<BlackboardNews, BaseViewHolder> {
        public NoticeListAdapter(int layoutResId, @Nullable List<BlackboardNews> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackboardNews item) {
            helper.setText(R.id.tv_notice_name, item.getTitle())
                    .setText(R.id.tv_notice_msg, item.getPublishDateStr());
        }
    }
}
