/*
 * Lets a logged-in user reset a six-digit withdrawal password. On setup it fetches the user's
 * profile to learn the phone number, shows it masked and locks the phone field. sendVerification
 * texts a code to that number and starts a 60-second countdown on the resend button, and ok()
 * checks the inputs, confirms the code with the server, then fetches a public key, encrypts the
 * new password with it and submits it. The phone string and the countdown Disposable are shared
 * between these steps, so nothing is sent before getUserInfo succeeds, and back() and
 * onDestroyView both stop the countdown.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseEntity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.CipherUtils;
import com.obdelia.grapebuy.utils.Installation;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetWithdrawPasswordFragment extends BaseFragment {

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
    @BindView(R.id.iv_password_show)
    ImageView ivShowPassword;
    @BindView(R.id.iv_password_show_again)
    ImageView ivShowPasswordAgain;

    /**
     * Holds the running resend countdown; null when none runs, and set back to null by back() and
     * when the countdown completes.
     */
    private Disposable mdDisposable;

    /**
     * Full number from the profile; the field shows only a masked copy, so requests read this
     * instead of etPhone. Null until getUserInfo succeeds.
     */
    String phone;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_forget_withdraw_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        ViewStub vs = rootView.findViewById(R.id.vs_type_0);
        vs.inflate();

        TextView title = rootView.findViewById(R.id.tv_title);
        title.setText("找回提现密码");

        // The request is asynchronous; until it succeeds phone stays null, so sendVerification
        // does nothing and ok() shows the empty-phone message.
        getUserInfo();
        // The number comes only from the profile, so the user cannot edit it here.
        etPhone.setEnabled(false);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Stops a running countdown so its callbacks do not touch views after leaving.
        if (null != mdDisposable) {
            mdDisposable.dispose();
            mdDisposable = null;
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The system back leaves without back(), so the countdown stops here too.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }


    private void getUserInfo() {
        RetrofitFactoryNew.getInstance(AccountApi.class).getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserInfoBean>() {
            @Override
            protected void onHandleSuccess(UserInfoBean infoBean, @Nullable String msg) {
                phone = infoBean.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    // Keeps the first three characters and everything from index 7 on, hiding the
                    // four between: 12345678901 becomes 123xxxx8901.
                    String serPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
                    etPhone.setText(serPhone);
                }
            }

            // Failures are ignored, leaving phone null.
            @Override
            protected void onHandleError(int code, @Nullable String msg) {

            }
        });
    }


    /**
     * 发送验证码
     */
    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        // Without a number from the profile there is nowhere to send a code, and the tap is
        // ignored without a message.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // "changeWithdrawPwd" is the same value ok() passes to validSms, so both requests name the
        // same kind of code; the device id from Installation goes along with the number.
        RetrofitFactory.getInstance(AccountApi.class).sendSms(Installation.id(getContext()), phone, "changeWithdrawPwd")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s, String msg) {
                ToastUtils.Companion.show(getContext(), "短信已发送");
                // A screen already closed has no views left to update.
                if (tvVerificationHint == null) return;
                sendSmsSuccess();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Shows the server's message as it arrives.
                ToastUtils.Companion.show(getContext(), msg);
            }
        });
    }

    /**
     * 重新发送验证按钮倒计时
     */
    private void sendSmsSuccess() {
        // The button stays disabled until the countdown completes, so another code cannot be
        // requested meanwhile.
        btnVerificationCode.setEnabled(false);
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one
        // per second, so time runs 60, 59, ..., 1 and completion follows the last tick.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> {
            long time = 60 - aLong;
            // The hint is hidden once time drops below 55, from the seventh tick on (aLong 6, time
            // 54), about six seconds after sending. The null checks cover ticks arriving after the
            // views are unbound.
            if (time < 55 && tvVerificationHint != null) {
                tvVerificationHint.setVisibility(View.GONE);
            }
            if (btnVerificationCode != null) {
                btnVerificationCode.setText(time + "s");
            }
        })
                .doOnComplete(() -> {
                    // Clearing the field marks that no countdown runs, which back() relies on when
                    // deciding whether to dispose.
                    mdDisposable = null;
                    btnVerificationCode.setEnabled(true);
                    btnVerificationCode.setText(getString(R.string.forget_ver_code));
                }).subscribe();
    }


    @OnClick(R.id.btn_forget)
    void ok() {
        String verifyCode = etVerification.getText().toString();
        final String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();

        // Checks run in order and stop at the first failure, showing its message; the phone
        // checked is the profile number, not the field text.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_no_empty));
            return;
        }
        // A number whose length is not exactly 11 characters is rejected.
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.verifation_no_empty));
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.password_no_empty));
            return;
        }
        if (!password.equals(passwordAgain)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.password_no_equals));
            return;
        }

        // The withdrawal password must be exactly six characters; 12345 or 1234567 are refused.
        if (password.length() != 6) {
            ToastUtils.Companion.show(getContext(), getString(R.string.input_psw_withdraw_length));
            return;
        }

        // The code is confirmed first, and only on success is the public key requested, so a wrong
        // code never leads to a password being sent.
        RetrofitFactory.getInstance(AccountApi.class).validSms(verifyCode, "changeWithdrawPwd")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {

                        RetrofitFactory.getInstance(AccountApi.class).getPublicKey().subscribeOn(Schedulers.io())
                                .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
                                    @Override
                                    public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> stringBaseEntity) throws Exception {
                                        // The key is the getPublicKey response data; the string
                                        // CipherUtils.rsaBase64Encode builds from it and the
                                        // password is what setWithDrawPwd receives.
                                        String value = CipherUtils.rsaBase64Encode(password, stringBaseEntity.getData());
                                        return RetrofitFactory.getInstance(AccountApi.class).setWithDrawPwd(value);
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<String>() {
                                    @Override
                                    protected void onHandleSuccess(String s, String msg) {
                                        ToastUtils.Companion.show(getContext(), "设置成功");
                                        // back() also stops any countdown still running before
                                        // leaving.
                                        back();
                                    }

                                    @Override
                                    protected void onHandleError(int code, String msg) {
                                        // Every failure reported here shows the same message,
                                        // without the server's text.
                                        ToastUtils.Companion.show(getContext(), "设置失败");
                                    }
                                });
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(getContext(), msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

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
     * Switches only between the two numeric types: visible digits become masked with the
     * closed-eye icon, masked digits become visible with the open-eye icon. Any other input type
     * is left as it is.
     */
    void inputPasswordInputType(EditText editText, ImageView imageView) {
        int type = editText.getInputType();
        if (type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL)) {
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
        }
        // Moves the cursor to the end, since changing the input type can leave it elsewhere.
        editText.setSelection(editText.getText().length());
    }
}
