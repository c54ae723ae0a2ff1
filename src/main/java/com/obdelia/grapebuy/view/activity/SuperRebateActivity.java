/*
 * Shows a paged list of SuperGroupBean items fetched from SuperApi in a RecyclerView, rendering
 * each bean with one of three item layouts chosen by its type. onCreate builds the adapter and
 * fires the first refresh. Pull-to-refresh reloads from offset 0 and load-more asks for the next
 * offset; both go through getTeamInfo, which fetches on an IO thread and edits mDatas on the main
 * thread. After each successful load a Handler redraws the whole list every second until onDestroy
 * stops it. A menu view opens the route /super/main/prior, and the back button closes the screen.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.SuperApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.SuperGroupBean;
import com.obdelia.grapebuy.delegate.SuperGroupBigDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupEndDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupSmallDelegate;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/super/main")
public class SuperRebateActivity extends BaseActivity {

    public static final String ID = "id";

    /**
     * Owned by this activity. The handler holds the activity only weakly, so pending delayed
     * messages do not keep a destroyed activity reachable through it.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private static final Runnable sRunnable = () -> {
    };

    /** Refreshes the list once a second while it is shown. */
    private static class MyHandler extends Handler {
        private final WeakReference<SuperRebateActivity> mActivity;

        public MyHandler(SuperRebateActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected. The message is then dropped, and the
            // one-second cycle ends because no new message is queued.
            SuperRebateActivity activity = mActivity.get();
            if (activity != null) {
                activity.adapter.notifyDataSetChanged();
                // Queues the next tick, so the loop keeps one message pending at a time. Callers
                // remove pending type-0 messages before starting a new cycle, so two loops never
                // run side by side.
                activity.mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    View mEmpty, mLoading;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Backing list shared with the adapter. It is edited in place and then passed to setDatas
     * again.
     */
    List<SuperGroupBean> mDatas = new ArrayList<>();
    MultiItemTypeAdapter<SuperGroupBean> adapter;

    /**
     * Offset of the last page requested, counted in items rather than pages; it moves in steps of
     * limit.
     */
    int mLastPage = 0;
    int limit = 10;

    @BindView(R.id.fl_super_rebate_empty)
    FrameLayout flEmpty;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_super_rebate_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initAdapter();
        // Runs after initAdapter, because the response handler writes into adapter and
        // mRefreshLayout.
        getTeamInfo(true);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        findViewById(R.id.tv_menu_rebate).setOnClickListener(v -> ARouter.getInstance().build("/super/main/prior").navigation());
    }

    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiItemTypeAdapter<>(this, mDatas);
        // Each bean's type picks one of these three delegates. The end delegate renders the marker
        // item appended after the final page.
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getBIG(), new SuperGroupBigDelegate(this));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getSMALL(), new SuperGroupSmallDelegate(this));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getEND(), new SuperGroupEndDelegate(this));
        mRv.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamInfo(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getTeamInfo(false);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
     * Example with limit 10: a refresh requests offset 0, the first load-more requests 10 and the
     * next requests 20. If that last request fails with an error code, onHandleError steps back to
     * 10, so the next load-more asks for 20 again.
     */
    private void getTeamInfo(boolean isRefresh) {
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuyList(mLastPage, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            }
        }).subscribe(new BaseObserver<List<SuperGroupBean>>() {
            @Override
            protected void onHandleSuccess(List<SuperGroupBean> superGroupList, String msg) {
                // A null list changes nothing: neither the empty view nor the redraw loop is
                // touched.
                if (superGroupList == null) {
                    return;
                }
                try {
                    // Stops the running redraw loop before the list changes; each branch below
                    // restarts it after notifying the adapter.
                    mHandler.removeMessages(0);
                    long count = superGroupList.size();
                     if (isRefresh) {
                        mDatas.clear();
                        mDatas.addAll(superGroupList);
                        // For example, 7 items under a limit of 10 means there are no more pages.
                        // The marker is added and load-more stays off until a refresh returns a
                        // full page.
                        if (count < limit){
                            // a short page is the last one: append the end marker item
                            SuperGroupBean bean = new SuperGroupBean(2,0L,"","","","",0,0L,"","",0L,0L,"","",0L,0L,0,"","","","");
                            mDatas.add(bean);
                            mRefreshLayout.setEnableLoadMore(false);
                        }else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        adapter.setDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                     }else {
                         // A short load-more page gets the same end handling: the marker goes
                         // after the appended items.
                         if (count < limit){
                             mDatas.addAll(superGroupList);
                             adapter.setDatas(mDatas);
                             SuperGroupBean bean = new SuperGroupBean(2,0L,"","","","",0,0L,"","",0L,0L,"","",0L,0L,0,"","","","");
                             mDatas.add(bean);
                             adapter.notifyDataSetChanged();
                             mHandler.sendEmptyMessageDelayed(0, 1000);
                             mRefreshLayout.finishLoadMore();
                             mRefreshLayout.setEnableLoadMore(false);
                         }else {
                             mDatas.addAll(superGroupList);
                             adapter.setDatas(mDatas);
                             adapter.notifyDataSetChanged();
                             mHandler.sendEmptyMessageDelayed(0, 1000);
                         }
                     }
                    if (mDatas.size() == 0) {
                        flEmpty.setVisibility(View.VISIBLE);
                    } else {
                        flEmpty.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // On failure the items already loaded stay visible. The empty view shows only if
                // nothing was loaded before. A failed load-more is asked for again next time.
                if (!isRefresh) {
                    mLastPage -= limit;
                }
                if (mDatas.size() == 0) {
                    flEmpty.setVisibility(View.VISIBLE);
                } else {
                    flEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Lets BaseObserver run its own error handling first, then only updates the empty
                // view.
                super.onError(e);
                if (mDatas.size() == 0) {
                    flEmpty.setVisibility(View.VISIBLE);
                } else {
                    flEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        // Only btn_back is bound to this method; any other view id is ignored.
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending type-0 messages ends the redraw loop. Without it the handler would keep
        // firing until the weak reference was cleared.
        mHandler.removeMessages(0);
    }
}
