/*
 * Shows one team member's profile and three period summaries for the id passed in the "id" extra.
 * onCreate wires the three period tabs and the WeChat-copy row, then requests the detail. A
 * successful response stores the bean in mMember, fills the header through setMember and selects
 * the first period. showPeriod is driven both by tab clicks and by setMember, and reads only from
 * mMember.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.MerberBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员信息: a team member's profile (extra id) with today's, this week's and this month's figures.
 */
@Route(path = "/me/member")
public class MermberInformationActivity extends BaseBackActivity {
    /**
     * Null until the detail request succeeds; the copy handler and showPeriod both check it, so
     * clicks before loading do nothing harmful.
     */
    MerberBean mMember;
    TextView[] mPeriods;
    TextView mPeriodTv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mermber_information;
    }

    @Override
    protected String setTitle() {
        return "会员信息";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeriodTv = findViewById(R.id.tv_member_period);
        // Array position is the period index passed to showPeriod, so the layout order of these
        // three views must match the order of the bean's list.
        mPeriods = new TextView[]{findViewById(R.id.tv_period_1), findViewById(R.id.tv_period_2), findViewById(R.id.tv_period_3)};
        for (int i = 0; i < mPeriods.length; i++) {
            // The lambda needs an effectively final copy of the loop counter.
            int index = i;
            mPeriods[i].setOnClickListener(v -> showPeriod(index));
        }
        findViewById(R.id.tv_member_wx).setOnClickListener(v -> {
            // Nothing is copied before loading or when the member has no WeChat id.
            if (mMember == null || TextUtils.isEmpty(mMember.getWechatId())) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(mMember.getWechatId());
            ToastUtils.Companion.show(this, mMember.getWechatId() + "  微信号已复制成功");
        });
        // A missing "id" extra falls back to 0, which is still sent to the server.
        RetrofitFactory.getInstance(AccountApi.class).teamDetailInfo(getIntent().getIntExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MerberBean>() {
                    @Override
                    protected void onHandleSuccess(MerberBean bean, String msg) {
                        setMember(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // On failure mMember stays null, so the tabs only toggle their selected
                        // state.
                        toast(msg);
                    }
                });
    }

    private void setMember(MerberBean bean) {
        mMember = bean;
        Glide.with(this).load(bean.getPortraitThumb())
                .apply(new RequestOptions().error(R.mipmap.default_app_head).circleCrop())
                .into((ImageView) findViewById(R.id.iv_member_head));
        ((TextView) findViewById(R.id.tv_member_name)).setText(bean.getNickName() + "  " + bean.getLevel());
        ((TextView) findViewById(R.id.tv_member_info)).setText("邀请码:" + bean.getUserCode() + "  上级邀请码:" + bean.getSuperiorCode()
                + "\n注册时间:" + TimeUtils.getSimpleTime(bean.getRegDate()) + "\n最近登录:" + TimeUtils.getSimpleTime(bean.getLastOnlineDate()));
        ((TextView) findViewById(R.id.tv_member_wx)).setText(bean.getInService() == 0 ? "微信号:未设置" : "微信号:" + bean.getWechatId() + "  (点击复制)");
        // Selects the first tab and shows its figures as soon as data arrives.
        showPeriod(0);
    }

    /**
     * 0 today, 1 this week, 2 this month, in the order of the bean's list.
     */
    private void showPeriod(int index) {
        // The highlight moves even when the data below is missing, so a click before loading still
        // selects a tab.
        for (int i = 0; i < mPeriods.length; i++) {
            mPeriods[i].setSelected(i == index);
        }
        // A null list or one shorter than index + 1 leaves the previous text in place; for
        // example, a two-entry list ignores index 2.
        if (mMember == null || mMember.getList() == null || mMember.getList().size() <= index) {
            return;
        }
        MerberBean.ListBean period = mMember.getList().get(index);
        // Income goes through MoneyUtils.calculateMoney for display; the order count is followed
        // by its self, direct and team breakdown.
        mPeriodTv.setText("收益:" + MoneyUtils.calculateMoney(period.getIncome()) + "元"
                + "\n订单数:" + period.getOrderTimes() + "  (自购" + period.getSelforderTimes() + "，直属" + period.getDirectsuborderTimes()
                + "，团队" + period.getTeamorderTimes() + ")"
                + "\n新增下级:" + period.getSubordinates() + "  团队新增:" + period.getTeamaddcount());
    }
}
