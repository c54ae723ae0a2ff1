/*
 * Lets a user bind a phone number to the account. It validates the phone and asks the hosting
 * AccountActivity whether the number is already taken. If it is not, the activity sends an SMS
 * code, and the activity's setBindPhone finally receives the phone, password and code. Every
 * request goes through AccountActivity, so the fragment has no presenter of its own and must be
 * hosted by that activity. A successful send starts a one-minute RxJava countdown whose callbacks
 * use the bound views. The binding class nulls those views in unbind, so the callbacks test them
 * for null first.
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
import com.obdelia.grapebuy.bean.CheckPhone;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.ViewUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AccountBindPhoneFragment extends BaseFragment {
    public static final String ACCOUNT = "account";

    /**
     * Filled in by AccountBindPhoneFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.et_forget_phone) EditText etPhone;
    @BindView(R.id.et_forget_verification_code) EditText etVerification;
    @BindView(R.id.et_forget_password) EditText etPassword;
    @BindView(R.id.et_forget_password_again) EditText etPasswordAgain;
    @BindView(R.id.btn_verification_code) Button btnVerificationCode;
    @BindView(R.id.tv_verification_hint) TextView tvVerificationHint;
    @BindView(R.id.btn_forget) Button mBtnForget;
    @BindView(R.id.iv_password_show) ImageView ivShowPassword;
    @BindView(R.id.iv_password_show_again) ImageView ivShowPasswordAgain;

    /**
     * Handle of the running countdown, assigned when a code is sent and set to null when the
     * countdown completes.
     */
    private Disposable mdDisposable;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_account_bind_phone;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView,savedInstanceState);
        super.initView(rootView, savedInstanceState);
        // The header lives in a ViewStub, so it is inflated before its title view is looked up and
        // given the bind-phone title.
        ViewStub vs = rootView.findViewById(R.id.vs_type_0);
        vs.inflate();
        TextView textView = rootView.findViewById(R.id.tv_title);
        textView.setText("绑定手机号");
        // Both password fields get the same input restriction from ViewUtils.
        ViewUtils.setEditTextInhibitInputSpaceAndSpeChar(etPassword);
        ViewUtils.setEditTextInhibitInputSpaceAndSpeChar(etPasswordAgain);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter here, because this screen's requests are made through AccountActivity.
        return null;
    }


    @OnClick(R.id.btn_back)
    void back(){
        getActivity().onBackPressed();
    }

    /**
     * Checks run in order and stop at the first failure: first an empty phone, then a length other
     * than exactly 11 characters. For example, "1381234567" has 10 characters and shows
     * phone_format_error. Only input that passes both checks reaches the existence request.
     */
    @OnClick(R.id.btn_verification_code)
    void sendVerification(){
        String phone = etPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.Companion.show(getContext(), getString(R.string.input_phone));
        }else {
            if (phone.length() != 11){
                ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            }else{
                ((AccountActivity)getActivity()).phoneExist(phone,new BaseObserver<CheckPhone>() {
                    @Override
                    protected void onHandleSuccess(final CheckPhone checkPhone, String s) {
                        //检测手机号是否已经存在
                        if (checkPhone.isExist() == 0){
                            ((AccountActivity)getActivity()).sendMsm("register", phone, new BaseObserver<String>() {
                                @Override
                                protected void onHandleSuccess(String s, String msg) {
                                    // A screen already closed has no views left to update.
                                    if (tvVerificationHint == null) return;
                                    sendSmsSuccess(phone);
                                }

                                @Override
                                protected void onHandleError(int code, String msg) {
                                    // A failed send starts no countdown and leaves the button
                                    // enabled, so the user can tap again.
                                    ToastUtils.Companion.show(getContext(), msg);
                                }
                            });
                        }else {
                            //提示手机号已经存在
                            ToastUtils.Companion.show(getContext(),"手机号已经存在");
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Failure of the existence check is shown as a toast with the server's
                        // message.
                        ToastUtils.Companion.show(getContext(), msg);
                    }
                });
            }
        }
    }

    /**
     * Runs after a successful send. It shows the hint with the masked number, disables the button
     * and starts the countdown that re-enables it.
     */
    private void sendSmsSuccess(String phone){
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Masks the characters at indexes 3 to 6, so "13812345678" becomes "138xxxx5678".
        String hidePhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        // The masked number fills the placeholder in the send_verification_hint string.
        String hintPhone = String.format(getString(R.string.send_verification_hint), hidePhone);
        SpannableString spannableString = new SpannableString(hintPhone);
        // Colours characters at indexes 8 through 18, since end index 19 is exclusive. The
        // formatted hint must be at least 19 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        // Disabled so no second code can be requested while the countdown runs.
        btnVerificationCode.setEnabled(false);
        // intervalRange emits 0 to 59, the first value at once and then one per second. observeOn
        // delivers each value on the main thread, where the views may be touched.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext( i -> {
                    // For i = 0 the button reads "60s" and for i = 59 it reads "1s". The hint is
                    // hidden from i = 6 (time 54) onward, about six seconds after sending.
                    long time = 60-i;
                    if (time < 55 && tvVerificationHint != null){
                        tvVerificationHint.setVisibility(View.GONE);
                    }
                    if(btnVerificationCode != null){
                        btnVerificationCode.setText(time+"s");
                    }
                })
                .doOnComplete(() -> {
                    // Completion follows the last tick. Clearing the handle marks that no
                    // countdown is running; the button then gets back its enabled state and its
                    // original label.
                    mdDisposable = null;
                    // The hint field serves as the check that the views are still bound.
                    if (tvVerificationHint != null){
                        tvVerificationHint.setVisibility(View.GONE);
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                })
                .subscribe();
    }

    /**
     * Validates in a fixed order and shows one toast for the first failure. The order is: phone
     * present, 11 characters, code present, both passwords present, passwords equal, at most 20
     * and at least 6 characters. For example, "abc12" entered twice passes every check except the
     * last and shows password_length. Input that passes everything goes to
     * AccountActivity.setBindPhone.
     */
    @OnClick(R.id.btn_forget)
    void ok(){
        String phone = etPhone.getText().toString();
        String verifyCode = etVerification.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_no_empty));
        }else {
            if (phone.length() != 11){
                ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            }else {
                if (TextUtils.isEmpty(verifyCode)){
                    ToastUtils.Companion.show(getContext(), getString(R.string.verifation_no_empty) );
                }else {
                    if(TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)){
                        ToastUtils.Companion.show(getContext(), getString(R.string.password_no_empty));
                    }else {
                        if(!password.equals(passwordAgain)){
                            ToastUtils.Companion.show(getContext(), getString(R.string.password_no_equals));
                        }else {
                            // Too long and too short share the password_length message, so the
                            // allowed length is 6 to 20 characters inclusive.
                            if (password.length() > 20  || passwordAgain.length() > 20){
                                ToastUtils.Companion.show(getContext(), getString(R.string.password_length));
                            }else {
                                if (password.length() < 6 || passwordAgain.length() < 6){
                                    ToastUtils.Companion.show(getContext(), getString(R.string.password_length));
                                }else {
                                    ((AccountActivity)getActivity()).setBindPhone(phone, password, verifyCode);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both eye buttons route here, and the clicked view's id picks which field and icon to toggle.
     */
    @OnClick({R.id.btn_show_password, R.id.btn_show_password_again})
    void showPasswordInput(View view){
        switch (view.getId()){
            case R.id.btn_show_password:
                inputPasswordInputType(etPassword, ivShowPassword);
                break;
            case R.id.btn_show_password_again:
                inputPasswordInputType(etPasswordAgain, ivShowPasswordAgain);
                break;
        }
    }

    /**
     * Switches a field between the visible-password type and the text-password type and swaps its
     * icon. A visible field becomes hidden with ic_close_password, and a hidden field becomes
     * visible with ic_show_password. A field with any other input type keeps its type and icon.
     */
    void inputPasswordInputType(EditText editText, ImageView imageView){
        int type = editText.getInputType();
        // Exact comparison, so it matches only the bare TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // value, the same value the other branch sets.
        if (type == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
            imageView.setImageResource(R.mipmap.ic_close_password);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
            imageView.setImageResource(R.mipmap.ic_show_password);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Runs in every case and puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }
}
