/*
 * Runs a one-screen password flow driven by the state field. next reads the input, validates it,
 * and then either moves to another step through showState or sends a request. Setup stores the
 * first entry, compares the second against it, and after confirmation sends the encrypted first
 * entry. Withdrawal converts drawMoney to fen and sends it with the encrypted password. Both
 * requests fetch a public key first and chain the real call on it; on success they send a local
 * broadcast, set RESULT_OK and finish.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.config.GlobalStaticValue.WithDrawPassword;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.CipherUtils;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

/**
 * 提现密码: states 0-2 set a new password (first entry, second entry, confirm; then publicKey → RSA →
 * setWithdrawPwd), state 3 asks for the password to withdraw drawMoney (yuan) with newWithdraw.
 */
@Route(path = "/me/withdraw_password")
public class WithDrawPasswordActivity extends BaseBackActivity {

    /**
     * This is the initial step; a "state" extra in the route replaces it in onCreate.
     */
    @Autowired
    int state = WithDrawPassword.STATE_SETUP_FIRST_PASSWORD;
    /**
     * Amount as a decimal string in yuan, read only in the withdraw state.
     */
    @Autowired
    String drawMoney;

    TextView tvHint;
    EditText etPassword;
    Button btnNext;
    /**
     * Holds the first entry through the second-entry and confirm steps; it is the value finally
     * sent.
     */
    private String firstPassword;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_with_draw_password;
    }

    @Override
    protected String setTitle() {
        return "提现密码";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before showState so the routed step and amount are displayed.
        ARouter.getInstance().inject(this);
        tvHint = findViewById(R.id.tv_withdraw_password_hint);
        etPassword = findViewById(R.id.et_withdraw_password);
        btnNext = findViewById(R.id.btn_withdraw_password);
        btnNext.setOnClickListener(v -> next());
        showState(state);
    }

    private void showState(int newState) {
        // Every change of step clears the field, so no entry carries over to the next step.
        state = newState;
        etPassword.setText("");
        // The confirm step has nothing to type, so the field is hidden.
        etPassword.setVisibility(state == WithDrawPassword.STATE_CONFIRM_PASSWORD ? View.GONE : View.VISIBLE);
        switch (state) {
            case WithDrawPassword.STATE_SETUP_FIRST_PASSWORD:
                tvHint.setText("请设置6位数字提现密码");
                btnNext.setText("下一步");
                break;
            case WithDrawPassword.STATE_SETUP_SECOND_PASSWORD:
                tvHint.setText("请再次输入提现密码");
                btnNext.setText("下一步");
                break;
            case WithDrawPassword.STATE_CONFIRM_PASSWORD:
                tvHint.setText("确认设置该提现密码");
                btnNext.setText("确认");
                break;
            // Any state other than the three setup steps is treated as the withdraw step.
            default:
                tvHint.setText("提现金额 ¥" + drawMoney + "，请输入提现密码");
                btnNext.setText("确认提现");
                break;
        }
    }

    private void next() {
        String password = etPassword.getText().toString();
        // Exactly six digits are required, so "12345" or "12a456" stop here with a toast. The
        // confirm step skips this check because its field is hidden and cleared.
        if (state != WithDrawPassword.STATE_CONFIRM_PASSWORD && !password.matches("\\d{6}")) {
            ToastUtils.Companion.show(this, getString(R.string.input_psw_withdraw_length));
            return;
        }
        switch (state) {
            case WithDrawPassword.STATE_SETUP_FIRST_PASSWORD:
                firstPassword = password;
                showState(WithDrawPassword.STATE_SETUP_SECOND_PASSWORD);
                break;
            case WithDrawPassword.STATE_SETUP_SECOND_PASSWORD:
                // A mismatch restarts from the first entry rather than asking for the second entry
                // again.
                if (!password.equals(firstPassword)) {
                    ToastUtils.Companion.show(this, getString(R.string.password_no_equals));
                    showState(WithDrawPassword.STATE_SETUP_FIRST_PASSWORD);
                    return;
                }
                showState(WithDrawPassword.STATE_CONFIRM_PASSWORD);
                break;
            case WithDrawPassword.STATE_CONFIRM_PASSWORD:
                // By this point the second entry matched, so firstPassword is the confirmed value.
                setPassword(firstPassword);
                break;
            default:
                withdraw(password);
                break;
        }
    }

    /**
     * Encrypts with a freshly fetched public key, as the other withdraw-password screens do.
     */
    private Observable<String> encrypt(String password) {
        // Nothing runs until subscription, so the key is fetched on whatever scheduler the caller
        // passes to subscribeOn.
        return RetrofitFactory.getInstance(AccountApi.class).getPublicKey()
                .map(key -> CipherUtils.rsaBase64Encode(password, key.getData()));
    }

    private void setPassword(String password) {
        encrypt(password)
                .flatMap(value -> RetrofitFactory.getInstance(AccountApi.class).setWithDrawPwd(value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {
                        ToastUtils.Companion.show(WithDrawPasswordActivity.this, "设置成功");
                        // Tells local receivers of "user_info_change" that the account data has
                        // changed.
                        LocalBroadcastManager.getInstance(WithDrawPasswordActivity.this).sendBroadcast(new Intent("user_info_change"));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(WithDrawPasswordActivity.this, msg);
                        // On failure the whole setup starts again from the first entry.
                        showState(WithDrawPassword.STATE_SETUP_FIRST_PASSWORD);
                    }
                });
    }

    private void withdraw(String password) {
        int fen;
        try {
            // Converts yuan to fen, so "12.34" becomes 1234. Values such as "12.345" (1234.5),
            // non-numbers, null, and amounts beyond int range all throw, and each shows the error
            // toast.
            fen = new BigDecimal(drawMoney).movePointRight(2).intValueExact();
        } catch (RuntimeException e) {
            ToastUtils.Companion.show(this, "提现金额有误");
            return;
        }
        // The dialog is dismissed in both result branches below.
        mloadDialog.show();
        encrypt(password)
                .flatMap(value -> RetrofitFactory.getInstance(AccountApi.class).withDraw(fen, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {
                        mloadDialog.dismiss();
                        ToastUtils.Companion.show(WithDrawPasswordActivity.this, msg);
                        LocalBroadcastManager.getInstance(WithDrawPasswordActivity.this).sendBroadcast(new Intent("with_draw_success"));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        mloadDialog.dismiss();
                        // A failed withdrawal stays in the withdraw step, with the field cleared
                        // for another try.
                        etPassword.setText("");
                        ToastUtils.Companion.show(WithDrawPasswordActivity.this, msg);
                    }
                });
    }
}
