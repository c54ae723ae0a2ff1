/*
 * Shows the user's saved collections as a paged list with pull-to-refresh, load-more and
 * swipe-to-delete. Each resume and each pull-to-refresh fetches page 0 and replaces the list. The
 * load-more listener fetches the page after mLastPage and appends it, as long as the last response
 * said more exist. That response is kept in collectionBeans and its page number in mLastPage, and
 * both change only on success. Swiping a row and tapping its right button deletes that collection
 * by id, and tapping the row content opens the item's sale page in BrowserActivity.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyCollectionAdapter;
import com.obdelia.grapebuy.api.CollectionsApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.CollectionBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/collections")
public class MyCollectionsActivity extends BaseBackActivity implements OnRefreshListener {

    @BindView(R.id.collections_rv)
    RecyclerView mCollectionsRv;
    MyCollectionAdapter mCollectionAdapter;
    List<CollectionBean.ResultsBean> mDatas = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Latest successful response, read by the load-more listener to decide whether to request
     * another page; it stays null until the first fetch succeeds.
     */
    CollectionBean collectionBeans;

    /**
     * Page number of the latest successful fetch: a refresh sets it back to 0, and each appended
     * page moves it up by one.
     */
    int mLastPage = 0;
    /**
     * mEmpty is inflated once in initAdapter and reused whenever a refresh returns no rows or
     * fails.
     */
    View mEmpty, mLoading;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and refresh listener are wired here, before onResume starts the first fetch,
        // so they exist when the response arrives.
        initAdapter();
    }


    @Override

    protected String setTitle() {
        return getString(R.string.my_collections);
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        refreshLayout.setOnRefreshListener(this);
        mCollectionAdapter = new MyCollectionAdapter(R.layout.item_collection, mDatas);
        mCollectionsRv.setLayoutManager(new LinearLayoutManager(this));
        mCollectionsRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCollectionAdapter.bindToRecyclerView(mCollectionsRv);
        mCollectionAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mCollectionAdapter.setOnLoadMoreListener(onLoadMoreListener, mCollectionsRv);
        // This MyLoadView replaces the SimpleLoadMoreView set two lines above as the load-more
        // footer.
        mCollectionAdapter.setLoadMoreView(new MyLoadView());
        mCollectionAdapter.setEnableLoadMore(true);
        // Set before any data arrives, so the empty view is what shows until the first response
        // fills the list.
        mCollectionAdapter.setEmptyView(mEmpty);
        mCollectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                List<CollectionBean.ResultsBean> data = mCollectionAdapter.getData();
                if (view.getId() == R.id.right) {
                    // The row's swipe menu is closed before its delete request is sent.
                    EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) adapter.getViewByPosition(position, R.id.swip);
                    easySwipeMenuLayout.resetStatus();
                    // The row position is captured here and used later to remove the row once the
                    // server confirms.
                    delCollectons(position, "" + data.get(position).getId());
                } else if (view.getId() == R.id.content) {
                    CollectionBean.ResultsBean.SaleBean sale = data.get(position).getSale();
                    // A tap does nothing when the item has no sale or its onSale flag is 0.
                    // Otherwise the browser opens with the sale's url, platform and id.
                    if (sale == null) {
                        return;
                    }
                    if (sale.getOnSale() == 0) {
                        return;
                    }
                    BrowserActivity.toBrowserActivity(sale.getItemUrl(), sale.getPlatform(), sale.getId());
                }
            }
        });
        mCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    BaseQuickAdapter.RequestLoadMoreListener onLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            // hasMore comes from the last page loaded; when it is false the adapter shows its
            // end-of-list footer instead of requesting again.
            if (collectionBeans.isHasMore()) {
                getCollections(false);
            } else {
                mCollectionAdapter.loadMoreEnd();
            }
        }
    };

    private void getCollections(boolean isRefresh) {
        // Example: after pages 0 and 1 have loaded, mLastPage is 1, so the next load-more asks for
        // page 2, while a refresh always asks for page 0.
        int page = isRefresh ? 0 : mLastPage + 1;
        RetrofitFactory.getInstance(CollectionsApi.class)
                .getCollections(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after both success and failure, so the pull-to-refresh indicator always
                    // stops.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<CollectionBean>() {
                    @Override
                    protected void onHandleSuccess(CollectionBean collectionBean, String msg) {
                        // These fields change only on success, so a failed page leaves mLastPage
                        // unchanged and the next load-more asks for the same page number again.
                        mLastPage = page;
                        collectionBeans = collectionBean;
                        List<CollectionBean.ResultsBean> results = collectionBean.getResults();
                        if (isRefresh) {
                            mCollectionAdapter.setNewData(results);
                            // On a refresh, load-more is switched off when the first page does not
                            // fill the list, and the footer is marked ended when the server
                            // reports no more pages.
                            mCollectionAdapter.disableLoadMoreIfNotFullPage(mCollectionsRv);
                            if (!collectionBean.isHasMore()) {
                                mCollectionAdapter.loadMoreEnd();
                            }
                            if (results == null || results.isEmpty()) {
                                mCollectionAdapter.setEmptyView(mEmpty);
                            }
                        } else {
                            mCollectionAdapter.addData(results);
                            // loadMoreComplete clears the loading footer so another page can be
                            // requested; loadMoreEnd then replaces it when this was the last page.
                            mCollectionAdapter.loadMoreComplete();
                            if (!collectionBean.isHasMore()) {
                                mCollectionAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Server-reported errors arrive here. Transport errors reach onError
                        // below, which runs the base observer's handling first and then takes the
                        // same path.
                        showError(isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(isRefresh);
                    }
                });
    }

    private void showError(boolean isRefresh) {
        // A failed refresh clears the list and shows the empty view, while a failed page keeps the
        // rows already loaded and puts the footer in its failed state.
        if (isRefresh) {
            mCollectionAdapter.setNewData(new ArrayList<>());
            mCollectionAdapter.setEmptyView(mEmpty);
        } else {
            mCollectionAdapter.loadMoreFail();
        }
    }

    /**
     * Shows the loading dialog, sends the delete for ids and dismisses the dialog in doFinally. On
     * success it removes the row at position and toasts the server message; on error it only
     * toasts the message, and the row stays.
     */
    public void delCollectons(int position, String ids) {
        mloadDialog.setTitle("删除中...");
        mloadDialog.show();
        RetrofitFactory.getInstance(CollectionsApi.class)
                .deleteCollections(ids)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (mloadDialog != null && mloadDialog.isShowing()) {
                        mloadDialog.dismiss();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onHandleSuccess(Object o, String msg) {
                        // After the row is removed, notifyDataSetChanged rebinds every remaining
                        // row.
                        mCollectionAdapter.remove(position);
                        ToastUtils.Companion.show(MyCollectionsActivity.this, msg);
                        mCollectionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(MyCollectionsActivity.this, msg);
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

    @Override
    public void onResume() {
        super.onResume();
        // Because page 0 is refetched on every resume, coming back to this screen replaces the
        // list and restarts paging.
        getCollections(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh takes the same path as onResume.
        getCollections(true);
    }

}
