/*
 * Shows a paged, pull-to-refresh list of team messages loaded from CouponApi.getNoticesMsg, with 3
 * passed as its first argument. Each row shows a title, time, optional message text, a round
 * avatar and an optional tag, and the word "PLUS" in the message is colored when the tag also
 * contains it. getTeamInfo serves both pull-to-refresh and the adapter's load-more. It tracks a
 * row offset in mLastPage and applies each reply on the main thread, switching between a loading
 * view, an empty view and the rows.
 */
package com.obdelia.grapebuy.view.activity.notice;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

@Route(path = "/notification/msg/team")
public class NoticeTeamActivity extends BaseBackActivity {

    View mEmpty;
    View mLoading;
    public static final String ID = "id";

    /**
     * Mirror of the displayed rows: replaced on each non-empty refresh, extended on each
     * load-more.
     */
    List<NoticeMsgBean> mDatas = new ArrayList<>();
    BaseQuickAdapter mMyTeamAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Offset of the first row to request, advanced by limit per page (0, 10, 20), not a page
     * index.
     */
    int mLastPage = 0;
    /**
     * Rows per request; any reply smaller than this ends paging.
     */
    int limit = 10;

    /**
     * One shared Glide option set for every avatar: a failed load shows default_app_head, and each
     * image is cropped to a circle.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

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

        initAdapter();
        // The adapter is set up first, since the reply handlers of this request write to it.
        getTeamInfo(true);

    }

    @Override
    protected String setTitle() {
        return "团队消息";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        // Placeholders inflated once; mLoading is shown until the first reply replaces it with
        // mEmpty or rows.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new BaseQuickAdapter<NoticeMsgBean, BaseViewHolder>(R.layout.item_notice_team) {

            @Override
            protected void convert(BaseViewHolder helper, final NoticeMsgBean item) {
                helper.setText(R.id.title_tv, item.getTitle());
                helper.setText(R.id.tv_notice_team_time, item.getPublishDateStr());

                String contents = item.getContents();

                TextView tvMsg = (TextView) helper.getView(R.id.tv_msg);

                // Recycled holders keep their last visibility, so both branches set it explicitly.
                if (TextUtils.isEmpty(contents)) {
                    tvMsg.setVisibility(View.GONE);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText(contents);
                }

                // Loads the row's portrait into the image view with the shared options; mContext
                // is the adapter's context.
                Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.img));

                String tags = item.getTags();
                TextView title_tv_plus = (TextView) helper.getView(R.id.title_tv_plus);
                // No tag hides the tag view; otherwise the tag text is shown and may enable the
                // highlight below.
                if (TextUtils.isEmpty(tags)) {
                    title_tv_plus.setVisibility(View.GONE);
                } else {
                    title_tv_plus.setVisibility(View.VISIBLE);
                    title_tv_plus.setText(tags);

                    // Highlight the "PLUS" word inside the message text
                    if (tags.contains("PLUS") && !TextUtils.isEmpty(contents) && contents.contains("PLUS")) {
                        // Only the first occurrence is colored, and the span covers the four
                        // letters of "PLUS". Example: in "Upgraded to PLUS today", indexOf returns
                        // 12, so the span covers 12 to 16. The spanned text replaces the plain
                        // text set earlier in this call.
                        int plusIndex = contents.indexOf("PLUS");
                        SpannableString spannableString = new SpannableString(contents);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_c48960));
                        spannableString.setSpan(foregroundColorSpan, plusIndex, plusIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMsg.setText(spannableString);
                    }
                }

            }
        };

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        // Until the first reply the list body is the loading view; header and footer stay visible
        // next to any empty view.
        mMyTeamAdapter.setEmptyView(mLoading);
        mMyTeamAdapter.setHeaderFooterEmpty(true, true);
        mMyTeamAdapter.setFooterViewAsFlow(false);


        // Called by the adapter when mRv scrolls to the last row, requesting the next offset.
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
     * isRefresh decides the offset before the call: refresh restarts at 0, load-more adds limit,
     * so two load-mores after a refresh request offsets 10 and then 20.
     */
    private void getTeamInfo(boolean isRefresh) {
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }

        // IO thread for the call, main thread for the handlers; doFinally stops the refresh
        // indicator whether the call succeeds or fails.
        RetrofitFactoryNew.getInstance(CouponApi.class).getNoticesMsg(3, mLastPage, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }).subscribe(new BaseObserver<List<NoticeMsgBean>>() {
            @Override
            protected void onHandleSuccess(List<NoticeMsgBean> teamBean, String msg) {

                // A null body leaves the adapter untouched, so whatever view it shows stays.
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
                            // A first page shorter than limit, say 4 rows, means nothing follows,
                            // so load-more is turned off at once.
                            if (teamBean.size() < limit) {
                                mMyTeamAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Appends the page, then loadMoreComplete lets the footer trigger the next
                        // request.
                        mMyTeamAdapter.addData(teamBean);
                        mMyTeamAdapter.loadMoreComplete();

                        mDatas.addAll(teamBean);

                        if (teamBean != null && teamBean.size() < limit) {
                            mMyTeamAdapter.loadMoreEnd();
                        }
                    }


                } catch (Exception e) {
                    // An exception while applying any page clears the list and shows the empty
                    // view, whether refreshing or loading more.
                    e.printStackTrace();
                    mMyTeamAdapter.setNewData(null);
                    mMyTeamAdapter.setEmptyView(mEmpty);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // A failed refresh clears every loaded row; a failed load-more keeps them and
                // only reports the failed page.
                if (!isRefresh) {
                    // Undoes the advance made before the call, so the next load-more repeats the
                    // failed offset instead of skipping it.
                    mLastPage -= limit;
                    mMyTeamAdapter.loadMoreFail();
                    return;
                }
                mMyTeamAdapter.setNewData(null);
                mMyTeamAdapter.setEmptyView(mEmpty);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first; only a refresh then replaces the rows with the
                // empty view.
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
        // After teardown, the shared NoticeSingle's getUnreadMsg is called with false.
        NoticeSingle.getInstance().getUnreadMsg(false);
    }
}
