/*
 * Shows a paged income list grouped under day headers, together with four income totals, both
 * filtered by an optional month picked from a wheel popup. onCreate sets up the adapter and then
 * loads the first page and the totals. Pull-to-refresh and a month choice restart the list from
 * offset zero, while the adapter's load-more callback fetches the next page. Both requests run on
 * the IO scheduler and deliver on the main thread, and they share monthUse as their filter, so it
 * must be set before either call. nameList remembers which day labels already have a header, so a
 * day split across pages gets only one.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.IncomeDetailNewAdapter;
import com.obdelia.grapebuy.adapter.WheelTimeAdapter;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ProfitIncomeBean;
import com.obdelia.grapebuy.bean.ProfitIncomeTotal;
import com.obdelia.grapebuy.bean.TimeDay;
import com.obdelia.grapebuy.bean.section.ProfitIncomeSection;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.popup.QMUITimePopup;
import com.obdelia.grapebuy.utils.DataUtils;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.obdelia.grapebuy.widget.MyLoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.wheelview.widget.WheelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Incomes2Activity extends BaseBackActivity implements OnRefreshListener {

    IncomeDetailNewAdapter mIncomeDetailAdapter;
    /**
     * Handed to the adapter at construction; later updates in this class go through the adapter's
     * setNewData and addData.
     */
    List<ProfitIncomeSection> mDatas = new ArrayList<>();
    /**
     * Day labels that already have a header row in the list; cleared only when a refresh succeeds.
     */
    List<String> nameList = new ArrayList<>();
    List<TimeDay> timeDayList = new ArrayList<>();
    @BindView(R.id.tv_income_time)
    TextView tv_income_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.income_rv)
    RecyclerView mIncomeRv;
    @BindView(R.id.sum_money_0)
    TextView sum_money_0;
    @BindView(R.id.sum_money_1)
    TextView sum_money_1;
    @BindView(R.id.withdraw_money_2)
    TextView withdraw_money_2;
    @BindView(R.id.withdraw_money_3)
    TextView withdraw_money_3;
    @BindView(R.id.view_income_details)
    View view_income_details;
    View mEmpty, mLoading;
    private Context mContext;
    /**
     * Despite the name this is a row offset, not a page number: it moves in steps of limit, so
     * successive loads send 0, 10, 20.
     */
    int mLastPage = 0;
    int limit = 10;
    /**
     * Sent unchanged with every list request; nothing in this class changes it.
     */
    int incomeType = 1;

    BaseQuickAdapter.RequestLoadMoreListener onLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getIncomeData(false);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_income_detail2;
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
     * Month filter for both requests; an empty string means no month, and it goes back to empty
     * when the popup's first entry is chosen.
     */
    private String monthUse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        tv_income_time.setText("全部");
        monthUse = "";
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        initAdapter();
        // The list and the totals are fetched independently, so either may arrive first.
        getIncomeData(true);
        getIncomeAll();
    }

    @Override
    protected String setTitle() {
        return "收益明细";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        // Both are inflated without a parent because the adapter shows them as its empty view:
        // mLoading while the list is empty at startup, and mEmpty after a refresh that returns
        // nothing or fails.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mRefreshLayout.setOnRefreshListener(this);
        mIncomeDetailAdapter = new IncomeDetailNewAdapter(R.layout.item_income_detail_new, R.layout.item_income_detail_new_head, mDatas);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(this));
        mIncomeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mIncomeDetailAdapter.bindToRecyclerView(mIncomeRv);
        mIncomeDetailAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mIncomeDetailAdapter.disableLoadMoreIfNotFullPage();
        mIncomeDetailAdapter.setOnLoadMoreListener(onLoadMoreListener, mIncomeRv);
        mIncomeDetailAdapter.setLoadMoreView(new MyLoadView());
        mIncomeDetailAdapter.setEnableLoadMore(true);
        mIncomeDetailAdapter.setEmptyView(mLoading);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getIncomeData(true);
    }

    private void getIncomeData(boolean isRefresh) {
        // A refresh resets the offset to 0; a load-more advances it before the request, and
        // onError undoes that step so a retry asks for the same rows.
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }
        RetrofitFactoryNew.getInstance(WalletApi.class).getUserProfits(monthUse, mLastPage, limit, incomeType)
                .subscribeOn(Schedulers.io())
                //doFinally就相当于finally，在onComplete  onError之后执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success or error, for load-more too; the bound view can
                    // already be null once bindings are cleared, so it returns early.
                    if (mRefreshLayout == null) return;
                    mRefreshLayout.finishRefresh();
                })
                .subscribe(new BaseObserver<List<ProfitIncomeBean>>() {
                    @Override
                    protected void onHandleSuccess(List<ProfitIncomeBean> results, String msg) {
                        // A refresh rebuilds headers from scratch; on load-more the old labels
                        // stay, so a day continuing from the previous page adds rows without a
                        // second header.
                        if (isRefresh) nameList.clear();
                        List<ProfitIncomeSection> newData = new ArrayList<>();
                        if (results != null) for (ProfitIncomeBean result : results) {
                            long createDate = result.getCreateDate();
                            String specificDayTime = TimeUtils.getSpecificDayTime(createDate);
                            // Example: rows dated A, A, B give header A, row, row, header B, row;
                            // if the next page starts with B, it adds only rows.
                            if (!nameList.contains(specificDayTime)) {
                                ProfitIncomeSection profitIncomeHead = new ProfitIncomeSection(true, specificDayTime);
                                newData.add(profitIncomeHead);
                                nameList.add(specificDayTime);
                            }
                            ProfitIncomeSection profitIncomeSection = new ProfitIncomeSection(result);
                            newData.add(profitIncomeSection);
                        }
                        // A refresh replaces everything shown; a null or empty result swaps the
                        // loading view for mEmpty.
                        if (isRefresh) {
                            mIncomeDetailAdapter.setNewData(newData);
                            mIncomeDetailAdapter.disableLoadMoreIfNotFullPage();
                            if (results == null || results.isEmpty()) {
                                mIncomeDetailAdapter.setEmptyView(mEmpty);
                            } else {
                                mIncomeDetailAdapter.notifyItemChanged(0);
                            }
                        } else {
                            mIncomeDetailAdapter.addData(newData);
                            mIncomeDetailAdapter.loadMoreComplete();
                            // A short page means the server has run out: with limit 10, a page of
                            // 7 ends load-more, while a full page of 10 leaves it on and the next
                            // call uses offset plus 10. A null result completes the load without
                            // ending it.
                            if (results != null && (results.size() < limit)) {
                                mIncomeDetailAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh clears the list and shows mEmpty; a failed load-more
                        // rolls the offset back by limit and marks the load as failed in the
                        // adapter.
                        if (isRefresh) {
                            mIncomeDetailAdapter.setNewData(new ArrayList<>());
                            mIncomeDetailAdapter.setEmptyView(mEmpty);
                        } else {
                            mLastPage -= limit;
                            mIncomeDetailAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void getIncomeAll() {
        RetrofitFactoryNew.getInstance(WalletApi.class).getUserProfitsTotal(monthUse).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ProfitIncomeTotal>() {

            @Override
            protected void onHandleSuccess(ProfitIncomeTotal datas, String msg) {
                // The four totals views are bound and cleared together, so checking one of them
                // for null covers all four.
                if (sum_money_0 == null) return;
                // Each amount is formatted by MoneyUtils.calculateMoneyTwo before it is shown.
                sum_money_0.setText(MoneyUtils.calculateMoneyTwo(datas.getTotalIncome()));
                sum_money_1.setText(MoneyUtils.calculateMoneyTwo(datas.getSelfPurchaseIncome()));
                withdraw_money_2.setText(MoneyUtils.calculateMoneyTwo(datas.getManageIncome()));
                withdraw_money_3.setText(MoneyUtils.calculateMoneyTwo(datas.getOtherIncome()));
            }

            @Override
            protected void onHandleError(int code, String msg) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.ll_income_time)
    public void onViewClicked(View view) {
        // Only ll_income_time is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ll_income_time:
                showNormalPopup(view,0);
                break;
        }
    }

    WheelView myWheelTime;


    private void showNormalPopup(View v, int preferredDirection) {
        // The list is rebuilt each time the popup opens and is read back by the OK handler, so the
        // selected position indexes the same entries the wheel shows.
        timeDayList= DataUtils.getReserveTime();
        QMUITimePopup mNormalPopup = new QMUITimePopup(mContext, 2);
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_time_choose, null);
        mNormalPopup.setContentView(layout);
        myWheelTime = layout.findViewById(R.id.wheel_view_my);
        myWheelTime.setWheelAdapter(new WheelTimeAdapter(this));
        myWheelTime.setSkin(WheelView.Skin.None);
        myWheelTime.setWheelData(timeDayList);
        myWheelTime.setWheelSize(5);
        WheelView.WheelViewStyle styleTime = new WheelView.WheelViewStyle();
        styleTime.textColor = getResources().getColor(R.color.color_00000050);
        styleTime.selectedTextColor = getResources().getColor(R.color.color_000000);
        myWheelTime.setStyle(styleTime);
        layout.findViewById(R.id.pop_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNormalPopup != null && mNormalPopup.isShowing()) {
                    mNormalPopup.dismiss();
                }
            }
        });
        layout.findViewById(R.id.pop_time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNormalPopup != null && mNormalPopup.isShowing()) {
                    mNormalPopup.dismiss();
                    WheelView wheelView = (WheelView) myWheelTime;
                    int selection = wheelView.getCurrentPosition();
                    // Position 0 acts as the all-months entry: the label goes back to the text set
                    // in onCreate and monthUse is emptied. Any other position takes its label from
                    // time and its filter from timeDetails.
                    if(selection==0){
                        tv_income_time.setText("全部");
                        monthUse="";
                    }else {
                        TimeDay timeDay = timeDayList.get(selection);
                        toast(timeDay.time);
                        tv_income_time.setText(timeDay.time);
                        monthUse=timeDay.timeDetails;
                    }
                    // Totals and list reload together under the new filter, and the list starts
                    // over from offset 0.
                    getIncomeAll();
                    getIncomeData(true);
                }
            }
        });
        // The overlay view is visible only while the popup is open and is hidden however the popup
        // closes, including through cancel and OK.
        mNormalPopup.setOnDismissListener(() -> view_income_details.setVisibility(View.GONE));
        mNormalPopup.setAnimStyle(1);
        mNormalPopup.setPreferredDirection(preferredDirection);
        mNormalPopup.showPop(v);
        view_income_details.setVisibility(View.VISIBLE);
    }
}
