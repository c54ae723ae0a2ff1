/*
 * Checks a phone number, requests an SMS code of type "resetWithdrawPwd", runs a 60-second resend
 * countdown, then checks the entered code with the server and opens the withdraw-password route on
 * success. Both buttons go through onViewClicked. Sending runs requestVerificationCode and then
 * showCountdown, and submitting calls validSms. Each network call runs on the io scheduler and
 * reports back on the main thread through BaseObserver's success and error hooks. User info
 * arrives separately, through a UserInfoModel LiveData observed with this activity as lifecycle
 * owner.
 */
package com.obdelia.grapebuy.view.activity;

import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.model.UserInfoModel;
import com.obdelia.grapebuy.utils.Installation;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Screen that confirms the phone number by SMS code before opening the withdraw-password screen.
 * It is reached through the "/me/bindphone" route.
 */
@Route(path = "/me/bindphone")
public class SendPhoneActivity extends BaseBackActivity {
    @BindView(R.id.et_change_phone)
    EditText etChangePhone;
    @BindView(R.id.et_change_verification_code)
    EditText etChangeVerificationCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Holds the latest value delivered by UserInfoModel's LiveData and stays null until the first
     * delivery.
     */
    UserInfoBean userInfo;

    /**
     * Extra name under which the value 0 is passed to the withdraw-password route.
     */
    public static final String stateKey = "state";

    @Override
    protected String setTitle() {
        return "验证手机号";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_send_phone;
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        loadUserInfo();
    }

    @OnClick({R.id.btn_verification_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                sendVerificationCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void loadUserInfo() {
        // Calling create on the factory directly builds a fresh model that is not kept in this
        // activity's ViewModelStore.
        UserInfoModel infoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UserInfoModel.class);
        // Observing with this activity as owner stops updates once the activity is destroyed.
        infoModel.getLiveData().observe(this, bean -> onUserInfoChanged(bean));
        // This starts the fetch, and the result comes back through the LiveData observed above.
        infoModel.getUserInfo();
    }

    private void onUserInfoChanged(UserInfoBean bean) {
        userInfo = bean;
    }

    private void submit() {
        final String phone = etChangePhone.getText().toString();
        String code = etChangeVerificationCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(this, getString(R.string.input_phone));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.Companion.show(this, getString(R.string.input_verification_code));
            return;
        }

        // Checks run in a fixed order: empty phone, then empty code, then length. Only the length
        // is checked, so a 10-character entry such as "1380013800" is rejected but non-digit
        // characters are not.
        if (phone.length() != 11) {
            ToastUtils.Companion.show(this, getString(R.string.phone_format_error));
            return;
        }

        // Only the code and the type go to validSms, and the phone field is not sent.
        RetrofitFactory.getInstance(AccountApi.class)
                .validSms(code, "resetWithdrawPwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String bean, @Nullable String hint) {
                        // Opens the withdraw-password screen with state 0 and request code 5, then
                        // finishes this screen so that back skips it.
                        ARouter.getInstance().build("/me/withdraw_password")
                                .withInt(stateKey, 0)
                                .navigation(SendPhoneActivity.this, 5);
                        finish();
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String hint) {
                        ToastUtils.Companion.show(SendPhoneActivity.this, hint);
                    }
                });
    }

    void sendVerificationCode() {
        final String phone = etChangePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(this, getString(R.string.input_phone));
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.Companion.show(this, getString(R.string.phone_format_error));
            return;
        }

        // The countdown starts only on success. On failure the button stays enabled and the server
        // hint is shown.
        requestVerificationCode("resetWithdrawPwd", phone, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String data, String hint) {
                showCountdown(phone);
            }

            @Override
            protected void onHandleError(int code, String hint) {
                ToastUtils.Companion.show(SendPhoneActivity.this, hint);
            }
        });
    }

    private void showCountdown(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);

        // Masks the middle four digits, so "13812345678" becomes "138" + "xxxx" + "5678". The
        // earlier length check of 11 keeps both substring bounds valid.
        String fakePhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hint = String.format(getString(R.string.send_verification_hint), fakePhone);
        SpannableString spannableString = new SpannableString(hint);
        // The span covers indices 8 to 18, which is 11 characters, the same length as the masked
        // number.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f55959)), 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置部分文字颜色
        tvVerificationHint.setText(spannableString);

        // Disabling the button during the countdown blocks a second request until
        // onCountdownFinished runs.
        btnVerificationCode.setEnabled(false);
        // Emits 0 through 59, the first at once and then one per second, and completes after the
        // last. observeOn moves each tick to the main thread because the views are touched.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
    }

    private void updateCountdown(Long howLong) throws Exception {
        // Tick 0 shows "60s" and tick 59 shows "1s".
        long leftSeconds = 60 - howLong;
        // leftSeconds drops below 55 at tick 6, so the hint hides about six seconds after sending.
        // The null checks cover views that were cleared while ticks were still arriving.
        if (leftSeconds < 55 && tvVerificationHint != null) {
            tvVerificationHint.setVisibility(View.GONE);
        }

        if (btnVerificationCode != null) {
            btnVerificationCode.setText(leftSeconds + "s");
        }
    }

    /**
     * Runs right after tick 59. It re-enables the button and restores its label.
     */
    private void onCountdownFinished() throws Exception {
        countdownDisposable = null;
        if (btnVerificationCode != null) {
            btnVerificationCode.setEnabled(true);
            btnVerificationCode.setText(getString(R.string.forget_ver_code));
        }
    }

    /**
     * Handle to the running countdown, set in showCountdown and null when no countdown is running.
     */
    private Disposable countdownDisposable;

    /**
     * Sends the value from Installation.id, the phone and the type. The caller's observer gets the
     * result on the main thread.
     */
    public void requestVerificationCode(String type, String phone, BaseObserver<String> observer) {
        RetrofitFactory.getInstance(AccountApi.class)
                .sendSms(Installation.id(this), phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
