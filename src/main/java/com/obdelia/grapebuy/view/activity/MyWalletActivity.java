/*
 * Wallet screen that shows the user's balances and routes to withdrawal. onCreate underlines the
 * two detail links, starts loading user info through UserInfoModel, and loads the wallet through
 * WalletApi, whose result fills five amount labels. The withdraw button reads the cached userInfo
 * to choose between binding Alipay, setting a withdraw password and withdrawing. App events
 * received later either update that cache or reload the wallet.
 */
package com.obdelia.grapebuy.view.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.bean.WalletBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.model.BindAlipayModel;
import com.obdelia.grapebuy.model.UserInfoModel;
import com.obdelia.grapebuy.utils.MoneyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/me/my_wallet")
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.withdraw_btn)
    TextView mWithdrawBtn;
    @BindView(R.id.my_money_tv)
    TextView myMonetTv;
    @BindView(R.id.income_detail_tv)
    TextView mIcomeDeatilTv;
    @BindView(R.id.passive_money)
    TextView mPassiveMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    TextView mWithdrawMoneyTv;
    @BindView(R.id.withdraw_detail_tv)
    TextView mWithDrawDetailTv;
    @BindView(R.id.sum_money_tv)
    TextView mSumMoneyTv;

    /**
     * Stays null until the user info LiveData first emits; a withdraw tap before that is ignored.
     */
    private UserInfoBean userInfo;
    private WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUnderlineLabels();
        loadUserInfo();
        loadWallet();
    }

    private void loadUserInfo() {
        // The factory's create builds a fresh model on each call instead of reusing one held by a
        // ViewModelProvider; observing with this activity as owner delivers updates only while it
        // is started and drops the observer when it is destroyed.
        UserInfoModel userInfoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UserInfoModel.class);
        userInfoModel.getUserInfo().observe(this, userInfoBean -> setUserInfo(userInfoBean));
        userInfoModel.loadUserInfo();
    }

    private void setUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
    }

    private void loadWallet() {
        // The dialog is shown before the request and dismissed in doFinally, which runs after
        // success, error or disposal alike; the call runs on the io scheduler and results are
        // handled on the main thread.
        loadingDialog.show();
        RetrofitFactory.create(WalletApi.class)
                .getWallet()
                .subscribeOn(Schedulers.io())
                .doFinally(() -> { dismissLoading();})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletBean>() {
                    @Override
                    protected void onSuccess(WalletBean bean, String desc) {
                        wallet = bean;
                        moneyTv.setText(MoneyUtils.format(bean.getBalance()));// 余额
                        myMonetTv.setText(MoneyUtils.format(bean.getSelfPurchaseIncome()));//自购收益
                        mPassiveMoneyTv.setText(MoneyUtils.format(bean.getBrokerageIncome()));// 被动收益
                        mWithdrawMoneyTv.setText(MoneyUtils.format(bean.getWithdrawn()));// 已提现
                        mSumMoneyTv.setText(MoneyUtils.format(bean.getTotalIncome())); // 累计收益
                    }

                    @Override
                    protected void onFailure(int code, String desc) {
                    }
                });
    }

    private void dismissLoading() throws Exception {
        // Guards against both a missing dialog and one already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    private void initUnderlineLabels() {
        // setFlags replaces the paint's whole flag set with the underline flag alone instead of
        // adding it to the existing flags.
        mIcomeDeatilTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mIcomeDeatilTv.setText(getText(R.string.income_detail));
        mIcomeDeatilTv.setTextColor(getResources().getColor(R.color.color_f85855));

        mWithDrawDetailTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mWithDrawDetailTv.setText(getText(R.string.withdraw_detail));
        mWithDrawDetailTv.setTextColor(getResources().getColor(R.color.color_f85855));
    }

    @OnClick({R.id.withdraw_btn, R.id.income_detail_tv, R.id.withdraw_detail_tv,R.id.btn_back})
    public void onClick(View view) {
        // For the withdraw button the checks run in order: nothing happens without user info, then
        // an unbound Alipay account (alipayBound 0) starts binding, then a missing password
        // (hasWithdrawPwd 0) opens password setup, and only a user with both goes to the withdraw
        // screen with the Alipay nickname.
        switch (view.getId()) {
            case R.id.withdraw_btn:
                if (userInfo == null) return;
                if (userInfo.getAlipayBound() == 0) {
                    bindAlipay();
                    return;
                }
                if (userInfo.getHasWithdrawPwd() == 0) {
                    // navigation with an activity and request code 5 starts the password screen
                    // for a result, which arrives in onActivityResult.
                    ARouter.getInstance()
                            .build("/me/withdraw_password")
                            .withInt("state", 0)
                            .navigation(this, 5);
                } else {
                    ARouter.getInstance().build("/me/withdraw")
                            .withString("alipayName", userInfo.getAlipayNickname())
                            .navigation();
                }
                break;
            case R.id.income_detail_tv: // 收益明细
                ARouter.getInstance().build("/me/incomedetail").navigation();
                break;
            case R.id.withdraw_detail_tv: //提现明细
                ARouter.getInstance().build("/me/withdraw_detail").navigation();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Binding is started with this activity; the model's user info LiveData then reports the
     * updated account to onUserInfoLoaded.
     */
    private void bindAlipay() {
        BindAlipayModel bindAlipayModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BindAlipayModel.class);
        bindAlipayModel.getUserInfo().observe(this, userInfoBean -> onUserInfoLoaded(userInfoBean));
        bindAlipayModel.bindAlipay(this);
    }

    /**
     * The emitted bean replaces the cache and must be non-null; if the user still has no withdraw
     * password, password setup opens next, this time without a request code.
     */
    private void onUserInfoLoaded(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
        if (userInfo.getHasWithdrawPwd() == 0) {
            ARouter.getInstance().build("/me/withdraw_password").withInt("state", 0).navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEventReceived(Intent intent) {
        super.onEventReceived(intent);
        String action = intent.getAction();
        // The action must be non-null for this String switch. set_with_draw_success marks the
        // cached user as having a password, so the next withdraw tap goes straight to the withdraw
        // screen; with_draw_success reloads the wallet, showing the loading dialog again and
        // refreshing every amount.
        switch (action) {
            case "set_with_draw_success": // 完成设置提现密码
                if (userInfo!=null) userInfo.setHasWithdrawPwd(1);
                break;
            case "with_draw_success":
                loadWallet();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

}
