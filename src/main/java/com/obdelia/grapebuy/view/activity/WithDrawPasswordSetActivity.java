/*
 * Lets the signed-in user set a six-digit withdrawal password after proving ownership of their
 * phone by SMS. On creation it fetches the user profile, keeps the raw phone number in `phone` and
 * shows a masked copy in a disabled field. The send button asks the server to text a code to that
 * number and starts a 60-second countdown held in `mdDisposable`, which `back()` and `onDestroy()`
 * dispose. Submitting checks the inputs locally, then runs a server chain: validate the code,
 * fetch a public key, RSA-encrypt the password with it, and send the result to `setWithDrawPwd`.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseEntity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.CipherUtils;
import com.obdelia.grapebuy.utils.Installation;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * ARouter maps this path to the screen; `onCreate` calls `inject` before using the views.
 */
@Route(path = "/me/passphone")
public class WithDrawPasswordSetActivity extends BaseBackActivity {

    @BindView(R.id.et_forget_phone)
    EditText etPhone;
    @BindView(R.id.et_forget_verification_code)
    EditText etVerification;
    @BindView(R.id.et_forget_password)
    EditText etPassword;
    @BindView(R.id.et_forget_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.btn_forget)
    Button mBtnForget;
    /**
     * Countdown subscription; it is non-null only while the countdown runs and is cleared by
     * completion, `back()` or `onDestroy()`.
     */
    private Disposable mdDisposable;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_set_phone;
    }

    @Override
    protected String setTitle() {
        return "设置提现密码";
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // The countdown is stopped before leaving so its ticks stop updating this screen's
        // buttons.
        if (mdDisposable != null) {
            mdDisposable.dispose();
            mdDisposable = null;
        }
        onBackPressed();
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        getUserInfo();
        // The number comes only from the server profile, so the user cannot edit it.
        etPhone.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        if (mdDisposable != null) {
            mdDisposable.dispose();
            mdDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Holds the unmasked number from `getUserInfo`. It stays null until that request succeeds, so
     * `sendVerification` and `ok` stop early before then.
     */
    String phone;

    private void getUserInfo() {
        RetrofitFactoryNew.getInstance(AccountApi.class).getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onHandleSuccess(UserInfoBean infoBean, @Nullable String msg) {
                        // The raw number is kept before masking so that later requests send the
                        // real digits.
                        phone = infoBean.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            // Masks the middle four digits, e.g. "12345678901" becomes
                            // "123xxxx8901".
                            String serPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
                            etPhone.setText(serPhone);
                        }
                    }

                    // Failures are ignored here; `phone` then stays null and the send button does
                    // nothing.
                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                    }
                });
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        if (TextUtils.isEmpty(phone))
            return;
        // The purpose string "changeWithdrawPwd" matches the one `ok` passes to `validSms`, so the
        // code is checked for the same purpose it was sent for.
        RetrofitFactory.getInstance(AccountApi.class).sendSms(Installation.id(this), phone, "changeWithdrawPwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {
                        toast("短信已发送");
                        // A screen already closed has no views left to update.
                        if (tvVerificationHint == null) return;
                        sendSmsSuccess();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void sendSmsSuccess() {
        // Disabling the button first stops repeated taps from starting a second countdown while
        // one is running.
        btnVerificationCode.setEnabled(false);
        //60s后才能重新获取
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // The label counts down from "60s" (aLong 0) to "1s" (aLong 59).
                    long time = 60 - aLong;
                    // `time < 55` first holds at aLong 6, six seconds in, so the hint then
                    // disappears. The null checks cover views already unbound.
                    if (time < 55 && null != tvVerificationHint)
                        tvVerificationHint.setVisibility(View.GONE);
                    if (null != btnVerificationCode)
                        btnVerificationCode.setText(time + "s");
                }).doOnComplete(() -> {
                    // Runs after the 60th tick. Clearing the field means `back()` and
                    // `onDestroy()` skip an already finished subscription.
                    mdDisposable = null;
                    btnVerificationCode.setEnabled(true);
                    btnVerificationCode.setText(getString(R.string.forget_ver_code));
                }).subscribe();
    }

    @OnClick(R.id.btn_forget)
    void ok() {
        String verifyCode = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        // Checks run in order and the first failure shows its toast and stops. `phone` can still
        // be empty if the profile request failed or has not returned.
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.phone_no_empty));
            return;
        }
        if (phone.length() != 11) {
            toast(getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            toast(getString(R.string.verifation_no_empty));
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            toast(getString(R.string.password_no_empty));
            return;
        }
        if (!password.equals(passwordAgain)) {
            toast(getString(R.string.password_no_equals));
            return;
        }
        // Equality is tested before length, so two different entries report a mismatch even when
        // both have the wrong length.
        if (password.length() != 6) {
            toast(getString(R.string.input_psw_withdraw_length));
            return;
        }
        // The password is sent only after the server accepts the SMS code, and the key request is
        // nested inside that success.
        RetrofitFactory.getInstance(AccountApi.class).validSms(verifyCode, "changeWithdrawPwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {
                        RetrofitFactory.getInstance(AccountApi.class).getPublicKey()
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
                                    @Override
                                    public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> stringBaseEntity) throws Exception {
                                        // The plain password is captured from `ok`'s local
                                        // variable, encrypted with the server's key,
                                        // Base64-encoded and then sent.
                                        String value = CipherUtils.rsaBase64Encode(password, stringBaseEntity.getData());
                                        return RetrofitFactory.getInstance(AccountApi.class).setWithDrawPwd(value);
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<String>() {
                                    @Override
                                    protected void onHandleSuccess(String s, String msg) {
                                        toast("设置成功");
                                        // `back()` also disposes any countdown still running
                                        // before closing the screen.
                                        back();
                                    }

                                    @Override
                                    protected void onHandleError(int code, String msg) {
                                        // A generic failure toast is shown and the server's
                                        // message is not displayed.
                                        toast("设置失败");
                                    }
                                });

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


    @BindView(R.id.iv_password_show)
    ImageView ivShowPassword;
    @BindView(R.id.iv_password_show_again)
    ImageView ivShowPasswordAgain;

    @OnClick({R.id.btn_show_password, R.id.btn_show_password_again})
    void showPasswordInput(View view) {
        switch (view.getId()) {
            case R.id.btn_show_password:
                inputPasswordInputType(etPassword, ivShowPassword);
                break;
            case R.id.btn_show_password_again:
                inputPasswordInputType(etPasswordAgain, ivShowPasswordAgain);
                break;
        }
    }

    /**
     * Toggles one field between visible digits and masked digits and swaps the icon to match. Any
     * other input type is left as it is, but the cursor is still moved to the end of the text.
     */
    void inputPasswordInputType(EditText editText, ImageView imageView) {
        int type = editText.getInputType();
        // `TYPE_CLASS_NUMBER` alone means the digits are visible, so this adds the password
        // variation to hide them and shows the closed-eye icon.
        if (type == InputType.TYPE_CLASS_NUMBER) {
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (type == InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setSelection(editText.getText().length());
    }
}
