/*
 * Shows one round's screen for the user. onCreate injects showStatus and superId, sets up the
 * ranking list with two delegates, applies the passed status at once and starts three independent
 * requests. The detail reply is kept in mDetail, fills the texts and rules, and reapplies the
 * server's status. The rank reply refills mRanks, and the ranking reply shows the bonus and place.
 * A main-thread Handler runs mTick each second to redraw both countdowns from mDetail. showStatus
 * restarts the tick, and onDestroy stops it.
 */
package com.obdelia.grapebuy.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.SuperApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.SuperGroupDetailBean;
import com.obdelia.grapebuy.bean.SuperGroupRankBean;
import com.obdelia.grapebuy.bean.SuperGroupRankingBean;
import com.obdelia.grapebuy.delegate.SuperGroupMyDelegate;
import com.obdelia.grapebuy.delegate.SuperGroupMyIntroDelegate;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的超级返: one round (superId) with its picture, the user's orders and rebate, the pool and prices, the
 * countdowns to its end (ticking each second), the user's expected bonus and rank, the rules and the buyers'
 * ranking. showStatus (1 coming, 2 running, 3 sold out, 4 ended) is the list's status until the round's detail
 * arrives.
 */
@Route(path = "/super/main/my")
public class SuperRebateMyActivity extends BaseBackActivity {

    @BindView(R.id.rv_super_my)
    RecyclerView mRv;
    @BindView(R.id.iv_super_rebate)
    ImageView iv_super_rebate;
    @BindView(R.id.ll_super_my_detail1)
    LinearLayout ll_super_my_detail1;
    @BindView(R.id.tv_super_rebate_order)
    TextView tv_super_rebate_order;
    @BindView(R.id.tv_super_rebate_money)
    TextView tv_super_rebate_money;
    @BindView(R.id.btn_look_detail)
    Button btn_look_detail;
    @BindView(R.id.fl_super_count_down)
    FrameLayout fl_super_count_down;
    @BindView(R.id.tv_super_count_down_hour)
    TextView tv_super_count_down_hour;
    @BindView(R.id.tv_super_count_down_m)
    TextView tv_super_count_down_m;
    @BindView(R.id.tv_super_count_down_s)
    TextView tv_super_count_down_s;
    @BindView(R.id.ll_super_price)
    LinearLayout ll_super_price;
    @BindView(R.id.tv_super_pri)
    TextView tv_super_pri;
    @BindView(R.id.tv_super_pri_his)
    TextView tv_super_pri_his;
    @BindView(R.id.tv_super_receive_pri)
    TextView tv_super_receive_pri;
    @BindView(R.id.tv_super_buy_pri)
    TextView tv_super_buy_pri;
    @BindView(R.id.tv_super_pri_intro)
    TextView tv_super_pri_intro;
    @BindView(R.id.ll_price_count_down)
    LinearLayout ll_price_count_down;
    @BindView(R.id.tv_count_down_hour1)
    TextView tv_count_down_hour1;
    @BindView(R.id.tv_count_down_m1)
    TextView tv_count_down_m1;
    @BindView(R.id.tv_count_down_s1)
    TextView tv_count_down_s1;
    @BindView(R.id.tv_bonus_price)
    TextView tv_bonus_price;
    @BindView(R.id.tv_bonus_price_scale)
    TextView tv_bonus_price_scale;
    @BindView(R.id.ll_setting_container)
    LinearLayout ll_setting_container;
    @BindView(R.id.tv_super_start)
    TextView tv_super_start;
    @BindView(R.id.ll_super_groom_play)
    LinearLayout ll_super_groom_play;
    @BindView(R.id.tv_super_groom_play)
    TextView tv_super_groom_play;
    @BindView(R.id.ll_super_rebate_bottom)
    LinearLayout ll_super_rebate_bottom;
    @BindView(R.id.tv_super_rebate_share)
    TextView tv_super_rebate_share;
    @BindView(R.id.tv_super_rebate_buy)
    TextView tv_super_rebate_buy;

    @Autowired(name = "showStatus")
    int showStatus;
    @Autowired(name = "superId")
    long superId;

    /**
     * Last detail reply. It stays null until getDetail succeeds, and the status label, countdown
     * and click handlers all read it.
     */
    SuperGroupDetailBean mDetail;
    /**
     * The list handed to the adapter. getRank refills it in place so the adapter keeps the same
     * reference.
     */
    List<SuperGroupRankBean> mRanks = new ArrayList<>();
    MultiItemTypeAdapter<SuperGroupRankBean> adapter;

    /**
     * Bound to the main looper, so every tick touches the countdown views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run redraws the countdowns and posts itself again 1000 ms later. The chain continues
     * until removeCallbacks stops it.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showCountDown();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_super_rebate_my;
    }

    @Override
    protected String setTitle() {
        return "超级返";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before showStatus and the requests, because they read the injected showStatus
        // and superId.
        ARouter.getInstance().inject(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setNestedScrollingEnabled(false);
        adapter = new MultiItemTypeAdapter<>(this, mRanks);
        // Registers two view types for the rank items. The adapter asks each delegate which items
        // it handles.
        adapter.addItemViewDelegate(0, new SuperGroupMyDelegate(this));
        adapter.addItemViewDelegate(1, new SuperGroupMyIntroDelegate(this));
        mRv.setAdapter(adapter);
        // Applies the passed status before any data arrives, so the label and countdown frame
        // appear at once. The countdown reads zero until the detail arrives.
        showStatus(showStatus);
        getDetail();
        getRank();
        getRanking();
    }

    private void getDetail() {
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuyDeatil(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuperGroupDetailBean>() {
                    @Override
                    protected void onHandleSuccess(SuperGroupDetailBean detail, String msg) {
                        // Ignores an empty reply or one that arrives after the views are unbound.
                        // mDetail stays as it was.
                        if (detail == null || mRv == null) return;
                        mDetail = detail;
                        setDetail(detail);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Shows the server message. The screen keeps the passed status, and the
                        // countdowns stay at zero.
                        toast(msg);
                    }
                });
    }

    private void getRank() {
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuyRank(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SuperGroupRankBean>>() {
                    @Override
                    protected void onHandleSuccess(List<SuperGroupRankBean> ranks, String msg) {
                        if (ranks == null || mRv == null) return;
                        // Clearing and then adding keeps mRanks as the adapter's list. A null
                        // reply keeps the old rows.
                        mRanks.clear();
                        mRanks.addAll(ranks);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    private void getRanking() {
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperBuyRanking(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuperGroupRankingBean>() {
                    @Override
                    protected void onHandleSuccess(SuperGroupRankingBean ranking, String msg) {
                        if (ranking == null || mRv == null) return;
                        tv_bonus_price.setText(MoneyUtils.calculateMoneyTwo(ranking.getAmount()));
                        // The amount is set in every case. The place shows only for a positive
                        // rank, and 0 or less shows as not on the list.
                        tv_bonus_price_scale.setText(ranking.getRank() > 0 ? "（第" + ranking.getRank() + "名）" : "（未上榜）");
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    private void setDetail(SuperGroupDetailBean detail) {
        Glide.with(this).load(detail.getPicurl()).into(iv_super_rebate);
        tv_super_rebate_order.setText(String.valueOf(detail.getOrderCount()));
        tv_super_rebate_money.setText(MoneyUtils.calculateMoneyTwo(detail.getTotalIncome()));
        tv_super_pri.setText(MoneyUtils.calculateMoneyTwo(detail.getBonusPool()));
        tv_super_pri_his.setText("原价￥" + MoneyUtils.calculateMoneyTwo(detail.getItemPrice()));
        // OR-ing in the strike-through flag keeps the view's other paint flags.
        tv_super_pri_his.setPaintFlags(tv_super_pri_his.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_super_receive_pri.setText(MoneyUtils.calculateMoneyTwo(detail.getSelfbuyReturn()));
        tv_super_buy_pri.setText(MoneyUtils.calculateMoneyTwo(detail.getItemPriceSpike()));
        tv_super_pri_intro.setText(detail.getItemTitle() + "\n" + detail.getDescription());
        // Clears earlier rules so that another detail reply does not add them twice.
        ll_setting_container.removeAllViews();
        // The rates are appended exactly as the getters return them, with no formatting.
        addRule("第1名分得奖池的" + detail.getBonusRanking1Rate());
        addRule("第2-5名平分奖池的" + detail.getBonusRanking2_5Rate());
        addRule("每件自购返" + MoneyUtils.calculateMoneyTwo(detail.getSelfbuyReturn()) + "元，好友购买返" + MoneyUtils.calculateMoneyTwo(detail.getShareReturn()) + "元");
        addRule(detail.getShareInfo());
        // The server's status replaces the passed one. The countdown restarts now that mDetail
        // holds the end time.
        showStatus(detail.getShowStatus());
    }

    private void addRule(String rule) {
        TextView view = new TextView(this);
        view.setText(rule);
        view.setTextColor(getResources().getColor(R.color.color_666666));
        ll_setting_container.addView(view);
    }

    private void showStatus(int status) {
        // Stores the status so the field follows the server once the detail arrives.
        showStatus = status;
        String[] names = {"", "即将开抢", "进行中", "已售罄", "已结束"};
        // Guards the array lookup. For example, 2 gives 进行中, while 0, 5 or a negative value gives
        // an empty label instead of an index error.
        String name = status >= 1 && status <= 4 ? names[status] : "";
        // The start time is known only once the detail has loaded, so the first call from onCreate
        // shows the bare label.
        if (status == 1 && mDetail != null) {
            name = name + "  开始时间：" + mDetail.getStartTime();
        }
        tv_super_start.setText(name);
        // The countdown frame shows only for running (2) and sold out (3).
        fl_super_count_down.setVisibility(status == 2 || status == 3 ? View.VISIBLE : View.GONE);
        // Removing first keeps a single tick chain. Without it, each call would start another
        // loop, and the views would redraw several times a second.
        mHandler.removeCallbacks(mTick);
        // Runs the tick directly, so the countdown redraws now and the next tick is queued one
        // second later.
        mTick.run();
    }

    /**
     * Both countdowns run to the round's end; they stay at zero before the detail arrives and after the end.
     */
    private void showCountDown() {
        // Milliseconds left until the end time, clamped at 0. For example, an end that has already
        // passed gives 0 rather than a negative value.
        long left = mDetail == null ? 0 : Math.max(0, TimeUtils.dateToStamp(mDetail.getEndTime()) - System.currentTimeMillis());
        // getTime4's result must split on colons into at least three parts, which are used as
        // hours, minutes and seconds.
        String[] time = TimeUtils.getTime4(left).split(":");
        tv_super_count_down_hour.setText(time[0]);
        tv_super_count_down_m.setText(time[1]);
        tv_super_count_down_s.setText(time[2]);
        tv_count_down_hour1.setText(time[0]);
        tv_count_down_m1.setText(time[1]);
        tv_count_down_s1.setText(time[2]);
    }

    /**
     * Maps the round's platform code to a SaleTab type. Codes 2, 3 and 4 each have their own case,
     * and every other value, including 0 and 1, falls to the default.
     */
    private static String platform(int itemPlatfrom) {
        switch (itemPlatfrom) {
            case 2:
                return SaleTab.JD.getType();
            case 3:
                return SaleTab.PINDUODUO.getType();
            case 4:
                return SaleTab.WEIPINHUI.getType();
            default:
                return SaleTab.TAOBAO.getType();
        }
    }

    @OnClick({R.id.btn_look_detail, R.id.tv_super_rebate_share, R.id.tv_super_rebate_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look_detail:
                // Passes this round's superId on, so the detail screen shows the same round.
                ARouter.getInstance().build("/super/main/detail").withLong("superId", superId).navigation();
                break;
            case R.id.tv_super_rebate_share:
                // Sharing needs the platform from the detail, so taps are ignored until the detail
                // has loaded.
                if (mDetail == null) return;
                ARouter.getInstance().build("/super/main/share").withLong("superId", superId)
                        .withString("platform", platform(mDetail.getItemPlatfrom())).navigation();
                break;
            case R.id.tv_super_rebate_buy:
                // The item is bought on the product screen, which holds the purchase links and the auth check.
                if (mDetail == null) return;
                toBrowserActivity("", platform(mDetail.getItemPlatfrom()), mDetail.getItemId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the tick before the activity goes away. Otherwise a pending post would keep
        // running showCountDown after onDestroy.
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
