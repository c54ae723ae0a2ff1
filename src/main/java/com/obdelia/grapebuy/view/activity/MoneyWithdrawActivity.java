/*
 * Withdraws part of the wallet balance after checking the typed amount locally. onCreate shows the
 * bound Alipay name and loads the wallet, which fills the hint and sets the wallet field. The
 * confirm button converts the typed yuan into fen, checks it against the balance and the minimum,
 * then opens the withdraw-password screen with the amount. A "with_draw_success" broadcast from
 * that flow closes this screen.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.GlobalStaticValue;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ProfitIncomeAllBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.widget.WithdrawDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

/**
 * 提现: withdraws an amount (yuan, entered) of the balance to the bound Alipay account (alipayName). The amount
 * must lie between the minimum and the balance; /me/withdraw_password then asks for the withdraw password and
 * makes the withdrawal.
 */
@Route(path = "/me/withdraw")
public class MoneyWithdrawActivity extends BaseBackActivity {
    @BindView(R.id.account_iv)
    ImageView mAccountIv;
    @BindView(R.id.account_phone_tv)
    TextView mAccountPhoneTv;
    @BindView(R.id.select_account_ll)
    RelativeLayout mSelectAccountLl;
    @BindView(R.id.lose_money)
    TextView mLoseMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    EditText mWithDrawMoney;
    @BindView(R.id.tv_withdraw_hint)
    TextView mWidthDrawHint;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.tv_withdraw_detail)
    TextView tvWithdrawDetail;

    /**
     * Fen; null until the wallet has loaded.
     */
    ProfitIncomeAllBean wallet;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_money_withdraw;
    }

    @Override
    protected String setTitle() {
        return "提现";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown exactly as passed; a missing extra leaves the text empty.
        mAccountPhoneTv.setText(getIntent().getStringExtra("alipayName"));
        getWallet();
    }

    private void getWallet() {
        RetrofitFactoryNew.getInstance(WalletApi.class).getUserWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProfitIncomeAllBean>() {
                    @Override
                    protected void onHandleSuccess(ProfitIncomeAllBean bean, String msg) {
                        // Storing the bean enables the all, detail and confirm actions, which
                        // return early or send 0 while it is null.
                        wallet = bean;
                        mWidthDrawHint.setText("可提现余额" + MoneyUtils.calculateMoneyTwo(bean.getBalance()) + "元，最低提现"
                                + MoneyUtils.calculateMoneyTwo(bean.getMinWithdrawAmount()) + "元");
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @OnClick({R.id.select_account_ll, R.id.lose_money, R.id.tv_withdraw_detail, R.id.sure_withdraw_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.lose_money:
                // Opens the /me/passphone route.
                ARouter.getInstance().build("/me/passphone").navigation(this);
                break;
            case R.id.tv_withdraw_detail:
                ARouter.getInstance().build("/me/withdraw_detail")
                        .withInt("withdraw", wallet == null ? 0 : (int) wallet.getWithdrawn()).navigation(this);
                break;
            case R.id.sure_withdraw_btn:
                sureWithdraw();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.more_tv)
    public void more() {
        new WithdrawDialog(this).show();
    }

    @OnClick(R.id.tv_withdraw_all)
    public void allWithDraw() {
        if (wallet == null) {
            return;
        }
        // Fills in the whole balance in the same two-decimal format as the hint, then moves the
        // cursor to the end.
        mWithDrawMoney.setText(MoneyUtils.calculateMoneyTwo(wallet.getBalance()));
        mWithDrawMoney.setSelection(mWithDrawMoney.getText().length());
    }

    private void sureWithdraw() {
        // Tapping confirm before the wallet loads does nothing and shows no message.
        if (wallet == null) {
            return;
        }
        String text = mWithDrawMoney.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast("请输入提现金额");
            return;
        }
        int amount;
        try {
            // Yuan text becomes whole fen: "12.5" gives 1250. "12.345" gives 1234.5, so
            // intValueExact throws ArithmeticException, as it does above the int range. "abc"
            // throws NumberFormatException.
            amount = new BigDecimal(text).movePointRight(2).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            toast("请输入正确的提现金额");
            return;
        }
        // Both values are in fen, so an input of 12.5 against a balance of 1000 (10 yuan) is
        // refused here.
        if (amount > wallet.getBalance()) {
            toast("可提现余额不足");
            return;
        }
        // Zero and negative inputs such as "-1" (−100 fen) also get the minimum message, even when
        // the minimum itself is 0.
        if (amount <= 0 || amount < wallet.getMinWithdrawAmount()) {
            toast("最低提现金额为" + MoneyUtils.calculateMoneyTwo(wallet.getMinWithdrawAmount()) + "元");
            return;
        }
        // The validated fen amount is turned back into a display string for the password screen.
        ARouter.getInstance().build("/me/withdraw_password")
                .withInt("state", GlobalStaticValue.WithDrawPassword.STATE_WITHDRAW_PASSWORD)
                .withString("drawMoney", MoneyUtils.calculateMoney(amount))
                .navigation(this);
    }

    /**
     * A withdrawal made on the password screen closes this screen.
     */
    @Override
    protected void receiverBroadCast(Intent intent) {
        super.receiverBroadCast(intent);
        // Other actions reach only the base handling.
        if ("with_draw_success".equals(intent.getAction())) {
            finish();
        }
    }
}
