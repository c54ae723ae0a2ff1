/*
 * Builds the home tab: a search hint with an inline icon, a banner, a message dot and a multi-type
 * list. Two list paths are chosen by AppConfig.IS_USE_JINGPIN. In the first, entry rows from
 * IndexTypeEntryModel get marker rows and paired subsidy rows inserted, then go to the presenter.
 * In the second, a plus request fills mDataPlus and then starts the paged super-buy request, whose
 * rows go into mDatas behind the local MultiItemTypeAdapter. A red-packet model can open a dialog
 * whose buttons check authFlag, then open a trade URL or share. After a list load, a handler
 * re-notifies the adapter every second.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.android.material.appbar.AppBarLayout;
import com.talvalia.loopviewpagers.LoopViewPager;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BaseFragment;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.IndexApi;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.api.SuperApi;
import com.obdelia.grapebuy.bean.BannerBean;
import com.obdelia.grapebuy.bean.IndexSale;
import com.obdelia.grapebuy.bean.IndexTypeBean;
import com.obdelia.grapebuy.bean.SuperGroupBean;
import com.obdelia.grapebuy.delegate.SuperGroupBannerDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupBigDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupEndDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupPlusItemDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupPlusLastDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupPlusTittleDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupSkillDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupSmallDelegate;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.model.BannerModel;
import com.obdelia.grapebuy.model.IndexTypeEntryModel;
import com.obdelia.grapebuy.model.SuperRedModel;
import com.obdelia.grapebuy.persenter.IndexPersenter;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.view2interface.IndexView;
import com.obdelia.grapebuy.widget.AuthDialog;
import com.obdelia.grapebuy.widget.SuperDoubleDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's IndexView, listens for app bar offsets (the handler is empty) and drives
 * pull-to-refresh through onRefresh.
 */
public class IndexFragment extends BaseFragment<IndexView, IndexPersenter> implements IndexView
        , AppBarLayout.OnOffsetChangedListener, OnRefreshListener {

    /**
     * Its offset listener is added in initView and removed in onDestroyView.
     */
    @BindView(R.id.home_appbarlayout)
    AppBarLayout mHomeToolbar;
    /**
     * Handed to the presenter through getBanner; the banner LiveData result goes to
     * mPresenter.setBanner.
     */
    @BindView(R.id.vp_index_banner)
    LoopViewPager mVp;


    @BindView(R.id.tv_index_banner_search)
    TextView tvSearchBanner;

    @BindView(R.id.message_iv)
    ImageView mMessageIv;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts from NoticeSingle's flag in initView, then is shown or hidden by the two message
     * broadcasts.
     */
    @BindView(R.id.view_msg_remind)
    View view_msg_remind;

    /**
     * Built only in initAdapter, which runs only when IS_USE_JINGPIN is false; in the other mode
     * this stays null and rows go through mPresenter.setAdapter instead.
     */
    MultiItemTypeAdapter<SuperGroupBean> adapter;

    View mEmpty, mLoading;

    BannerModel bannerModel;
    IndexTypeEntryModel entryModel;

    SuperRedModel superRedModel;

    /**
     * Created on first use in showDoubleDialog and reused afterwards.
     */
    private SuperDoubleDialog doubleDialog;
    /**
     * hbUrl, hbShortUrl and authFlag are copied from the red bean only when its hbFlag is 1; the
     * dialog buttons go ahead only when authFlag is 1.
     */
    private String hbUrl;
    private String hbShortUrl;
    private int authFlag;
    /**
     * Read from SPUtils in initView with a default of 0, then sent with the red-packet request and
     * the auth route.
     */
    int myUserId;

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected IndexPersenter createPresenter() {
        return new IndexPersenter();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * These three getters satisfy IndexView by handing this fragment, its refresh layout and its
     * list to callers.
     */
    @NotNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    @NotNull
    @Override
    public SmartRefreshLayout getRefreshView() {
        return refreshLayout;
    }

    @NotNull
    @Override
    public RecyclerView getListView() {
        return rvIndex;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // The leading dash is only a slot: the ImageSpan set on characters 0..1 draws the search
        // icon in its place, so the text shows as icon, two spaces, then the hint.
        String bannerSearch = "-  " + getString(R.string.index_search_hint);
        Drawable d = getResources().getDrawable(R.mipmap.index_head_search);
        // An ImageSpan draws its drawable at its bounds, so without this 10dp square the icon
        // would take no space.
        d.setBounds(0, 0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        SpannableString spannableStringImg = new SpannableString(bannerSearch);
        spannableStringImg.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSearchBanner.setText(spannableStringImg);
        mHomeToolbar.addOnOffsetChangedListener(this);

        // NewInstanceFactory just builds a new instance that is not kept in a ViewModelStore, so
        // each initView gets fresh models.
        bannerModel = new ViewModelProvider.NewInstanceFactory().create(BannerModel.class);
        bannerModel.getBannerLiveData()
                .observe(this, bannerBeans -> mPresenter.setBanner(bannerBeans));

        entryModel = new ViewModelProvider.NewInstanceFactory().create(IndexTypeEntryModel.class);
        if (AppConfig.IS_USE_JINGPIN) {
            // Runs in parallel with the entry request; the entry observer reads only
            // mDataJingPinPlus.size(), so if entries arrive first the count is still 0.
            getPlusIndexJingPin();
            entryModel.getLiveData().observe(this, entry -> {
                if (entry == null) {
                    refreshLayout.finishRefresh();
                    ToastUtils.Companion.show(getContext(), "获取数据异常");
                    return;
                }
                // Worked example: entries [A,B] become [blank,A,B]; with plus rows the skill row
                // goes to index 2, giving [blank,A,SKILL,B], otherwise to index 1, giving
                // [blank,SKILL,A,B]; then SPLIT_NEW is appended. Index 2 needs at least one entry
                // from the server.
                entry.add(0, new IndexTypeBean());
                int count = mDataJingPinPlus.size();
                if (count > 0) {
                    entry.add(2, new IndexTypeBean(IndexTypeBean.Companion.getSKILL(), null, null, null, null, null, null));
                } else {
                    entry.add(1, new IndexTypeBean(IndexTypeBean.Companion.getSKILL(), null, null, null, null, null, null));
                }
                entry.add(entry.size(), new IndexTypeBean(IndexTypeBean.Companion.getSPLIT_NEW(), null, null, null, null, null, null));
                // Subsidy rows are inserted from index 4 of this already-marked list before it
                // goes to the presenter.
                getProSubsidyItem(entry);
            });
        } else {
            initAdapter();
            getPlusIndexList();
        }

        superRedModel = new ViewModelProvider.NewInstanceFactory().create(SuperRedModel.class);
        // A null bean or an hbFlag other than 1 leaves the earlier red-packet state and the dialog
        // untouched.
        superRedModel.getLiveData().observe(this, redBean -> {
            if (redBean == null) return;
            if (redBean.getHbFlag() == 1) {
                // The presenter is told about the red packet before entries are fetched again, so
                // the rebuilt entry list is made after setIsRed(true).
                mPresenter.setIsRed(true);
                authFlag = redBean.getAuthFlag();
                hbUrl = redBean.getHbUrl();
                hbShortUrl = redBean.getHbShortUrl();
                showDoubleDialog();
                entryModel.getIndexEntryData();
            }
        });
        // Banner, entry and red-packet requests start together; each result comes back through the
        // observers set up above.
        bannerModel.getBannerData();
        entryModel.getIndexEntryData();
        myUserId = SPUtils.getInstance().getValue("user_id", 0);
        superRedModel.getIndexEntryData(myUserId);
        refreshLayout.setOnRefreshListener(this);

        // Sets the dot's first state; later changes come from the broadcasts registered below.
        boolean showNotice = NoticeSingle.getInstance().isShowNotice();
        if (showNotice) {
            view_msg_remind.setVisibility(View.VISIBLE);
        } else {
            view_msg_remind.setVisibility(View.GONE);

        }
        unreadReceiver = new UnreadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_change_add");
        intentFilter.addAction("message_change_remove");

        // Registered on the local broadcast manager, so only broadcasts sent inside this app reach
        // it. It stays registered until onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(unreadReceiver, intentFilter);
    }

    /**
     * Connects mDatas to the list. Each delegate is keyed by a type constant from
     * SuperGroupBean.Companion, and every row type placed in mDatas needs a delegate here.
     */
    private void initAdapter() {
        mEmpty = LayoutInflater.from(getContext())
                .inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(getContext()).inflate(R.layout.empty_loading, null, false);
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiItemTypeAdapter<>(getContext(), mDatas);
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getBIG(), new SuperGroupBigDelegate(getContext()));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getSMALL(), new SuperGroupSmallDelegate(getContext()));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getEND(), new SuperGroupEndDelegate(getContext()));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getBANNER(), new SuperGroupBannerDelegate(getContext()));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getSKILL(), new SuperGroupSkillDelegate(getContext()));

        adapter.addItemViewDelegate(SuperGroupBean.Companion.getPLUS_TITLE(), new SuperGroupPlusTittleDelegate(getContext()));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getPLUS_ITEM(), new SuperGroupPlusItemDelegate(getContext()));
        adapter.addItemViewDelegate(SuperGroupBean.Companion.getPLUS_LAST(), new SuperGroupPlusLastDelegate(getContext()));

        rvIndex.setAdapter(adapter);
    }

    /**
     * mLastPage is a row offset, not a page number. With limit 10, a refresh asks from 0, and each
     * later load-more asks from 10, 20 and so on.
     */
    private void getSuperBuyList(final boolean isRefresh) {
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }
        RetrofitFactoryNew.getInstance(SuperApi.class)
                .getSuperBuyList(mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .subscribe(new BaseObserver<List<SuperGroupBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SuperGroupBean> superGroupList, String msg) {
                        // A null list changes nothing, but doFinally above still stops the
                        // spinners.
                        if (superGroupList == null) return;
                        try {
                            // Every success path posts a new one-second tick, so pending ticks are
                            // removed first to keep only one loop running.
                            mHandler.removeMessages(0);
                            long count = superGroupList.size();
                            // A refresh rebuilds the whole list as a marker row, the cached plus
                            // rows, a second marker row and then this page.
                            if (isRefresh) {
                                mDatas.clear();
                                // The first constructor argument is the row's type code; the rest
                                // are blank because a marker row carries no goods data.
                                SuperGroupBean beanBanner = new SuperGroupBean(3, 0L, "", "", "", "", 0, 0L, "", "", 0L, 0L, "", "", 0L, 0L, 0, "", "", "", "");
                                mDatas.add(beanBanner);
                                //数据放到这个位置其他再依次排
                                mDatas.addAll(mDataPlus);
                                SuperGroupBean beanSkill = new SuperGroupBean(4, 0L, "", "", "", "", 0, 0L, "", "", 0L, 0L, "", "", 0L, 0L, 0, "", "", "", "");
                                mDatas.add(beanSkill);

                                mDatas.addAll(superGroupList);
                                // A short page is taken as the last page. With limit 10 and 7
                                // rows, an end row is added and load-more is turned off; with
                                // exactly 10, load-more stays on.
                                if (count < limit) {
                                    SuperGroupBean bean = new SuperGroupBean(2, 0L, "", "", "", "", 0, 0L, "", "", 0L, 0L, "", "", 0L, 0L, 0, "", "", "", "");
                                    mDatas.add(bean);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                adapter.setDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mHandler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                // A load-more appends to the existing rows. A short page also gets
                                // the end row and turns load-more off.
                                if (count < limit) {
                                    mDatas.addAll(superGroupList);
                                    adapter.setDatas(mDatas);
                                    SuperGroupBean bean = new SuperGroupBean(2, 0L, "", "", "", "", 0, 0L, "", "", 0L, 0L, "", "", 0L, 0L, 0, "", "", "", "");
                                    mDatas.add(bean);
                                    adapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(0, 1000);
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    mDatas.addAll(superGroupList);
                                    adapter.setDatas(mDatas);
                                    adapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(0, 1000);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed load-more is asked for again next time.
                        if (!isRefresh) mLastPage -= limit;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * Used only in IS_USE_JINGPIN mode. On success it replaces mDataJingPinPlus, which the entry
     * observer reads only for its size; on onError it runs a refresh of the super-buy list.
     */
    private void getPlusIndexJingPin() {
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .getPlusIndexList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .subscribe(new BaseObserver<List<SuperGroupBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SuperGroupBean> superGroupList, String msg) {
                        // A null list keeps the previous mDataJingPinPlus contents.
                        if (superGroupList == null) return;
                        try {
                            mDataJingPinPlus.clear();
                            mDataJingPinPlus.addAll(superGroupList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        /* 请求Plus失败也刷新主数据*/
                        getSuperBuyList(true);
                    }
                });
    }

    /**
     * Groups subsidy sales into rows of two and inserts them into entry starting at index 4, then
     * hands entry and the red-packet click listener to the presenter. On error, entry goes to the
     * presenter unchanged. Without doFinally here, each path stops the refresh itself.
     */
    private void getProSubsidyItem(final List<IndexTypeBean> entry) {
        RetrofitFactoryNew.getInstance(IndexApi.class)
                .getProSubsidy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<IndexSale>>(){
                    @Override
                    protected void onHandleSuccess(List<IndexSale> indexSales, @Nullable String msg) {
                        // Trace for sales [s0,s1,s2]: i=0 holds [s0]; i=1 inserts DOUBLE [s0,s1]
                        // at 4 and moves to 5; i=2 is the last item at an even index, so it
                        // inserts DOUBLE [s2] at 5. An odd count ends with a one-item row.
                        int index = 4;
                        if (indexSales != null && indexSales.size() > 0){
                            List<IndexSale> pairSales = new ArrayList<>();
                            for (int i = 0; i < indexSales.size(); i ++){
                                // Each sale is marked as a subsidy before it is grouped.
                                indexSales.get(i).setSubsidy(true);
                                pairSales.add(indexSales.get(i));
                                // A copy is stored in the row, so clearing pairSales for the next
                                // pair does not empty rows that were already inserted.
                                List<IndexSale> newList = new ArrayList<>(pairSales);
                                if (i % 2 ==0){
                                    if (i == indexSales.size() -1){
                                        entry.add(index, new IndexTypeBean(IndexTypeBean.Companion.getDOUBLE(), null, null, null, null, null, newList));
                                    }
                                } else {
                                    entry.add(index, new IndexTypeBean(IndexTypeBean.Companion.getDOUBLE(), null, null, null, null, null, newList));
                                    pairSales.clear();
                                    index ++;
                                }
                            }
                        }
                        mPresenter.setAdapter(entry, superRedClick);
                        refreshLayout.finishRefresh();

                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        mPresenter.setAdapter(entry, superRedClick);
                        refreshLayout.finishRefresh();
                    }
                });

    }

    /**
     * Used when IS_USE_JINGPIN is false. Each outcome here (null, empty, filled or handled error)
     * starts a refresh of the super-buy list, which then places mDataPlus after its first marker
     * row.
     */
    private void getPlusIndexList() {
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .getPlusIndexList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .subscribe(new BaseObserver<List<SuperGroupBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SuperGroupBean> superGroupList, String msg) {
                        if (superGroupList == null) {
                            getSuperBuyList(true);
                            return;
                        }
                        try {
                            // This is called before mDataPlus is filled, but its result is
                            // delivered on the main thread only after this callback returns, so
                            // the refresh still sees the new plus rows.
                            getSuperBuyList(true);
                            // An empty list leaves mDataPlus as it was, so plus rows from an
                            // earlier load stay in the list.
                            if (superGroupList.size() > 0) {
                                mDataPlus.clear();
                                SuperGroupBean bean = new SuperGroupBean(5, 0L, "", "", "", "", 0, 0L, "", "", 0L, 0L, "", "", 0L, 0L, 0, "", "", "", "");
                                mDataPlus.add(bean);
                                // Gives the last plus row type 7 and all earlier ones type 6. For
                                // 3 rows, indexes 0 and 1 get 6 and index 2 gets 7, all behind a
                                // type 5 header row.
                                for (int i = superGroupList.size() - 1; i >= 0; i--) {
                                    if (i == (superGroupList.size() - 1)) {
                                        superGroupList.get(i).setShowType(7);
                                    } else {
                                        superGroupList.get(i).setShowType(6);
                                    }
                                }
                                mDataPlus.addAll(superGroupList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The main list still loads, with whatever plus rows were cached before.
                        getSuperBuyList(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        /* 请求Plus失败也刷新主数据*/
                    }
                });
    }

    /**
     * Given to the presenter with the entry rows. Without a short URL it asks for the red-packet
     * data again, and the observer opens the dialog if hbFlag is 1; otherwise it opens the dialog
     * directly.
     */
    View.OnClickListener superRedClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(hbShortUrl)) {
                if (superRedModel != null) {
                    superRedModel.getIndexEntryData(myUserId);
                }
            } else {
                showDoubleDialog();
            }
        }
    };
    /**
     * Opens the auth browser route with IS_LOGIN false and the stored user id, then closes the
     * auth dialog.
     */
    View.OnClickListener confirm = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ARouter.getInstance()
                    .build("/browser/auth")
                    .withBoolean(AppConfig.IS_LOGIN, false)
                    .withInt(AppConfig.USER_ID, myUserId)
                    .navigation(getContext());
            if (authDialog != null) {
                authDialog.dismiss();
            }
        }
    };

    private AuthDialog authDialog;

    /**
     * Builds the auth dialog once and reuses it, so the confirm listener and its context are fixed
     * at first use.
     */
    private void showAuthDialog() {
        if (authDialog == null) {
            authDialog = new AuthDialog(getContext(), confirm);
        }
        authDialog.show();
    }

    /**
     * 双重红包dialog
     */
    private void showDoubleDialog() {
        // The window is set up only when the dialog is first built. Padding on the decor view is
        // zeroed so MATCH_PARENT really spans the screen width.
        if (doubleDialog == null) {
            doubleDialog = new SuperDoubleDialog(getContext(), viewOnclick);
            //设置Dialog在屏幕中间
            Window window = doubleDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
        // Both the red-packet observer and the list click can call this, so the isShowing check
        // stops a second show of the same dialog.
        if (!doubleDialog.isShowing()) {
            doubleDialog.show();
        }
    }

    /**
     * Handles the red-packet dialog's three buttons. Each one checks authFlag first and shows the
     * auth dialog instead when it is not 1.
     */
    View.OnClickListener viewOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //领取
                case R.id.btn_super_receiver:
                    // The dialog is closed before the auth check, so an unauthorised user moves
                    // straight from it to the auth dialog.
                    if (doubleDialog != null) {
                        doubleDialog.dismiss();
                    }

                    if (authFlag != 1) {
                        showAuthDialog();
                        return;
                    }
                    // Opens hbUrl through the Alibaba trade SDK with automatic open type; the
                    // callbacks only log the outcome.
                    AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
                    showParams.setClientType("taobao_scheme");
                    AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                    taokeParams.setPid("YOUR_TAOKE_PID");
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("usesId", "YOUR_USES_ID");

                    // With no URL from the red-packet data, only a toast is shown and nothing is
                    // opened.
                    if (!TextUtils.isEmpty(hbUrl)) {
                        AlibcTrade.openByUrl(getActivity(), "", hbUrl, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                //唤起手淘成功的回调
                                Logger.e(alibcTradeResult.payResult.toString());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                //唤起手淘失败的回调
                                Logger.e("百川失败：" + code + "-" + msg);
                            }
                        });
                    } else {
                        ToastUtils.Companion.show(getContext(), "没有获取到详情地址");
                    }
                    break;
                //立即分享
                case R.id.btn_super_share:
                    // Unlike ll_super_share below, this button shares without closing the
                    // red-packet dialog.
                    if (authFlag != 1) {
                        showAuthDialog();
                        return;
                    }
                    ShareUtils.showShareSuperRed(getActivity(), hbShortUrl);
                    break;
                case R.id.ll_super_share:
                    if (doubleDialog != null) {
                        doubleDialog.dismiss();
                    }

                    if (authFlag != 1) {
                        showAuthDialog();
                        return;
                    }
                    ShareUtils.showShareSuperRed(getActivity(), hbShortUrl);
                    break;
            }
        }
    };

    /**
     * Only the offset listener is removed here; the broadcast receiver stays registered until
     * onDestroy, after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHomeToolbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unreadReceiver);
    }

    @NotNull
    @Override
    public LoopViewPager<BannerBean> getBanner() {
        return mVp;
    }

    /**
     * Logs a click event and then routes to the notification screen.
     */
    @OnClick(R.id.message_iv)
    public void onClick() {
        UMengLog.eventClick(getContext(), "001007");
        ARouter.getInstance().build("/notification/main").navigation();
    }

    @OnClick(R.id.tv_index_banner_search)
    public void onClickSearch() {
        // Sends a local "jump_search" broadcast instead of opening a screen here, then logs two
        // analytics events.
        Intent intent = new Intent("jump_search");

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        UMengLog.event(getContext(), "003001", "1");
        UMengLog.eventClick(getContext(), "001001");

    }

    /**
     * mDatas is the list the adapter reads; getSuperBuyList clears and refills it on refresh and
     * appends to it on load-more.
     */
    List<SuperGroupBean> mDatas = new ArrayList<>();
    /**
     * Holds the plus header and rows built by getPlusIndexList; they are copied into mDatas on
     * each refresh.
     */
    List<SuperGroupBean> mDataPlus = new ArrayList<>();
    /**
     * mLastPage is the row offset of the last request, and limit is both the page size and the
     * step between offsets.
     */
    int mLastPage = 0;
    int limit = 10;
    /**
     * Filled by getPlusIndexJingPin; only its size is read, to choose where the skill row goes.
     */
    List<SuperGroupBean> mDataJingPinPlus = new ArrayList<>();

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Reloads banner and entries. In IS_USE_JINGPIN mode the entry observer rebuilds the list, and
     * getPlusIndexJingPin is not called again, so the first plus count is kept. Otherwise the
     * super-buy list is refreshed from offset 0.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        bannerModel.getBannerData();
        entryModel.getIndexEntryData();
        if (!AppConfig.IS_USE_JINGPIN) {
            getSuperBuyList(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Light status-bar mode is applied again each time the tab becomes visible.
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    private BaseFragment<IndexView, IndexPersenter>.UnreadCastReceiver unreadReceiver;

    /**
     * Sets the message dot from the action. Null checks guard against the view being gone while
     * the receiver is still registered.
     */
    @Override
    protected void receiverBroadCast(Intent intent) {
        super.receiverBroadCast(intent);
        switch (intent.getAction()) {
            case "message_change_add":
                if (view_msg_remind != null) {
                    view_msg_remind.setVisibility(View.VISIBLE);
                }
                break;
            case "message_change_remove":
                if (view_msg_remind != null) {
                    view_msg_remind.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Ticks every second once a super-buy load has posted its first message; each tick makes the
     * adapter rebind all rows.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so queued ticks do not keep the fragment
     * reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IndexFragment> mFragment;

        public MyHandler(IndexFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected this is null, no new tick is posted, and the
            // loop stops.
            IndexFragment indexFragment = mFragment.get();
            if (indexFragment != null) {
                indexFragment.adapter.notifyDataSetChanged();
                indexFragment.mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
