/*
 * Drives the sign-up screen: it checks the phone number, asks the hosting AccountActivity to send
 * an SMS code, and runs a 60-second countdown on the code button. It then posts the phone,
 * password, code and verification code to AccountApi and hands the returned account to the
 * activity. The generated binding class fills and nulls the view fields, so the asynchronous
 * callbacks and the countdown check them for null before use. Both network paths cast
 * getActivity() to AccountActivity, so the fragment must sit in one.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.bean.AccountInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.ViewUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RegisterFragment extends BaseFragment {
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

    /**
     * Handle of the running countdown, or null when none runs; set by sendMsmSuccess and cleared
     * on completion or by back().
     */
    private Disposable mdDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Inflating swaps the stub for its layout, so the title is looked up only afterwards.
        ViewStub vs = rootView.findViewById(R.id.vs_type_0);
        vs.inflate();
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.register_title));
        ViewUtils.setEditTextInhibitInputSpaceAndSpeChar(etPassword);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Stops the countdown so its callbacks no longer touch the buttons once the screen is
        // left.
        if (mdDisposable != null) {
            mdDisposable.dispose();
            mdDisposable = null;
        }
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.input_phone));
            return;
        }
        // Only emptiness and an exact length of 11 characters are checked; sendMsmSuccess relies
        // on that length when it masks the middle digits.
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            return;
        }

        ((AccountActivity) getActivity()).sendMsm("register", phone, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s, String msg) {
                ToastUtils.Companion.show(getContext(), "短信已发送");
                // A screen already closed has no views left to update.
                if (tvVerificationHint == null) return;
                // The hint and countdown start only after the server accepts the request; on error
                // the button stays enabled for a retry.
                sendMsmSuccess(phone);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                ToastUtils.Companion.show(getContext(), msg);
            }
        });
    }

    private void sendMsmSuccess(final String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Keeps the first three and last four characters, so 12345678901 becomes 123xxxx8901; the
        // length check in sendVerification keeps both substrings in range.
        String serPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintPhone = String.format(getString(R.string.send_verification_hint), serPhone);
        SpannableString spannableString = new SpannableString(hintPhone);
        // Colors the fixed index range 8 to 18, eleven characters, the length of the masked
        // number; setSpan needs the formatted hint to be at least 19 characters long.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        btnVerificationCode.setEnabled(false);
        final long timer = 60;
        // intervalRange emits 0 through 59, the first at once and then one per second, and
        // completes after the last; observeOn moves the callbacks to the main thread because they
        // update views.
        mdDisposable = Flowable.intervalRange(0, timer, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Seconds left: aLong 0 shows 60s and aLong 59 shows 1s.
                    long t = timer - aLong;
                    // t falls below 55 from aLong 6 on, so the hint stays for about six seconds
                    // and is then hidden on every later tick.
                    if (t < timer - 5) {
                        // Covers ticks that arrive after unbind has nulled the view fields.
                        if (tvVerificationHint != null) {
                            tvVerificationHint.setVisibility(View.GONE);
                        }
                    }
                    if (btnVerificationCode != null) {
                        btnVerificationCode.setText(t + "s");
                    }
                })
                .doOnComplete(() -> {
                    mdDisposable = null;
                    // unbind nulls both views together, so checking the hint also covers the
                    // button, which gets back its label and becomes usable again.
                    if (tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                }).subscribe();
    }

    @OnClick(R.id.btn_register)
    void register() {
        // Checks run in a fixed order, and the first failure shows its toast and returns: the
        // phone must be 11 characters, the password 6 to 20, and the other fields only non-empty.
        final String phone = etPhone.getText().toString();
        String verifation = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_no_empty));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(verifation)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.verifation_no_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.password_no_empty));
            return;
        }
        if (password.length() > 20 || password.length() < 6) {
            ToastUtils.Companion.show(getContext(), getString(R.string.password_length));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.superiorcode_no_empty));
            return;
        }
        // The API takes phone, password, code and then the verification code, which is not the
        // order the fields are read in; the request runs on the IO pool and the result arrives on
        // the main thread.
        RetrofitFactory.getInstance(AccountApi.class).registerAccount(phone, password, code, verifation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AccountInfoBean>() {
                    @Override
                    protected void onHandleSuccess(AccountInfoBean accountInfoBean, String msg) {
                        showHide();
                        ((AccountActivity) Objects.requireNonNull(getActivity())).loginAccountSuccess(accountInfoBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(getContext(), msg);
                    }
                });
    }


    /***
     * 输入密码框点击切换输入类型
     */
    @OnClick(R.id.btn_register_show_password)
    void inputPasswordInputType() {
        // Only input types 144 and 129 are switched, each to the other; 144 becomes 129 with the
        // closed-eye icon, and any other type is left as is.
        int type = etPassword.getInputType();
        if (type == 144) {
            iv_password_show.setImageResource(R.mipmap.ic_close_password);
            etPassword.setInputType(129);
        } else if (type == 129) {
            iv_password_show.setImageResource(R.mipmap.ic_show_password);
            etPassword.setInputType(144);
        }
        // The cursor goes after the last character in every case, even when the type was not
        // switched.
        etPassword.setSelection(etPassword.getText().length());
    }
}
