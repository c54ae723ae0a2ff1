/*
 * Shows the signed-in user's income: header totals, six period cells and a line chart of recent
 * income that the user switches between days, weeks and months. onCreate configures the chart,
 * then starts separate Retrofit/RxJava requests for the totals, the period cells and the day
 * chart. Each chart fetch is stored in one of three per-range maps, so switching back to a range
 * redraws from memory. The set…Data builders turn a map into chart points, y-axis bounds and label
 * lists that feed both the x-axis formatter and the shared DetailsMarkerView. The withdraw button
 * checks the user's profile in order (Alipay binding, phone, withdraw password) before routing to
 * the matching screen.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.RecemtlyStatistics;
import com.obdelia.grapebuy.bean.UserCenterBean;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.bean.WalletBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.model.BindAlipayModel;
import com.obdelia.grapebuy.single.DoubleClickSingle;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.view.fragment.ChangeTelephoneFragment;
import com.obdelia.grapebuy.widget.DetailsMarkerView;
import com.obdelia.grapebuy.widget.MyLineChart;
import com.obdelia.grapebuy.widget.PositionMarker;
import com.obdelia.grapebuy.widget.RoundMarker;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registered with ARouter under "/me/form". It has no presenter: every request is built inline
 * with RetrofitFactoryNew (or RetrofitFactory in getWalletData) and is observed on the main thread
 * before touching views.
 */
@Route(path = "/me/form")
public class IncomeFormActivity extends BaseActivity {

    @BindView(R.id.month_1_tv)
    TextView month1Tv;
    @BindView(R.id.month_2_tv)
    TextView month2Tv;
    @BindView(R.id.day_1_tv)
    TextView day1Tv;
    @BindView(R.id.day_2_tv)
    TextView day2Tv;
    @BindView(R.id.week_1_tv)
    TextView week1Tv;
    @BindView(R.id.week_2_tv)
    TextView week2Tv;
    @BindView(R.id.ts_search_tab)
    ToggleSwitch toggleSwitch;
    @BindView(R.id.sum_money_tv)
    TextView sumMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    TextView withdrawMoneyTv;
    @BindView(R.id.lineChart)
    MyLineChart lineChart;
    /**
     * Not bound by ButterKnife; createMakerView builds it lazily, the first time from onResume.
     * The set…Data builders and the chart click listener dereference it, so they rely on onResume
     * having run before chart data arrives.
     */
    DetailsMarkerView detailsMarkerView;
    @BindView(R.id.tv_income_left)
    TextView tv_income_left;
    @BindView(R.id.tv_income_right)
    TextView tv_income_right;

    /**
     * Date labels of the range drawn last, oldest first; each builder replaces it, and onResume
     * hands it to the marker view again after the activity returns to the foreground.
     */
    ArrayList<String> mDatass =new ArrayList<>();

    /**
     * Current chart range: 1 = days, 2 = weeks, 3 = months, matching the type argument of
     * getProfitsStatistics. The toggle listener keeps it in step, and the "with_draw_success"
     * broadcast uses it to redraw the same range.
     */
    private int typeToggleSwitch = 1;
    /**
     * Per-range cache of the last successful chart response, keyed by whatever the server returns.
     * Null means not yet fetched; once set it is reused for the life of the activity and is never
     * cleared here.
     */
    private LinkedHashMap<String, Long> dayData;
    private LinkedHashMap<String, Long> weekData;
    private LinkedHashMap<String, Long> monthData;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_income_form;
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    /**
     * Order matters: initChart must configure the axes and install an empty data set before any
     * response can call setData, and the day chart (type 1) is requested to match the initial
     * value of typeToggleSwitch.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initChart();
        initSwitch();
        getUserCenter();
        getStatistics();
        // 画图,默认日
        getProfitsStatistics(1);
        // Updates the shared DoubleClickSingle click time, which onViewClicked's isFastClick check
        // reads; onDestroy does the same on exit.
        DoubleClickSingle.getInstance().setLastClickTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoubleClickSingle.getInstance().setLastClickTime();
    }

    /**
     * Maps the toggle position to a chart range by adding one, so position 0 loads the 15-day
     * chart, 1 the 4-week chart and 2 the 12-month chart; each position also logs its own UMeng
     * event.
     */
    private void initSwitch() {
        toggleSwitch.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // position 0 日, 1 周, 2 月
                getProfitsStatistics(position + 1);
                // Stored after the fetch is started; getProfitsStatistics receives the type as an
                // argument, so the order does not change which chart is drawn.
                typeToggleSwitch = position + 1;
                switch (position) {
                    case 0:
                        UMengLog.eventClick(IncomeFormActivity.this, "005003");
                        break;
                    case 1:
                        UMengLog.eventClick(IncomeFormActivity.this, "005004");
                        break;
                    case 2:
                        UMengLog.eventClick(IncomeFormActivity.this, "005005");
                        break;
                }
            }
        });

    }

    /**
     * Marker views are reattached on each resume, and the current labels are passed again, so the
     * marker shows dates for whichever range was drawn last.
     */
    @Override
    public void onResume() {
        super.onResume();
        createMakerView();
        detailsMarkerView.setTime(mDatass);
    }

    //初始化画状条目
    private void initChart() {
        // 描述
        Description description = new Description();
        // An empty description text hides the library's default caption; the colour and size only
        // take effect if a text is set later.
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(10f);
        lineChart.setDescription(description);
        lineChart.setNoDataText("没有数据");
        lineChart.setNoDataTextColor(getResources().getColor(R.color.color_f55959));
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.getLegend().setEnabled(false);
        // These two calls override setScaleEnabled(true) above, so the user can drag the chart but
        // cannot zoom it in either direction.
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false); //将双击缩放功能关掉

        // 右侧Y轴
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        // 左侧Y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);

        //x轴下标
        xAxis.setAxisMinimum(0f);
        // The x-axis line is drawn but its labels are hidden. The two TextViews set in
        // upDataLineData mark the ends of the range instead, and the value formatters installed
        // later have no visible labels to render.
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x positions on whole indexes, which is what the formatters need
        // when they cast the value to an int list index.
        xAxis.setGranularity(1f);


        // Tapping a point shows the marker views. If MyLineChart reports that its markers are
        // unset, they are rebuilt and the same highlight is applied again, so the tap that found
        // them missing still displays a marker.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (lineChart.isMarkerAllNull()) {
                    createMakerView();
                    lineChart.highlightValue(h);
                }

                detailsMarkerView.postInvalidate();
                // 数据点点击事件
                UMengLog.eventClick(IncomeFormActivity.this, "005006");
            }

            @Override
            public void onNothingSelected() {
            }
        });


        // Starts the chart with an empty data set so it holds a LineData object before the first
        // response arrives. Until then the library shows the red "没有数据" text configured above.
        List<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "Label"); // add entries to dataset
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        lineChart.invalidate(); // refresh


    }

    /**
     * Safe to call repeatedly: the DetailsMarkerView is created once and kept because the builders
     * push labels into it, while PositionMarker and RoundMarker are recreated and reattached on
     * every call.
     */
    public void createMakerView() {
        if (detailsMarkerView == null) {
            detailsMarkerView = new DetailsMarkerView(this);
            detailsMarkerView.setChartView(lineChart);
        }
        lineChart.setDetailsMarkerView(detailsMarkerView);
        lineChart.setPositionMarker(new PositionMarker(this));
        lineChart.setRoundMarker(new RoundMarker(this));
    }

    @OnClick({R.id.btn_back, R.id.detail_tv, R.id.withdraw_tv})
    public void onViewClicked(View view) {
        // Any of the three buttons is ignored unless DoubleClickSingle.isFastClick returns true,
        // so repeated taps cannot start several screens or requests.
        if (!DoubleClickSingle.getInstance().isFastClick()) {
            return;
        }
        // The withdraw button does not open the withdraw screen directly; getUserInfo first
        // fetches a fresh profile and decides where to go.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.detail_tv:
                UMengLog.eventClick(this, "005001");
                // 明细
                startActivity(new Intent(this, Incomes2Activity.class));
                break;
            case R.id.withdraw_tv:
                // 提现
                getUserInfo();
                UMengLog.eventClick(this, "005002");

                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The checks run in a fixed order, and each earlier failure stops the chain: no bound
        // Alipay account starts binding; an empty phone opens the change-phone fragment; a missing
        // withdraw password opens "/me/passphone" with the phone; otherwise "/me/withdraw" opens
        // with the Alipay nickname. A failed request is only logged, so the tap has no visible
        // effect.
        RetrofitFactoryNew.getInstance(AccountApi.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onHandleSuccess(UserInfoBean infoBean, @Nullable String msg) {
                        //获取用户信息成功
                        //判断支付宝账号
                        if(infoBean.getAlipayBound()==0){
                            // An alipayBound of 0 means not bound; the phone and password checks
                            // below are skipped until a later tap or broadcast runs getUserInfo
                            // again.
                            bindAlipay();
                            return;
                        }
                        //判断手机
                        if (TextUtils.isEmpty(infoBean.getPhone())) {
                            //跳转到更改手机号页面
                            jumpChangePhone();
                            return;
                        }
                        //判断支付密码
                        if (infoBean.getHasWithdrawPwd() == 0) {
                            //跳转到验证旧手机号页面
                            String phone = infoBean.getPhone();
                            // The phone is passed under the "phone" extra so that the next screen
                            // receives the number it needs to verify.
                            ARouter.getInstance().build("/me/passphone").withString("phone", phone).navigation();
                        } else {

                            //跳转到提现页面
                            ARouter.getInstance().build("/me/withdraw").withString("alipayName", infoBean.getAlipayNickname()).navigation();
                        }


                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        //获取用户信息失败
                        Logger.e("获取用户信息" + msg);
                    }
                });
    }

    /**
     * 跳转到修改手机号页面
     */
    private void jumpChangePhone() {
        // Adds the fragment over R.id.container with the tag "change_phone" and puts it on the
        // back stack, so the back button removes it and returns to the chart.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new ChangeTelephoneFragment(),
                        "change_phone")
                .addToBackStack("change_phone").commit();
    }

    @Override
    protected void receiverBroadCast(Intent intent) {
        super.receiverBroadCast(intent);
        // "user_info_change" reruns the withdraw checks with fresh profile data.
        // "with_draw_success" refreshes the totals and redraws the current range; if that range is
        // already cached, getProfitsStatistics redraws the stored map rather than fetching again.
        switch (intent.getAction()) {
            case "user_info_change"://用户信息改变刷新数据
                getUserInfo();
                break;
            case "with_draw_success"://提现成功
                // Passes the range the toggle currently shows, so the chart stays on the tab the
                // user picked.
                getProfitsStatistics(typeToggleSwitch);
                getUserCenter();
                break;
        }
    }

    /**
     * 绑定
     */
    private void bindAlipay() {
        // AndroidViewModelFactory.create builds a new BindAlipayModel on each call, not one kept
        // in this activity's ViewModelStore, so every bind attempt gets its own model and
        // LiveData.
        BindAlipayModel model = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BindAlipayModel.class);
        // The observer is registered with this activity as lifecycle owner but does nothing with
        // the result; completing the binding is left to bindAlipay and to any broadcast it causes.
        model.getLiveData().observe(this, userInfoBean ->{
        });
        // Receives the activity, which the model can use as a context for the binding flow.
        model.bindAlipay(this);
    }


    /**
     * Fills the total-income and balance figures with MoneyUtils.calculateMoneyTwo. A formatting
     * exception is only printed, and request errors are ignored, so the previous text stays on
     * screen.
     */
    public void getUserCenter() {
        RetrofitFactoryNew.getInstance(WalletApi.class).getUserCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserCenterBean>() {

                    @Override
                    protected void onHandleSuccess(UserCenterBean userCenterBean, @Nullable String msg) {

                        try {
                            // Unlike the period cells in getStatistics, these two values get no
                            // "￥" prefix here.
                            sumMoneyTv.setText(MoneyUtils.calculateMoneyTwo(userCenterBean.getTotalIncome()));
                            withdrawMoneyTv.setText(MoneyUtils.calculateMoneyTwo(userCenterBean.getBalance()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }


    // 获取表头数据
    private void getStatistics() {
        // Fills the six header cells: yesterday and today, last week and this week, last month and
        // this month, each prefixed with "￥". If any conversion throws, the cells set before it
        // keep their new text and the rest keep their old text.
        RetrofitFactoryNew.getInstance(WalletApi.class).getStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RecemtlyStatistics>() {


                    @Override
                    protected void onHandleSuccess(RecemtlyStatistics recemtlyStatistics, @Nullable String msg) {

                        try {
                            // The first cell of each pair is the earlier period and the second the
                            // current one, matching the day1/day2, week1/week2 and month1/month2
                            // view order.
                            day1Tv.setText("￥" + MoneyUtils.calculateMoneyTwo(recemtlyStatistics.getYestodayIncome()));
                            day2Tv.setText("￥" + MoneyUtils.calculateMoneyTwo(recemtlyStatistics.getNowdayIncome()));
                            week1Tv.setText("￥" + MoneyUtils.calculateMoneyTwo(recemtlyStatistics.getLastWeekIncome()));
                            week2Tv.setText("￥" + MoneyUtils.calculateMoneyTwo(recemtlyStatistics.getCurrWeekIncome()));
                            month1Tv.setText("￥" + MoneyUtils.calculateMoneyTwo(recemtlyStatistics.getLastMonthIncome()));
                            month2Tv.setText("￥" + MoneyUtils.calculateMoneyTwo(recemtlyStatistics.getCurrMonthIncome()));
                        } catch (Exception e) {
                            Logger.e("getStatistics + : " + e.getMessage());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }

    // 获取图表数据
    private void getProfitsStatistics(int type) {
        // The loading dialog comes from BaseActivity and is shown before the cache check. The
        // cached path dismisses it in setLineData, and the network path in doFinally or
        // setLineData.
        mloadDialog.show();
        int count = 0;
        // Each range has a fixed point count sent to the server: 15 days, 4 weeks or 12 months.
        // Any other type returns immediately with the dialog still showing.
        switch (type) {
            // 近15天
            case 1:
                // A non-null cache is redrawn synchronously with no request; the same map object
                // is reused, so it must not be changed after it is stored.
                if (dayData != null) {
                    // 设置点击数据
                    setLineData(type, dayData);
                    return;
                }
                count = 15;
                break;
            // 近4周
            case 2:
                if (weekData != null) {
                    // 设置点击数据
                    setLineData(type, weekData);
                    return;
                }
                count = 4;
                break;
            // 近12月
            case 3:
                if (monthData != null) {
                    // 设置点击数据
                    setLineData(type, monthData);
                    return;
                }
                count = 12;
                break;
            default:
                return;
        }
        // Reached only when the chosen range has no cached map yet.
        getNetProfitsStatistics(type, count);
    }

    /**
     * Requests count points of the given type, sending 15 when count is 0. On success it stores
     * the map in the matching cache and draws it; a drawing exception is logged; request errors
     * are ignored apart from dismissing the dialog.
     */
    private void getNetProfitsStatistics(int type, int count) {
        RetrofitFactoryNew.getInstance(WalletApi.class)
                .getProfitsStatistics(type, count == 0 ? 15 : count)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the dialog closes even
                    // when onHandleError does nothing.
                    if (mloadDialog != null && mloadDialog.isShowing()) {
                        mloadDialog.dismiss();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LinkedHashMap<String, Long>>() {


                    @Override
                    protected void onHandleSuccess(LinkedHashMap<String, Long> profitsStatistics, @Nullable String msg) {

                        try {
                            // The cache is assigned before drawing, so a map that fails to draw is
                            // still stored and is drawn again from the cache the next time that
                            // range is chosen.
                            if (type == 1) {
                                dayData = profitsStatistics;
                                setLineData(type, profitsStatistics);
                            } else if (type == 2) {
                                weekData = profitsStatistics;
                                setLineData(type, profitsStatistics);
                            } else if (type == 3) {
                                monthData = profitsStatistics;
                                setLineData(type, profitsStatistics);
                            }
                        } catch (Exception e) {
                            Logger.e("getProfitsStatistics + : " + e.getMessage());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }

    /**
     * Sends the map to the builder for its range and installs the result with upDataLineData. An
     * unknown type draws nothing but still closes the dialog.
     */
    private void setLineData(int type, LinkedHashMap<String, Long> profitsStatistics) {
        LineData lineData;
        switch (type) {
            // 近15天
            case 1:
                lineData = setDayData(profitsStatistics);
                upDataLineData(type, lineData);
                break;
            // 近4周
            case 2:
                lineData = setWeekData(profitsStatistics);
                upDataLineData(type, lineData);

                break;
            // 近12月
            case 3:
                lineData = setMonthData(profitsStatistics);
                upDataLineData(type, lineData);
                break;
        }

        // Needed on the cached path, where no doFinally exists to close the dialog shown by
        // getProfitsStatistics.
        if (mloadDialog != null && mloadDialog.isShowing()) {
            mloadDialog.dismiss();
        }

    }

    /**
     * Builds the 12-month chart. Values come from the map in iteration order and are reversed, so
     * point x = 0 is the map's last entry; month labels run from 11 months ago at index 0 to the
     * current month at index 11. At least 12 values are required, or mData.get throws.
     */
    private LineData setMonthData(LinkedHashMap<String, Long> profitsStatistics) {
        ArrayList<String> mTimes = new ArrayList<String>();
        ArrayList<String> mTimes2 = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        ArrayList<Entry> values2 = new ArrayList<Entry>();
        //y轴配置
        YAxis left = lineChart.getAxisLeft();

        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        left.setDrawZeroLine(true);
        left.setAxisMinimum(0f);

        List<Integer> mData = new ArrayList<>();
        // 获取集合所有键值,存入
        for (String s : profitsStatistics.keySet()) {
            // Each Long goes through its string form into an int; a null value becomes "null" and
            // a value outside the int range also fails, in both cases with NumberFormatException.
            mData.add(Integer.parseInt(String.valueOf(profitsStatistics.get(s))));

        }
        // 翻转6变1,动态变
        mData = recover(mData);
        // Collections.max and min throw NoSuchElementException on an empty map, which ends the
        // build before any axis change.
        float max = Collections.max(mData);
        float min = Collections.min(mData);
        float valu = max - min;
        // The y-axis top leaves headroom above the highest point. For example, max 800 and min 200
        // give a span of 600, then 600 / 2 + 800 = 1100, then 1100 / 100 = 11. When every value is
        // equal the span is 0 and the top becomes 10 / 100 = 0.1.
        if (valu == 0) {
            valu = 10;
        } else {
            valu = valu / 2 + max;
        }
        // Divided by 100 so that the axis is on the same scale as the point values, which go
        // through MoneyUtils.calculateMoney below.
        valu = valu / 100;
        left.setAxisMaximum(valu);


        // Plots mData.get(i) at x = i, so the reversed list gives x = 0 to the last map entry and
        // x = 11 to the first.
        for (int i = 0; i < 12; i++) {
            float aFloat = Float.parseFloat(MoneyUtils.calculateMoney(mData.get(i).intValue()));
            values2.add(new Entry(i, aFloat));

        }
        // Adding 0 months leaves the calendar at now; the first label is the current month.
        calendar.add(Calendar.MONTH, 0);
        mTimes.add(TimeUtils.getTime3(calendar.getTime().getTime()));
        mTimes2.add(TimeUtils.getTime3(calendar.getTime().getTime()));

        // Eleven steps back one month each give labels for now, 1 month ago, …, 11 months ago;
        // reversing below puts the oldest first so that label index equals x position.
        for (int i = 11; i > 0; i--) {
            calendar.add(Calendar.MONTH, -1);
            String time = TimeUtils.getTime3(calendar.getTime().getTime());
            String time2 = TimeUtils.getTime3(calendar.getTime().getTime());
            mTimes.add(time);
            mTimes2.add(time2);
        }
        // recover returns a new ArrayList, so the cast holds; the two lists are built the same way
        // with getTime3 and end up identical.
        mTimes = (ArrayList<String>) recover(mTimes);
        mTimes2 = (ArrayList<String>) recover(mTimes2);

        // The same list object is kept in mDatass and given to the marker view, so both see the
        // month labels for this draw.
        mDatass = mTimes;
        detailsMarkerView.setTime(mDatass);


        // 更新X轴数据
        XAxis xAxis = lineChart.getXAxis();
        // The axis runs to 12 while the last point is at x = 11, which is why the formatter below
        // guards against an index equal to the list size.
        xAxis.setAxisMaximum(12);
        final ArrayList<String> finalMTimes = mTimes2;
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Without this check, value 12 would index past the 12 labels and throw
                // IndexOutOfBoundsException.
                if (value >= finalMTimes.size()) {
                    return "";
                }
                return finalMTimes.get((int) value);
            }
        });
        LineDataSet dataSet = new LineDataSet(values2, ""); // add entries to dataset
        dataSet.setColor(Color.parseColor("#333333"));
        dataSet.setCircleColor(Color.parseColor("#f55959"));
        dataSet.setCircleHoleColor(Color.parseColor("#f55959"));
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        LineData lineData = new LineData(dataSet);
        return lineData;
    }

    /**
     * Builds the 15-day chart. The y-axis top is computed as in setMonthData. Point x = j takes
     * mData.get(14 − j), and labels run from 14 days ago at index 0 to today at index 14. At least
     * 15 values are required.
     */
    private LineData setDayData(LinkedHashMap<String, Long> profitsStatistics) {

        YAxis left = lineChart.getAxisLeft();

        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        left.setDrawZeroLine(true);
        left.setAxisMinimum(0f);


        ArrayList<String> mTimes = new ArrayList<String>();
        ArrayList<String> mTimes2 = new ArrayList<String>();
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        Calendar calendar = Calendar.getInstance();
        List<Integer> mData = new ArrayList<>();
        // 获取集合所有键值,存入
        for (String s : profitsStatistics.keySet()) {
            // Inserting at index 0 stores the values in reverse map order; recover below reverses
            // them back, so mData ends up in the map's own iteration order.
            mData.add(0, Integer.parseInt(String.valueOf(profitsStatistics.get(s))));

        }
        // 翻转6变1,动态变
        mData = recover(mData);
        // An empty map throws here, and the network path's catch logs the exception.
        float max = Collections.max(mData);
        float min = Collections.min(mData);
        float valu = max - min;
        if (valu == 0) {
            valu = 10;
        } else {
            valu = valu / 2 + max;
        }
        valu = valu / 100;
        left.setAxisMaximum(valu);

        // i counts down 15..1 while j counts up 0..14. The first pass adds 0 days, so its label is
        // today; each later pass steps one day back. The point at x = j takes mData.get(i − 1), so
        // x = 0 gets the map's last entry and x = 14 its first.
        for (int i = 15, j = 0; i > 0; i--, j++) {

            if (i == 15) {
                calendar.add(Calendar.DAY_OF_MONTH, 0);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            String time = TimeUtils.getTime(calendar.getTime().getTime());
            String time2 = TimeUtils.getTime2(calendar.getTime().getTime());
            mTimes.add(time);
            mTimes2.add(time2);
            // The integer value is formatted by MoneyUtils and parsed back to a float; a string
            // that Float.parseFloat cannot read throws NumberFormatException.
            float aFloat = Float.parseFloat(MoneyUtils.calculateMoney(mData.get(i - 1).intValue()));
            values1.add(new Entry(j, aFloat));
        }
        // Before this, index 0 is today and index 14 is 14 days ago; after it, index 0 is the
        // oldest day so labels line up with x positions 0..14.
        mTimes = (ArrayList<String>) recover(mTimes);
        mTimes2 = (ArrayList<String>) recover(mTimes2);

        mDatass = mTimes;
        detailsMarkerView.setTime(mTimes);
        // 更新X轴数据
        XAxis xAxis = lineChart.getXAxis();
        // Fifteen points occupy x = 0..14, so the axis ends exactly at the last point and this
        // formatter needs no bounds check.
        xAxis.setAxisMaximum(14);
        final ArrayList<String> finalMTimes = mTimes2;
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // getTime2 labels are used for the axis while getTime labels go to the marker
                // view, so the two can be formatted differently.
                return finalMTimes.get((int) value);
            }
        });

        // 创建 dataSet
        LineDataSet dataSet = new LineDataSet(values1, ""); // add entries to dataset
        // 设置线颜色
        dataSet.setColor(Color.parseColor("#333333"));
        // 设置点的颜色
        dataSet.setCircleColor(Color.parseColor("#f55959"));
        // 设置小圆点中心颜色
        dataSet.setCircleHoleColor(Color.parseColor("#f55959"));
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        LineData lineData = new LineData(dataSet);


        return lineData;
    }

    /**
     * Builds the 4-week chart. The y-axis top and the order of points match setMonthData: x = 0 is
     * the map's last entry and x = 3 its first. Labels are today's date, then the Saturdays of the
     * three preceding weeks, reversed so the oldest is first. At least 4 values are required.
     */
    private LineData setWeekData(LinkedHashMap<String, Long> profitsStatistics) {
        ArrayList<String> mTimes = new ArrayList<String>();
        ArrayList<String> mTimes2 = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();

        ArrayList<Entry> values2 = new ArrayList<Entry>();

        //y轴配置
        YAxis left = lineChart.getAxisLeft();

        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        left.setDrawZeroLine(true);
        left.setAxisMinimum(0f);
        List<Integer> mData = new ArrayList<>();
        // 获取集合所有键值,存入
        for (String s : profitsStatistics.keySet()) {
            mData.add(Integer.parseInt(String.valueOf(profitsStatistics.get(s))));

        }
        // 翻转6变1,动态变
        mData = recover(mData);
        float max = Collections.max(mData);
        float min = Collections.min(mData);
        float valu = max - min;
        if (valu == 0) {
            valu = 10;
        } else {
            valu = valu / 2 + max;
        }
        valu = valu / 100;
        left.setAxisMaximum(valu);


        // Exactly four points, x = 0..3; any map entries beyond the fourth in mData are ignored.
        for (int i = 0; i < 4; i++) {
            float aFloat = Float.parseFloat(MoneyUtils.calculateMoney(mData.get(i).intValue()));
            values2.add(new Entry(i, aFloat));
        }

        // Adding 0 days keeps today; the first label is today's date formatted with getTime for
        // both lists.
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        mTimes.add(TimeUtils.getTime(calendar.getTime().getTime()));
        mTimes2.add(TimeUtils.getTime(calendar.getTime().getTime()));
        // 7 is Calendar.SATURDAY; the calendar moves to Saturday of the current week, as
        // Calendar's week settings define it, before stepping back.
        calendar.set(Calendar.DAY_OF_WEEK, 7);
        for (int i = 3; i > 0; i--) {

            // Each pass moves back exactly seven days, giving the Saturdays one, two and three
            // weeks earlier.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            String time = TimeUtils.getTime(calendar.getTime().getTime());
            String time2 = TimeUtils.getTime2(calendar.getTime().getTime());
            mTimes.add(time);
            mTimes2.add(time2);
        }

        // After reversal, index 0 is three weeks back and index 3 is today; the marker view gets
        // these four labels.
        mTimes = (ArrayList<String>) recover(mTimes);
        mTimes2 = (ArrayList<String>) recover(mTimes2);

        mDatass = mTimes;

        detailsMarkerView.setTime(mTimes);

        // 更新X轴数据
        XAxis xAxis = lineChart.getXAxis();
        // The axis ends at x = 3, the last of the four points.
        xAxis.setAxisMaximum(3);
        // Axis labels are always blank for weeks, so finalMTimes is not used here; week dates
        // appear only through the marker view.
        xAxis.setValueFormatter((value, axis) -> {
            return "";
        });


        LineDataSet dataSet = new LineDataSet(values2, ""); // add entries to dataset
        dataSet.setColor(Color.parseColor("#333333"));
        dataSet.setCircleColor(Color.parseColor("#f55959"));
        dataSet.setCircleHoleColor(Color.parseColor("#f55959"));
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        LineData lineData = new LineData(dataSet);
        return lineData;
    }

    /**
     * Installs the new data and redraws, then sets the two end captions to match each range: x = 0
     * is 14 days, 3 weeks or 11 months back, and the last point is today, this week or this month.
     */
    private void upDataLineData(int type, LineData lineData) {
        lineChart.setData(lineData);
        lineChart.invalidate();
        // An unknown type leaves the captions from the previous range.
        switch (type) {
            case 1:
                tv_income_left.setText("14天前");
                tv_income_right.setText("今天");
                break;
            case 2:
                tv_income_left.setText("3周前");
                tv_income_right.setText("本周");
                break;
            case 3:
                tv_income_left.setText("11个月前");
                tv_income_right.setText("本月");
                break;
        }
    }

    /**
     * 获取统计数据,1:15天,2:8周,3:12个月
     */
    private void getWalletData(int type) {
        // Fetches one WalletBean through RetrofitFactory and fills both the header figures (with
        // MoneyUtils.calculateMoney rather than calculateMoneyTwo) and, by type, a 15-day, 8-week
        // or 12-month chart built from named bean fields instead of a map. Any exception inside
        // the success handler is only printed.
        RetrofitFactory.getInstance(WalletApi.class)
                .getWallet(type)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (mloadDialog != null && mloadDialog.isShowing()) {
                        mloadDialog.dismiss();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletBean>() {
                    @Override
                    protected void onHandleSuccess(WalletBean walletBean, String msg) {

                        try {
                            sumMoneyTv.setText(MoneyUtils.calculateMoney(walletBean.getTotalIncome()));
                            withdrawMoneyTv.setText(MoneyUtils.calculateMoney(walletBean.getBalance()));
                            day1Tv.setText("￥" + MoneyUtils.calculateMoney(walletBean.getYestodayIncome()));
                            day2Tv.setText("￥" + MoneyUtils.calculateMoney(walletBean.getNowdayIncome()));
                            week1Tv.setText("￥" + MoneyUtils.calculateMoney(walletBean.getLastWeekIncome()));
                            week2Tv.setText("￥" + MoneyUtils.calculateMoney(walletBean.getCurrWeekIncome()));
                            month1Tv.setText("￥" + MoneyUtils.calculateMoney(walletBean.getLastMonthIncome()));
                            month2Tv.setText("￥" + MoneyUtils.calculateMoney(walletBean.getCurrMonthIncome()));

                            // Each branch repeats the matching set…Data steps on bean fields and
                            // calls setData, invalidate and the captions itself instead of going
                            // through upDataLineData.
                            if (type == 1) {
                                WalletBean.DayIncomeLineBean dayIncomeLine = walletBean.getDayIncomeLine();

                                //y轴配置
                                YAxis left = lineChart.getAxisLeft();

                                left.setDrawAxisLine(false);
                                left.setDrawGridLines(false);
                                left.setDrawZeroLine(true);
                                left.setAxisMinimum(0f);


                                ArrayList<String> mTimes = new ArrayList<String>();
                                ArrayList<String> mTimes2 = new ArrayList<String>();
                                ArrayList<Entry> values1 = new ArrayList<Entry>();
                                Calendar calendar = Calendar.getInstance();
                                List<Integer> mData = new ArrayList<>();
                                // Values are added oldest first, from 14 days ago to today; after
                                // recover, index 0 is today and index 14 is 14 days ago.
                                mData.add(dayIncomeLine.getLast14dayIncome());
                                mData.add(dayIncomeLine.getLast13dayIncome());
                                mData.add(dayIncomeLine.getLast12dayIncome());
                                mData.add(dayIncomeLine.getLast11dayIncome());
                                mData.add(dayIncomeLine.getLast10dayIncome());
                                mData.add(dayIncomeLine.getLast9dayIncome());
                                mData.add(dayIncomeLine.getLast8dayIncome());
                                mData.add(dayIncomeLine.getLast7dayIncome());
                                mData.add(dayIncomeLine.getLast6dayIncome());
                                mData.add(dayIncomeLine.getLast5dayIncome());
                                mData.add(dayIncomeLine.getLast4dayIncome());
                                mData.add(dayIncomeLine.getLast3dayIncome());
                                mData.add(dayIncomeLine.getLast2dayIncome());
                                mData.add(dayIncomeLine.getLast1dayIncome());
                                mData.add(dayIncomeLine.getCurrdayIncome());
                                // 翻转6变1,动态变
                                mData = recover(mData);
                                // Same headroom formula as in setMonthData. For example, max 500
                                // and min 0 give 500 / 2 + 500 = 750, so the axis top is 7.5.
                                float max = (float) Collections.max(mData);
                                float min = (float) Collections.min(mData);
                                float valu = max - min;
                                if (valu == 0) {
                                    valu = 10;
                                } else {
                                    valu = valu / 2 + max;
                                }
                                valu = valu / 100;
                                left.setAxisMaximum(valu);

                                // x = j takes mData.get(14 − j), so x = 0 gets getLast14dayIncome
                                // and x = 14 gets getCurrdayIncome, lining up with labels from 14
                                // days ago to today.
                                for (int i = 15, j = 0; i > 0; i--, j++) {

                                    if (i == 15) {
                                        calendar.add(Calendar.DAY_OF_MONTH, 0);
                                    } else {
                                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                                    }
                                    String time = TimeUtils.getTime(calendar.getTime().getTime());
                                    String time2 = TimeUtils.getTime2(calendar.getTime().getTime());
                                    mTimes.add(time);
                                    mTimes2.add(time2);
                                    // The integer passes through MoneyUtils.calculateMoney and is
                                    // parsed back to a float for the entry's y value.
                                    float aFloat = Float.parseFloat(MoneyUtils.calculateMoney(mData.get(i - 1).intValue()));
                                    values1.add(new Entry(j, aFloat));
                                }
                                mTimes = (ArrayList<String>) recover(mTimes);
                                mTimes2 = (ArrayList<String>) recover(mTimes2);

                                mDatass = mTimes;
                                detailsMarkerView.setTime(mTimes);
                                // 更新X轴数据
                                XAxis xAxis = lineChart.getXAxis();
                                // Fifteen points at x = 0..14, each with a label, so the unchecked
                                // index in the formatter stays in range.
                                xAxis.setAxisMaximum(14);
                                final ArrayList<String> finalMTimes = mTimes2;
                                xAxis.setValueFormatter(new IAxisValueFormatter() {

                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        return finalMTimes.get((int) value);
                                    }
                                });

                                // 创建 dataSet
                                LineDataSet dataSet = new LineDataSet(values1, ""); // add entries to dataset
                                // 设置线颜色
                                dataSet.setColor(Color.parseColor("#333333"));
                                // 设置点的颜色
                                dataSet.setCircleColor(Color.parseColor("#f55959"));
                                // 设置小圆点中心颜色
                                dataSet.setCircleHoleColor(Color.parseColor("#f55959"));
                                dataSet.setDrawValues(false);
                                dataSet.setDrawHighlightIndicators(false);
                                LineData lineData = new LineData(dataSet);
                                lineChart.setData(lineData);
                                lineChart.invalidate();
                                tv_income_left.setText("14天前");
                                tv_income_right.setText("今天");
                            } else if (type == 2) {
                                ArrayList<String> mTimes = new ArrayList<String>();
                                ArrayList<String> mTimes2 = new ArrayList<String>();
                                Calendar calendar = Calendar.getInstance();
                                WalletBean.WeekIncomeLineBean weekIncomeLine = walletBean.getWeekIncomeLine();
                                ArrayList<Entry> values2 = new ArrayList<Entry>();

                                //y轴配置
                                YAxis left = lineChart.getAxisLeft();

                                left.setDrawAxisLine(false);
                                left.setDrawGridLines(false);
                                left.setDrawZeroLine(true);
                                left.setAxisMinimum(0f);

                                List<Integer> mData = new ArrayList<>();
                                // Eight weeks, newest first from the current week back to
                                // getLastweek6Income; recover reverses them so x = 0 is the oldest
                                // week and x = 7 the current one.
                                mData.add(weekIncomeLine.getNowWeekIncome());
                                mData.add(weekIncomeLine.getLastWeek0Income());
                                mData.add(weekIncomeLine.getLastweek1Income());
                                mData.add(weekIncomeLine.getLastweek2Income());
                                mData.add(weekIncomeLine.getLastweek3Income());
                                mData.add(weekIncomeLine.getLastweek4Income());
                                mData.add(weekIncomeLine.getLastweek5Income());
                                mData.add(weekIncomeLine.getLastweek6Income());
                                // 翻转6变1,动态变
                                mData = recover(mData);
                                // An empty list cannot occur here because eight values were just
                                // added; a null field would fail earlier, when it is unboxed in
                                // the loop below.
                                float max = Collections.max(mData);
                                float min = Collections.min(mData);
                                float valu = max - min;
                                if (valu == 0) {
                                    valu = 10;
                                } else {
                                    valu = valu / 2 + max;
                                }
                                valu = valu / 100;
                                left.setAxisMaximum(valu);
                                // Eight points at x = 0..7, one per list entry after reversal.
                                for (int i = 0; i < 8; i++) {
                                    float aFloat = Float.parseFloat(MoneyUtils.calculateMoney(mData.get(i).intValue()));
                                    values2.add(new Entry(i, aFloat));
                                }

                                calendar.add(Calendar.DAY_OF_MONTH, 0);
                                mTimes.add(TimeUtils.getTime(calendar.getTime().getTime()));
                                mTimes2.add(TimeUtils.getTime(calendar.getTime().getTime()));
                                // Same Saturday alignment as setWeekData, but stepping back seven
                                // times to produce eight labels with today last after reversal.
                                calendar.set(Calendar.DAY_OF_WEEK, 7);
                                for (int i = 7; i > 0; i--) {

                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    String time = TimeUtils.getTime(calendar.getTime().getTime());
                                    String time2 = TimeUtils.getTime2(calendar.getTime().getTime());
                                    mTimes.add(time);
                                    mTimes2.add(time2);
                                }

                                mTimes = (ArrayList<String>) recover(mTimes);
                                mTimes2 = (ArrayList<String>) recover(mTimes2);

                                mDatass = mTimes;

                                detailsMarkerView.setTime(mTimes);

                                // 更新X轴数据
                                XAxis xAxis = lineChart.getXAxis();
                                // The axis ends at x = 7, the eighth point; the left caption reads
                                // "7周前" to match.
                                xAxis.setAxisMaximum(7);
                                final ArrayList<String> finalMTimes = mTimes2;
                                xAxis.setValueFormatter(new IAxisValueFormatter() {

                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // Indexes 0..7 all fall within the eight labels, so no
                                        // bounds check is done here.
                                        return finalMTimes.get((int) value);
                                    }
                                });


                                LineDataSet dataSet = new LineDataSet(values2, ""); // add entries to dataset
                                dataSet.setColor(Color.parseColor("#333333"));
                                dataSet.setCircleColor(Color.parseColor("#f55959"));
                                dataSet.setCircleHoleColor(Color.parseColor("#f55959"));
                                dataSet.setDrawValues(false);
                                dataSet.setDrawHighlightIndicators(false);
                                LineData lineData = new LineData(dataSet);
                                lineChart.setData(lineData);
                                lineChart.invalidate();
                                tv_income_left.setText("7周前");
                                tv_income_right.setText("本周");
                            } else if (type == 3) {
                                ArrayList<String> mTimes = new ArrayList<String>();
                                ArrayList<String> mTimes2 = new ArrayList<String>();
                                Calendar calendar = Calendar.getInstance();
                                WalletBean.MonthIncomeLineBean weekIncomeLine = walletBean.getMonthIncomeLine();


                                ArrayList<Entry> values2 = new ArrayList<Entry>();

                                //y轴配置
                                YAxis left = lineChart.getAxisLeft();

                                left.setDrawAxisLine(false);
                                left.setDrawGridLines(false);
                                left.setDrawZeroLine(true);
                                left.setAxisMinimum(0f);
                                List<Integer> mData = new ArrayList<>();
                                // Twelve months, newest first from the current month back to
                                // getLastMonth11Income; after recover, x = 0 is 11 months ago and
                                // x = 11 is this month.
                                mData.add(weekIncomeLine.getNowMonthIncome());
                                mData.add(weekIncomeLine.getLastMonth1Income());
                                mData.add(weekIncomeLine.getLastMonth2Income());
                                mData.add(weekIncomeLine.getLastMonth3Income());
                                mData.add(weekIncomeLine.getLastMonth4Income());
                                mData.add(weekIncomeLine.getLastMonth5Income());
                                mData.add(weekIncomeLine.getLastMonth6Income());
                                mData.add(weekIncomeLine.getLastMonth7Income());
                                mData.add(weekIncomeLine.getLastMonth8Income());
                                mData.add(weekIncomeLine.getLastMonth9Income());
                                mData.add(weekIncomeLine.getLastMonth10Income());
                                mData.add(weekIncomeLine.getLastMonth11Income());
                                // 翻转6变1,动态变
                                mData = recover(mData);
                                float max = Collections.max(mData);
                                float min = Collections.min(mData);
                                float valu = max - min;
                                if (valu == 0) {
                                    valu = 10;
                                } else {
                                    valu = valu / 2 + max;
                                }
                                valu = valu / 100;
                                left.setAxisMaximum(valu);

                                // Exactly twelve points, x = 0..11.
                                for (int i = 0; i < 12; i++) {
                                    float aFloat = Float.parseFloat(MoneyUtils.calculateMoney(mData.get(i).intValue()));
                                    values2.add(new Entry(i, aFloat));

                                }
                                calendar.add(Calendar.MONTH, 0);
                                mTimes.add(TimeUtils.getTime3(calendar.getTime().getTime()));
                                mTimes2.add(TimeUtils.getTime3(calendar.getTime().getTime()));

                                for (int i = 11; i > 0; i--) {
                                    calendar.add(Calendar.MONTH, -1);
                                    String time = TimeUtils.getTime3(calendar.getTime().getTime());
                                    String time2 = TimeUtils.getTime3(calendar.getTime().getTime());
                                    mTimes.add(time);
                                    mTimes2.add(time2);
                                }
                                mTimes = (ArrayList<String>) recover(mTimes);
                                mTimes2 = (ArrayList<String>) recover(mTimes2);

                                mDatass = mTimes;
                                detailsMarkerView.setTime(mTimes);


                                // 更新X轴数据
                                XAxis xAxis = lineChart.getXAxis();
                                // As in setMonthData, the axis reaches 12, one past the last
                                // point, so the formatter below must reject index 12.
                                xAxis.setAxisMaximum(12);
                                final ArrayList<String> finalMTimes = mTimes2;
                                xAxis.setValueFormatter(new IAxisValueFormatter() {

                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // Returns blank for x = 12 instead of reading past the
                                        // twelve labels.
                                        if (value >= finalMTimes.size()) {
                                            return "";
                                        }
                                        return finalMTimes.get((int) value);
                                    }
                                });
                                LineDataSet dataSet = new LineDataSet(values2, ""); // add entries to dataset
                                dataSet.setColor(Color.parseColor("#333333"));
                                dataSet.setCircleColor(Color.parseColor("#f55959"));
                                dataSet.setCircleHoleColor(Color.parseColor("#f55959"));
                                dataSet.setDrawValues(false);
                                dataSet.setDrawHighlightIndicators(false);
                                LineData lineData = new LineData(dataSet);
                                lineChart.setData(lineData);
                                lineChart.invalidate();
                                tv_income_left.setText("11个月前");
                                tv_income_right.setText("本月");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    /**
     * 将集合遍历出来颠倒数据
     *
     * @param mTimes
     */
    private <T> List recover(List<T> mTimes) {
        // Returns a new ArrayList in reverse order and leaves the argument unchanged; for example
        // [a, b, c] becomes [c, b, a], and an empty list gives an empty list. The raw List return
        // type is why callers cast the result back to ArrayList.
        List<T> mTimes1 = new ArrayList<T>();
        for (int i = mTimes.size() - 1; i >= 0; i--) {
            mTimes1.add(mTimes.get(i));
        }
        return mTimes1;
    }
}
