/*
 * Drives a password reset or change screen. It asks the hosting AccountActivity to send a
 * verification code, runs a sixty-second resend countdown, validates the form, and submits phone,
 * new password and code to the server. The ACCOUNT argument chooses the title and button wording,
 * and whether leaving pops the back stack or finishes the activity. mdDisposable holds the running
 * countdown, and back() disposes it before leaving. After a successful reset the fragment reports
 * to AccountActivity and then leaves through back().
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.text.InputType;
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

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */

public class ForgetPasswordFragment extends BaseFragment {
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
    @BindView(R.id.iv_password_show)
    ImageView ivShowPassword;
    @BindView(R.id.iv_password_show_again)
    ImageView ivShowPasswordAgain;
    @BindView(R.id.btn_forget)
    Button mBtnForget;
    @BindView(R.id.tv_verification_hint)
    TextView tvVerificationHint;
    /**
     * Whether the screen was reached from the account flow. It is also set to true after a
     * successful reset, so that back() pops instead of finishing.
     */
    private boolean isComeAccount;
    /**
     * The running resend countdown, or null when none is running; cleared when it completes and by
     * back().
     */
    private Disposable mdDisposable;

    /**
     * Argument key for the boolean read in initView.
     */
    public static final String ACCOUNT = "account";
    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The fragment needs an arguments bundle. ACCOUNT true means find-password wording and a
        // back-stack return; false means change-password wording and finishing the activity.
        isComeAccount = getArguments().getBoolean(ACCOUNT);
        // The title bar is in a ViewStub and must be inflated before tv_title can be found.
        ViewStub vs = rootView.findViewById(R.id.vs_type_0);
        vs.inflate();
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (isComeAccount) {
            tvTitle.setText(R.string.find_password);
            mBtnForget.setText(getString(R.string.get_back_password));
        } else {
            tvTitle.setText(R.string.change_password);
            mBtnForget.setText(getString(R.string.change_password));
        }
        ViewUtils.setEditTextInhibitInputSpaceAndSpeChar(etPassword);
        ViewUtils.setEditTextInhibitInputSpaceAndSpeChar(etPasswordAgain);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Stop the countdown first so its callbacks stop updating this fragment's views once it is
        // left.
        if (null != mdDisposable) {
            mdDisposable.dispose();
            mdDisposable = null;
        }
        if (isComeAccount)
            getActivity().onBackPressed();
        else
            getActivity().finish();
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerification() {
        // Only emptiness and an exact length of 11 characters are checked before the activity is
        // asked to send a resetPwd code.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(),getString(R.string.input_phone));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(),getString(R.string.phone_format_error));
            return;
        }
        ((AccountActivity) getActivity()).sendMsm("resetPwd", phone, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s,String msg) {
                // The reply may arrive after the view is gone or the fragment is detached, so the
                // countdown starts only while both are still present.
                if (tvVerificationHint != null && getContext() != null)
                    sendSmsSuccess(phone);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                ToastUtils.Companion.show(getContext(),msg);
            }
        });

    }

    /**
     * Shows the masked-number hint, disables the send button and starts the countdown. Masking
     * keeps the first three and last four characters of an 11-character number: 13812345678
     * becomes 138xxxx5678. Characters 8 through 18 of the formatted hint are tinted.
     */
    private void sendSmsSuccess(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        String subPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintPhone = String.format(getString(R.string.send_verification_hint), subPhone);
        SpannableString spannableString = new SpannableString(hintPhone);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)),
                8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        btnVerificationCode.setEnabled(false);

        // intervalRange emits 0 to 59, one per second starting at once, so the button counts from
        // 60s down to 1s. The hint disappears once time drops below 55, which happens at the
        // seventh tick (aLong 6, time 54).
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    long time = 60 - aLong;
                    if (time < 55L) {
                        // The timer can outlive the bound views, so each view is checked before
                        // use.
                        if (tvVerificationHint != null)
                            tvVerificationHint.setVisibility(View.GONE);
                    }
                    if (btnVerificationCode != null)
                        btnVerificationCode.setText(time + "s");
                })
                .doOnComplete(() -> {
                    // On completion the reference is dropped, then the button is re-enabled with
                    // its original label, but only while the hint view is still bound.
                    mdDisposable = null;
                    if (tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                })
                .subscribe();
    }

    @OnClick(R.id.btn_forget)
    void ok() {
        String phone = etPhone.getText().toString();
        String verifyCode = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast: phone empty,
        // phone not 11 characters, code empty, either password empty, passwords differ, then
        // length. Because the passwords are equal by this point, the length rule is 6 to 20
        // characters inclusive; 5 or 21 characters fails with password_length.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(),getString(R.string.phone_no_empty));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(),getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.Companion.show(getContext(),getString(R.string.verifation_no_empty));
            return;
        }

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.Companion.show(getContext(),getString(R.string.password_no_empty));
            return;
        }

        if (!password.equals(passwordAgain)) {
            ToastUtils.Companion.show(getContext(),getString(R.string.password_no_equals));
            return;
        }

        if (password.length() > 20 || passwordAgain.length() > 20) {
            ToastUtils.Companion.show(getContext(),getString(R.string.password_length));
            return;
        }


        if (password.length() < 6 || passwordAgain.length() < 6) {
            ToastUtils.Companion.show(getContext(),getString(R.string.password_length));
            return;
        }


        // resetPassword takes phone, new password and code in that order; the call runs on the IO
        // scheduler and replies on the main thread.
        RetrofitFactory.getInstance(AccountApi.class)
                .resetPassword(phone, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AccountInfoBean>() {
                    @Override
                    protected void onHandleSuccess(AccountInfoBean bean,String msg) {
                        // Context and activity may be gone by the time the reply arrives, which is
                        // why they are checked before use.
                        if (getContext() != null)
                            ToastUtils.Companion.show(getContext(),msg);
                        // Forcing isComeAccount to true makes the back() call below pop the back
                        // stack rather than finish the activity, whatever the original argument
                        // was; back() also disposes any running countdown.
                        isComeAccount = true;
                        if (getActivity() != null) {
                            ((AccountActivity) getActivity()).changePasswordSuccess();
                            back();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if (getContext() != null)
                            ToastUtils.Companion.show(getContext(),msg);

                    }
                });
    }

    @OnClick({R.id.btn_show_password, R.id.btn_show_password_again})
    void showPasswordInput(View view) {
        switch (view.getId()){
            case R.id.btn_show_password:
                inputPasswordInputType(etPassword,ivShowPassword);
                break;
            case R.id.btn_show_password_again:
                inputPasswordInputType(etPasswordAgain,ivShowPasswordAgain);
                break;
        }

    }
    /**
     * Toggles between a visible-password type and a masked text-password type, swapping the icon
     * to match; any other input type is left as it is. The cursor is then moved to the end of the
     * text so typing continues after the last character.
     */
    void inputPasswordInputType(EditText editText, ImageView imageView) {
        int type = editText.getInputType();
        if (type == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        editText.setSelection(editText.getText().length());
    }
}
