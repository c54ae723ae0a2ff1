/*
 * Binds a phone number to a third-party login: the screen is opened with a phone number, an
 * inviter code, an open id and a JSON info string, and sends an SMS code to that phone. The bind
 * request is sent with the typed verification code. During a 60-second countdown, the shared
 * mdDisposable is kept so leaving the screen can stop it. On a successful bind,
 * loginAccountSuccess stores the returned token and user ids in SPUtils, re-initialises HTTP
 * headers, registers the push device id and routes to the main shop page.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.BindInviterBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.HttpUtils;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.Installation;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseBackActivity {

    @BindView(R.id.et_register_phone)
    EditText etPhone;
    @BindView(R.id.et_register_verification_code)
    EditText etVerification;
    @BindView(R.id.et_register_password)
    EditText etPassword;
    @BindView(R.id.et_register_code)
    EditText etCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    @BindView(R.id.iv_password_show)
    ImageView iv_password_show;
    @BindView(R.id.iv)
    ImageView mIv;

    /**
     * When true, the inviter image and code field are hidden, and register uses mCode from the
     * intent without checking it for emptiness.
     */
    boolean mIsRegist;
    String mCode;
    String mPhone;
    String mOpenId;
    /**
     * Filled in onCreate from the INFO extra, parsed with Gson as a raw Map; register reads its
     * "unionid" entry as a String.
     */
    Map<String, Object> infos = new HashMap<>();

    /**
     * Handle of the running SMS countdown; non-null only between a successful send and completion
     * of the countdown or leaving via onBack.
     */
    private Disposable mdDisposable;

    public static final String IS_REGIST = "is_regist";
    public static final String PHONE = "phone";
    public static final String INFO = "info";
    public static final String CODE = "code";

    @Override
    protected String setTitle() {
        return "手机账号绑定";
    }

    @Override
    protected void onBack() {

        // Disposing first stops the countdown callbacks from touching views after the screen is
        // closed.
        if (mdDisposable != null) {
            mdDisposable.dispose();
            mdDisposable = null;
        }

        onBackPressed();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are written by startAct with the same keys; "open_id" is a literal that both
        // places must keep in step.
        mIsRegist = getIntent().getBooleanExtra(IS_REGIST, false);
        mPhone = getIntent().getStringExtra(PHONE);
        mCode = getIntent().getStringExtra(CODE);
        mOpenId = getIntent().getStringExtra("open_id");
        String info = getIntent().getStringExtra(INFO);
        infos = new Gson().fromJson(info, Map.class);

        ViewUtils.setEditTextInhibitInputSpaceAndSpeChar(etPassword);

        // The phone comes only from the intent and cannot be edited, so both sendVerification and
        // register validate this pre-filled value.
        etPhone.setText(mPhone);
        etPhone.setEnabled(false);

        if (mIsRegist) {
            mIv.setVisibility(View.GONE);
            etCode.setVisibility(View.GONE);
        }

        // The password field is hidden in both modes, and its text is never sent by register.
        etPassword.setVisibility(View.GONE);
        etCode.setText(mCode);
        etCode.setEnabled(false);
    }

    /**
     * Entry point that packs every value onCreate reads; the info argument must be a JSON object
     * string for the Gson parse.
     */
    public static void startAct(Context context, boolean isRegist, String phone, String code, String openID, String info) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(IS_REGIST, isRegist);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        intent.putExtra(INFO, info);
        intent.putExtra("open_id", openID);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {

        String phone = etPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(this, getString(R.string.input_phone));
            return;
        }

        // Only the length is checked, so any 11 characters pass to the server.
        if (phone.length() != 11) {
            ToastUtils.Companion.show(this, getString(R.string.phone_format_error));
            return;
        }

        // The device installation id, the phone and the purpose "oauth" are sent; results are
        // delivered on the main thread so the views can be updated directly.
        RetrofitFactory.getInstance(AccountApi.class)
                .sendSms(Installation.id(this),phone, "oauth")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String result, @Nullable String msg) {
                        ToastUtils.Companion.show(BindPhoneActivity.this, "短信已发送");

                        // A screen already closed has no views left to update.
                        if (tvVerificationHint == null) return;
                        sendMsmSuccess(phone);
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(BindPhoneActivity.this, msg);
                    }
                });
    }

    private void sendMsmSuccess(String phone) {

        tvVerificationHint.setVisibility(View.VISIBLE);
        // Masks the middle four digits, e.g. "12345678901" becomes "123xxxx8901"; the phone is
        // known to be 11 characters from sendVerification.
        String serPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintPhone = String.format(getString(R.string.send_verification_hint), serPhone);

        SpannableString spannableString = new SpannableString(hintPhone);
        // Colours characters from index 8 up to index 19 of the formatted hint, so the resource
        // string must produce at least 19 characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f55959)), 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        btnVerificationCode.setEnabled(false);

        // The countdown emits 0 through 59 at one-second steps, starting immediately, so time runs
        // 60, 59 … 1. The button shows "60s" first and "1s" last, and is locked until completion.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    long time = 60 - aLong;

                    // The hint is hidden from the seventh tick onward: aLong 6 gives time 54. The
                    // null checks cover ticks arriving after the unbinder has cleared the views.
                    if (time < 55 && tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                    }

                    if (btnVerificationCode != null) {
                        btnVerificationCode.setText(time + "s");
                    }
                }).doOnComplete(() -> {
                    mdDisposable = null;
                    if (tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                }).subscribe();
    }

    @OnClick(R.id.btn_register)
    void register() {
        String phone = etPhone.getText().toString();
        String verifation = etVerification.getText().toString();
        String pass = etPassword.getText().toString();
        String code = etCode.getText().toString();

        // In register mode the intent's code is used even though etCode is hidden.
        if (mIsRegist) {
            code = mCode;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(this, getString(R.string.phone_no_empty));
            return;
        }


        if (phone.length() != 11) {
            ToastUtils.Companion.show(this, getString(R.string.phone_format_error));
            return;
        }

        if (TextUtils.isEmpty(verifation)) {
            ToastUtils.Companion.show(this, getString(R.string.verifation_no_empty));
            return;
        }

        // Validation runs in order: phone present, phone length, verification code, and then the
        // inviter code only when not in register mode. The first failure shows a toast and stops.
        if (!mIsRegist) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.Companion.show(this, getString(R.string.superiorcode_no_empty));
                return;
            }
        }

        // Throws a ClassCastException if the parsed info holds a non-string unionid; a missing key
        // gives null, which is passed on as is.
        String unieId = (String)infos.get("unionid");

        // Sends open id, phone, inviter code, union id and SMS code; only a success reaches
        // loginAccountSuccess, and errors just show the server message.
        RetrofitFactory.getInstance(AccountApi.class)
                .bindInviter(mOpenId, phone,code, unieId, verifation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindInviterBean>() {
                    @Override
                    protected void onHandleSuccess(BindInviterBean bindInviterBean, @Nullable String msg) {
                        loginAccountSuccess(bindInviterBean);
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(BindPhoneActivity.this, msg);
                    }
                });
    }

    public void loginAccountSuccess(BindInviterBean bean) {
        SPUtils.getInstance().setValue("first_use_app", false);
        // Other screens listening on the local broadcast for "user_info_change" are told before
        // the new credentials are stored.
        LocalBroadcastManager.getInstance(BindPhoneActivity.this).sendBroadcast(new Intent("user_info_change"));

        //------网络变更
        RetrofitFactory.clean();
        RetrofitFactoryNew.clean();

        //存入app token
        SPUtils.getInstance().setValue("app_token", bean.getToken());
        SPUtils.getInstance().setValue("user_id", bean.getId());
        SPUtils.getInstance().setValue("user_code", bean.getUserCode());

        // Runs after the token and ids are saved, and bindDeviceToken runs after it, so the
        // device-binding request is built after both steps.
        HttpUtils.Companion.initHttpHead(BindPhoneActivity.this);

        bindDeviceToken();

        SPUtils.getInstance().setValue("first_use_app", false);

        ARouter.getInstance().build("/shop/main")
                .navigation();
    }

    private void bindDeviceToken() {
        // Umeng's push registration id is reported with the platform "android"; success and
        // failure are only logged, and navigation does not wait for this call.
        String token = PushAgent.getInstance(this).getRegistrationId();
        RetrofitFactory.getInstance(AccountApi.class)
                .bindDeviceID(token, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String result, String msg) {
                        Logger.d(msg);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.d(msg);
                    }
                });
    }

    @OnClick(R.id.btn_register_show_password)
    void inputPasswordInputType() {
        int type = etPassword.getInputType();
        // Switches only when the input type equals exactly one of these two values; any other type
        // leaves the field unchanged.
        if (type == 144) {
            iv_password_show.setImageResource(R.mipmap.ic_close_password);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (type == 129) {
            iv_password_show.setImageResource(R.mipmap.ic_show_password);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        etPassword.setSelection(etPassword.getText().length());
    }
}
