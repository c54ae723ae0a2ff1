/*
 * Shows a user's PLUS profit totals above a day-grouped list of profit records, both filtered by
 * one month or by all months. onCreate injects the route extras, sets the filter to all months,
 * builds the adapter and then starts two requests: getProfitData for the list and getProfitAll for
 * the four totals. The list is paged by a row offset (mLastPage) and a page size (limit). Across
 * pages, nameList remembers which day headers have already been added. The month popup writes
 * monthUse, which both requests read, and then reruns both. A pull-to-refresh reloads only the
 * list.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.PlusProfitListAdapter;
import com.obdelia.grapebuy.adapter.WheelTimeAdapter;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.PlusProfit;
import com.obdelia.grapebuy.bean.PlusProfitList;
import com.obdelia.grapebuy.bean.TimeDay;
import com.obdelia.grapebuy.bean.section.PlusProfitListSection;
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

/**
 * PLUS income details, reached through "/plus/incomes": the PLUS profit totals of a month (or of all
 * months) above the profit records grouped by day. isPlus tells a member from a non-member, who sees
 * the unlock hint and the pre-income marks.
 */
@Route(path = "/plus/incomes")
public class PlusIncomesActivity extends BaseBackActivity implements OnRefreshListener {

    /**
     * Filled from the route extras by the inject call in onCreate. That call runs before
     * initAdapter hands this value to the adapter.
     */
    @Autowired
    boolean isPlus;

    PlusProfitListAdapter mPlusProfitListAdapter;
    /**
     * Initial row list given to the adapter at construction; later pages reach the adapter through
     * setNewData and addData.
     */
    List<PlusProfitListSection> mDatas = new ArrayList<>();
    /**
     * The day labels that already have a header; cleared by a refresh.
     */
    List<String> nameList = new ArrayList<>();
    /**
     * Rebuilt each time the popup opens, so its indices line up with the wheel positions read in
     * the OK handler.
     */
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
    @BindView(R.id.tv_plus_detail_unlock)
    TextView tv_plus_detail_unlock;
    @BindView(R.id.cl_plus_value)
    ConstraintLayout cl_plus_value;
    /**
     * mLoading fills the list until the first response arrives; mEmpty replaces it when a refresh
     * returns nothing or fails.
     */
    View mEmpty, mLoading;
    private Context mContext;
    /**
     * A row offset sent to the server: 0, 10, 20 ...
     */
    int mLastPage = 0;
    /**
     * Page size. A page shorter than this ends load-more.
     */
    int limit = 10;
    /**
     * "" means all months, else "yyyy-MM".
     */
    private String monthUse;

    /**
     * A load-more request advances the offset by limit before fetching, so the new rows are
     * appended.
     */
    BaseQuickAdapter.RequestLoadMoreListener onLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getProfitData(false);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_plus_incomes;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before isPlus is read on the next lines and before initAdapter.
        ARouter.getInstance().inject(this);
        mContext = this;
        tv_income_time.setText("全部");
        // Both requests below read monthUse, so it is set before either one starts.
        monthUse = "";
        // Members get cl_plus_value hidden; non-members see it together with the unlock text.
        if (isPlus) {
            cl_plus_value.setVisibility(View.GONE);
        } else {
            cl_plus_value.setVisibility(View.VISIBLE);
            tv_plus_detail_unlock.setText(R.string.plus_detail_unlock);
        }
        initAdapter();
        getProfitData(true);
        getProfitAll();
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
        // Inflated without a parent so the adapter can attach them as its empty view later.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mRefreshLayout.setOnRefreshListener(this);
        mPlusProfitListAdapter = new PlusProfitListAdapter(R.layout.item_plus_profit, R.layout.item_income_detail_new_head, mDatas, isPlus);
        mIncomeRv.setLayoutManager(new LinearLayoutManager(this));
        mIncomeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mPlusProfitListAdapter.bindToRecyclerView(mIncomeRv);
        // Turns load-more off when the rows do not fill the screen; it is called again after each
        // refresh.
        mPlusProfitListAdapter.disableLoadMoreIfNotFullPage();
        mPlusProfitListAdapter.setOnLoadMoreListener(onLoadMoreListener, mIncomeRv);
        mPlusProfitListAdapter.setLoadMoreView(new MyLoadView());
        mPlusProfitListAdapter.setEnableLoadMore(true);
        // The loading view stays in place until the first response swaps in rows or mEmpty.
        mPlusProfitListAdapter.setEmptyView(mLoading);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the list reloads on a pull; the totals are not requested again here.
        getProfitData(true);
    }

    /**
     * With isRefresh true it restarts at offset 0 and replaces the list; with false it advances by
     * limit and appends.
     */
    private void getProfitData(boolean isRefresh) {
        // The offset runs 0 after a refresh, then 10, 20, and so on for each load-more.
        if (isRefresh) {
            mLastPage = 0;
        } else {
            mLastPage += limit;
        }
        RetrofitFactoryNew.getInstance(PlusApi.class).getPlusUserProfitList(monthUse, mLastPage, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout == null) return;
                    mRefreshLayout.finishRefresh();
                })
                .subscribe(new BaseObserver<List<PlusProfitList>>() {
                    @Override
                    protected void onHandleSuccess(List<PlusProfitList> results, String msg) {
                        // Headers are forgotten only on a refresh. If page one ends with records
                        // of a day and page two starts with the same day, page two adds no second
                        // header for it.
                        if (isRefresh) nameList.clear();
                        List<PlusProfitListSection> newData = new ArrayList<>();
                        if (results != null) {
                            for (PlusProfitList result : results) {
                                // The first record carrying a new day label adds a header section
                                // before itself. Every record then adds its own row.
                                String specificDayTime = TimeUtils.getSpecificDayTime(result.getCreateDate());
                                if (!nameList.contains(specificDayTime)) {
                                    newData.add(new PlusProfitListSection(true, specificDayTime));
                                    nameList.add(specificDayTime);
                                }
                                newData.add(new PlusProfitListSection(result));
                            }
                        }
                        if (isRefresh) {
                            // Replaces all rows, then rechecks whether the new rows fill the
                            // screen.
                            mPlusProfitListAdapter.setNewData(newData);
                            mPlusProfitListAdapter.disableLoadMoreIfNotFullPage();
                            // The empty view is shown only when a refresh returns no records.
                            if (results == null || results.isEmpty()) {
                                mPlusProfitListAdapter.setEmptyView(mEmpty);
                            }
                        } else {
                            mPlusProfitListAdapter.addData(newData);
                            mPlusProfitListAdapter.loadMoreComplete();
                        }
                        // A page shorter than limit ends paging. For example, 7 results against a
                        // limit of 10 calls loadMoreEnd. A full page of exactly 10 leaves
                        // load-more open, and the next request ends it if it returns none.
                        if (results == null || results.size() < limit) {
                            mPlusProfitListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed refresh clears the list and shows the empty view. A failed
                        // load-more rolls the offset back, so a failed request at offset 20
                        // returns it to 10 and the retry asks for 20 again.
                        if (isRefresh) {
                            mPlusProfitListAdapter.setNewData(new ArrayList<>());
                            mPlusProfitListAdapter.setEmptyView(mEmpty);
                        } else {
                            mLastPage -= limit;
                            mPlusProfitListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void getProfitAll() {
        // Fetches the four totals for the same monthUse as the list.
        RetrofitFactoryNew.getInstance(PlusApi.class).getPlusUserProfit(monthUse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PlusProfit>() {
                    @Override
                    protected void onHandleSuccess(PlusProfit datas, String msg) {
                        // A null result leaves the previous totals on screen.
                        if (datas == null) return;
                        // Each total is formatted through MoneyUtils.calculateMoneyTwo before it
                        // is shown.
                        sum_money_0.setText(MoneyUtils.calculateMoneyTwo(datas.getTotalProfit()));
                        sum_money_1.setText(MoneyUtils.calculateMoneyTwo(datas.getShareProfit()));
                        withdraw_money_2.setText(MoneyUtils.calculateMoneyTwo(datas.getBonusProfit()));
                        withdraw_money_3.setText(MoneyUtils.calculateMoneyTwo(datas.getOtherProfit()));
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // On error only a toast appears, and the old totals stay.
                        toast(msg);
                    }
                });
    }

    @OnClick(R.id.ll_income_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_income_time:
                showNormalPopup(view, 0);
                break;
        }
    }

    /**
     * Reassigned each time the popup opens; the OK handler reads the wheel from the latest popup.
     */
    WheelView myWheelTime;

    private void showNormalPopup(View v, int preferredDirection) {
        // Each entry gives a label (time) and the month value (timeDetails) used as the filter.
        timeDayList = DataUtils.getPlusReserveTime();
        QMUITimePopup mNormalPopup = new QMUITimePopup(mContext, 2);
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_time_choose, null);
        mNormalPopup.setContentView(layout);
        myWheelTime = layout.findViewById(R.id.wheel_view_my);
        myWheelTime.setWheelAdapter(new WheelTimeAdapter(this));
        myWheelTime.setSkin(WheelView.Skin.None);
        myWheelTime.setWheelData(timeDayList);
        // Five rows of the wheel are visible at once.
        myWheelTime.setWheelSize(5);
        WheelView.WheelViewStyle styleTime = new WheelView.WheelViewStyle();
        styleTime.textColor = getResources().getColor(R.color.color_00000050);
        styleTime.selectedTextColor = getResources().getColor(R.color.color_000000);
        myWheelTime.setStyle(styleTime);
        // Cancel only closes the popup; monthUse and the list stay as they were.
        layout.findViewById(R.id.pop_time_cancel).setOnClickListener(view -> {
            if (mNormalPopup.isShowing()) {
                mNormalPopup.dismiss();
            }
        });
        layout.findViewById(R.id.pop_time_ok).setOnClickListener(view -> {
            if (mNormalPopup.isShowing()) {
                mNormalPopup.dismiss();
                int selection = myWheelTime.getCurrentPosition();
                // Position 0 is "全部", which clears the month.
                if (selection == 0) {
                    tv_income_time.setText("全部");
                    monthUse = "";
                } else {
                    // Any other position uses its entry: the label goes to tv_income_time and
                    // timeDetails becomes monthUse.
                    TimeDay timeDay = timeDayList.get(selection);
                    tv_income_time.setText(timeDay.time);
                    monthUse = timeDay.timeDetails;
                }
                // Both requests rerun with the new month. The list request starts from offset 0
                // and clears the remembered headers.
                getProfitAll();
                getProfitData(true);
            }
        });
        // view_income_details dims the list only while the popup is open.
        mNormalPopup.setOnDismissListener(() -> view_income_details.setVisibility(View.GONE));
        mNormalPopup.setAnimStyle(1);
        mNormalPopup.setPreferredDirection(preferredDirection);
        mNormalPopup.showPop(v);
        // Shown once the popup is open; the dismiss listener above hides it again whether OK,
        // Cancel or an outside touch closes it.
        view_income_details.setVisibility(View.VISIBLE);
    }
}
