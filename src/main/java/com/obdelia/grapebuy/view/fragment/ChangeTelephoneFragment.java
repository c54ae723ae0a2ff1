/*
 * Lets the user bind a new phone number: enter it, request an SMS code, then submit both. The
 * verification button sends the code through sendMsm. On success it shows a masked hint and starts
 * a 60-second countdown, held in mdDisposable, that keeps the button disabled; onDestroyView
 * disposes it. Submit validates the inputs and calls changePhone, and on success it broadcasts
 * user_info_change and goes back.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.Installation;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChangeTelephoneFragment extends BaseFragment {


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
     * Non-null only while a countdown runs; it is cleared when the countdown completes.
     */
    private Disposable mdDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_chage_phone;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The stub is inflated before tv_title and btn_back are looked up.
        ViewStub viewStub = rootView.findViewById(R.id.vs_type_0);
        viewStub.inflate();

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.bind_new_phone));

        Button btnBack = rootView.findViewById(R.id.btn_back);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mBtnSubmit.setText(R.string.bind_phone_now);
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running countdown so its callbacks no longer touch views after they are gone.
        if (mdDisposable != null)
            mdDisposable.dispose();
    }

    @OnClick({R.id.btn_verification_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                sendVerification();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The checks run in order: empty phone, empty code, then length. A 10-character number passes
     * the first two and stops at the length check with phone_format_error.
     */
    private void submit() {
        String phone = etChangePhone.getText().toString();
        String verCode = etChangeVerificationCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.input_phone));
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.input_verification_code));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            return;
        }
        RetrofitFactory.getInstance(AccountApi.class).changePhone(phone, verCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onHandleSuccess(UserInfoBean userInfoBean, String msg) {
                        Logger.e(msg);
                        // The broadcast is sent before leaving, so receivers of user_info_change
                        // learn of the change.
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("user_info_change"));
                        getActivity().onBackPressed();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.e(code + msg);
                        ToastUtils.Companion.show(getContext(), msg);
                    }
                });
    }

    //请求发送验证码
    void sendVerification() {
        final String phone = etChangePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.input_phone));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
            return;
        }

        // changePhone is the SMS type passed through sendMsm to sendSms.
        sendMsm("changePhone", phone, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s, String msg) {
                // The response can arrive after the view was destroyed; in that case the hint and
                // the countdown are skipped.
                if (getContext() == null || tvVerificationHint == null) {
                    return;
                }
                sendMsmSuccess(phone);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                ToastUtils.Companion.show(getContext(), msg);
            }
        });
    }

    private void sendMsmSuccess(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Keeps the first three and the last four characters of an 11-character number, so
        // 12345678901 becomes 123xxxx8901. The length check above guarantees the length.
        String phone_ = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintPhone = String.format(getString(R.string.send_verification_hint), phone_);
        SpannableString spannableString = new SpannableString(hintPhone);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959)), 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        //获取验证码倒计时
        btnVerificationCode.setEnabled(false);
        // Emits 0 to 59, the first at once and then one per second, so the label counts from 60s
        // down to 1s.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    long l = 60 - aLong;
                    // l drops below 55 from the seventh tick (aLong 6, l 54), about six seconds
                    // in, which hides the hint.
                    if (l < 55 && tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                    }
                    if (btnVerificationCode != null) {
                        btnVerificationCode.setText(l + "s");
                    }
                })
                .doOnComplete(() -> {
                    // Runs after the 1s tick: it clears the handle, then restores the button and
                    // its label.
                    mdDisposable = null;
                    if (btnVerificationCode != null) {
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                })
                .subscribe();
    }

    /**
     * Public, and the caller supplies the observer. The value of Installation.id is sent along
     * with the phone and the type.
     */
    public void sendMsm(String type, String phone, BaseObserver<String> mBaseObserver) {
        RetrofitFactory.getInstance(AccountApi.class)
                .sendSms(Installation.id(getContext()), phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseObserver);
    }
}
