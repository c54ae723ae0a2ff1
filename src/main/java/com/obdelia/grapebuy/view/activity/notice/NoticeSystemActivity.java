/*
 * Shows a paged, pull-to-refresh list of system notices loaded from CouponApi.getNoticesMsg, with
 * 1 passed as its first argument. onCreate builds the adapter and asks for the first page.
 * Pull-to-refresh and the adapter's load-more callback both go through getTeamInfo, which keeps a
 * row offset in mLastPage and applies each reply to the adapter on the main thread. A loading view
 * fills the list until the first reply arrives; an empty view replaces it when a refresh yields no
 * rows or fails.
 */
package com.obdelia.grapebuy.view.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.obdelia.grapebuy.api.CouponApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.NoticeMsgBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/notification/msg/system")
public class NoticeSystemActivity extends BaseBackActivity {

    View mEmpty;
    View mLoading;
    public static final String ID = "id";

    /**
     * Copy of the rows on screen: cleared and refilled on each non-empty refresh, appended to on
     * each load-more.
     */
    List<NoticeMsgBean> mDatas = new ArrayList<>();
    BaseQuickAdapter mMyTeamAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Row offset sent with the request, not a page number; it runs 0, 10, 20 as pages of limit
     * rows load.
     */
    int mLastPage = 0;
    /**
     * Page size; a reply shorter than this marks the end of the list.
     */
    int limit = 10;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_base_recycler_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);

        // initAdapter must run before the first request, because the response handlers write to
        // mMyTeamAdapter.
        initAdapter();
        getTeamInfo(true);

    }

    @Override
    protected String setTitle() {
        return "系统通知";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        // Both placeholder views are inflated once and reused; mLoading stays until the first
        // reply swaps in mEmpty or data.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new BaseQuickAdapter<NoticeMsgBean, BaseViewHolder>(R.layout.item_notice_system) {

            @Override
            protected void convert(BaseViewHolder helper, final NoticeMsgBean item) {

                helper.setText(R.id.status_tv, item.getPublishDateStr());
                helper.setText(R.id.shop_name_tv, item.getTitle());

                String contents = item.getContents();

                TextView tvMsg = (TextView) helper.getView(R.id.title_tv);

                // Visibility is set in both branches because view holders are recycled, so a
                // hidden message view must be shown again for a row with text.
                if (TextUtils.isEmpty(contents)) {
                    tvMsg.setVisibility(View.GONE);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText(contents);
                }
            }
        };

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        mMyTeamAdapter.setEmptyView(mLoading);
        // Keeps any header and footer visible while the empty view is shown.
        mMyTeamAdapter.setHeaderFooterEmpty(true, true);
        mMyTeamAdapter.setFooterViewAsFlow(false);


        // The adapter fires this when the list scrolls to its end; passing mRv lets it watch that
        // scrolling.
        mMyTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTeamInfo(false);
            }
        }, mRv);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamInfo(true);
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
     * Refresh resets the offset to 0, while load-more advances it before the call, so the first
     * load-more asks for rows from 10. The observer captures isRefresh, so each reply is handled
     * by the kind of request that sent it.
     */
    private void getTeamInfo(boolean isRefresh) {
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }

        // The request runs on the io scheduler and results arrive on the main thread; doFinally
        // stops the refresh spinner after success or error.
        RetrofitFactoryNew.getInstance(CouponApi.class).getNoticesMsg(1, mLastPage, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }).subscribe(new BaseObserver<List<NoticeMsgBean>>() {
            @Override
            protected void onHandleSuccess(List<NoticeMsgBean> teamBean, String msg) {

                // A null body changes nothing, so the loading view may stay up.
                if (teamBean == null) {
                    return;
                }

                try {
                    if (isRefresh) {
                        if (teamBean.size() == 0) {
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        } else {
                            mMyTeamAdapter.setNewData(teamBean);
                            mMyTeamAdapter.notifyItemChanged(0);
                            mDatas.clear();
                            mDatas.addAll(teamBean);
                            // Example: a refresh returning 7 rows, fewer than 10, calls
                            // loadMoreEnd so no further page is requested; exactly 10 rows keeps
                            // load-more on.
                            if (teamBean.size() < limit) {
                                mMyTeamAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        mMyTeamAdapter.addData(teamBean);
                        mMyTeamAdapter.loadMoreComplete();

                        mDatas.addAll(teamBean);

                        if (teamBean != null && teamBean.size() < limit) {
                            mMyTeamAdapter.loadMoreEnd();
                        }
                    }


                } catch (Exception e) {
                    // Any exception while applying a page clears all rows and shows the empty
                    // view, even during a load-more.
                    e.printStackTrace();
                    mMyTeamAdapter.setNewData(null);
                    mMyTeamAdapter.setEmptyView(mEmpty);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // A failed refresh clears the list; a failed load-more keeps the rows from
                // earlier pages and only reports the failed page.
                if (!isRefresh) {
                    // Rolling the offset back makes the retry ask for the same rows: a failed load
                    // at 20 returns it to 10, and the next load-more requests 20 again.
                    mLastPage -= limit;
                    mMyTeamAdapter.loadMoreFail();
                    return;
                }
                mMyTeamAdapter.setNewData(null);
                mMyTeamAdapter.setEmptyView(mEmpty);
            }

            @Override
            public void onError(Throwable e) {
                // BaseObserver handles the throwable first; after that only a refresh clears the
                // list here.
                super.onError(e);
                if (!isRefresh) return;
                mMyTeamAdapter.setNewData(null);
                mMyTeamAdapter.setEmptyView(mEmpty);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and calls getUnreadMsg(false) on the shared
        // NoticeSingle when the screen closes.
        NoticeSingle.getInstance().getUnreadMsg(false);
    }
}
