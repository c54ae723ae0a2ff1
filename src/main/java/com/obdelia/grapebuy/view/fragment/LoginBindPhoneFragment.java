/*
 * Lets a user confirm a phone number by SMS code and attach it to the social account identified by
 * unionId. Tapping the code button checks the number, requests an SMS and starts a 60-second
 * countdown on that button. Submit checks both fields, then the checkMsgCode reply decides between
 * three outcomes: the inviter page, a login with the code, or refusing a number already bound.
 * After a code login, bindAccountSuccess stores the returned credentials, registers the push
 * device and calls bindWeiXin; on success the host AccountActivity moves on. Each success callback
 * that touches the host activity or views first checks that they still exist, because replies can
 * arrive after the screen is gone.
 */
package com.obdelia.grapebuy.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.obdelia.grapebuy.bean.BindPhone;
import com.obdelia.grapebuy.bean.CheckCodePhone;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.HttpUtils;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.Installation;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginBindPhoneFragment extends BaseFragment {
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
     * Set by the one-argument constructor, which also puts it in the arguments Bundle; initView
     * reads it back, so an instance the system re-creates with the no-arg constructor keeps it.
     */
    private String unionId;
    /**
     * Holds the countdown subscription from sendMsmSuccess. onDestroyView disposes it so ticks
     * stop with the view, and it is reset to null when the countdown ends on its own.
     */
    private Disposable mdDisposable;

    /**
     * The system uses this empty constructor when it re-creates the fragment; unionId then comes
     * only from the saved arguments.
     */
    public LoginBindPhoneFragment() {
    }
    @SuppressLint("ValidFragment")
    public LoginBindPhoneFragment(String unionId) {
        super();
        this.unionId = unionId;
        Bundle bundle = new Bundle();
        bundle.putString("unionId", unionId);
        setArguments(bundle);

    }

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
        // getArguments() is null unless a Bundle was set, as the one-argument constructor does. An
        // instance built with the empty constructor therefore needs arguments from its creator
        // before initView runs.
        unionId = getArguments().getString("unionId");
        ViewStub viewStub = rootView.findViewById(R.id.vs_type_0);
        // ViewStub.inflate throws if called twice on the same stub, so this step must run once per
        // inflated layout.
        viewStub.inflate();
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.bind_new_phone));
        Button btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's own back handling instead of finishing it
                // directly.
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
        // This is null when no countdown has started, and again after one has finished.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_verification_code})
    public void onViewClicked(View view) {
        // Only the two ids bound to this method reach the switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_verification_code:
                sendVerification();
                break;
        }
    }

    /**
     * Validation stops at the first failing rule, checked in this order: phone present, code
     * present, phone exactly 11 characters. Only after all three pass is checkMsgCode called.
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
        // The reply is handled on the main thread, because the success branch shows toasts and may
        // switch the host activity's page.
        RetrofitFactoryNew.getInstance(AccountApi.class)
                .checkMsgCode(phone,verCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckCodePhone>() {
                    @Override
                    protected void onHandleSuccess(CheckCodePhone checkCodePhone, String msg) {
                        Logger.e(msg);
                        // A screen already closed has no page left to move on from.
                        if (getActivity() == null) return;
                        if (checkCodePhone != null){
                            // An isRight of 0 means the code was rejected. Otherwise isExist and
                            // then isBindWx pick the path, in that order, so an unregistered
                            // number goes to the inviter page whatever isBindWx holds.
                            if (checkCodePhone.isRight() == 0){
                                ToastUtils.Companion.show(getContext(), "请输入正确的验证码");
                            }else {
                                /**
                                 * 手机号没有注册过，进入邀请人页面
                                 */
                                if (checkCodePhone.isExist() == 0){
                                    ((AccountActivity) getActivity()).
                                            showLoginInviter(phone,verCode);
                                }else if (checkCodePhone.isBindWx() == 0){
                                    /**
                                     * 手机号已经注册过，但是没有绑定微信
                                     */
                                    loginMsgCodePhone(phone,verCode);
                                }else {
                                    /**
                                     * 手机号已经绑定微信号
                                     */
                                    ToastUtils.Companion.show(getContext(), "此手机号已经被其他微信账户绑定");
                                }
                            }
                        }else {
                            ToastUtils.Companion.show(getContext(), "绑定信息获取失败");
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.e(code + msg);
                        ToastUtils.Companion.show(getContext(), msg);
                    }
                });
    }


    /***
     * @param phone  手机号码
     * @param verifyCode  验证码
     */
    public void loginMsgCodePhone(String phone, String verifyCode){
        // Logs in with the same phone and code that checkMsgCode accepted. A non-null BindPhone
        // carries the credentials that bindAccountSuccess stores; a null body only shows the
        // server message.
        RetrofitFactoryNew.getInstance(AccountApi.class).loginMsgCode(phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindPhone>() {
                    @Override
                    protected void onHandleSuccess(BindPhone bean, String msg) {
                        if (getActivity() == null) return;
                        if (bean != null) {
                            bindAccountSuccess(bean);
                        } else {
                            ToastUtils.Companion.show(getActivity(), msg);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(getActivity(), msg);
                    }
                });
    }

    /**
     * Order matters: the token, user id and user code are saved and the HTTP header is set up
     * before bindDeviceToken and bindWeiXin are issued, so both requests start after the new login
     * data is in place. LocalBroadcastManager.sendBroadcast queues delivery on the main looper, so
     * user_info_change receivers run after this method has stored the new values.
     */
    public void bindAccountSuccess(BindPhone bindPhone){
        //登录成功后，更新个人中心,清除首登标记
        SPUtils.getInstance().setValue("first_use_app",false);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("user_info_change"));
        //更新Retrofit
        RetrofitFactory.clean();
        RetrofitFactoryNew.clean();
        //存储新的数据
        SPUtils.getInstance().setValue("app_token",bindPhone.getToken());
        SPUtils.getInstance().setValue("user_id",bindPhone.getUserId());
        SPUtils.getInstance().setValue("user_code",bindPhone.getUserCode());
        //设置head
        HttpUtils.Companion.initHttpHead(getContext());
        //绑定消息推送设备号
        bindDeviceToken();
        SPUtils.getInstance().setValue("first_use_app",false);
        // Uses the unionId this fragment was created with. Only a success moves the activity on
        // through skip(); a failure leaves the user here with the server message, with the login
        // data above already saved.
        RetrofitFactoryNew.getInstance(AccountApi.class).bindWeiXin(unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object checkCodePhone, String msg) {
                        Logger.e(msg);
                        if (getActivity() == null) return;
                        ((AccountActivity) getActivity()).skip();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.e(code + msg);
                        ToastUtils.Companion.show(getContext(), msg);
                    }
                });
    }

    /**
     * Registers the push registration id with the platform value "android". The result is only
     * logged, so a failure here does not stop the bindWeiXin call that follows.
     */
    private void bindDeviceToken() {
        String token = PushAgent.getInstance(getContext()).getRegistrationId();
        RetrofitFactory.getInstance(AccountApi.class).bindDeviceID(token, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {
                        Logger.d(msg);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        Logger.d(msg);
                    }
                });
    }
    /**
     * Applies the same phone rules as submit, without the code check, and requests an SMS of type
     * "register". The countdown starts only after the server accepts the request, so a failed send
     * leaves the button usable.
     */
    void sendVerification(){
        String phone = etChangePhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.Companion.show(getContext(),getString(R.string.input_phone));
            return;
        }
        if (phone.length() != 11){
            ToastUtils.Companion.show(getContext(),getString(R.string.phone_format_error));
            return;
        }
        sendMsm("register", phone, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s, String msg) {
                // A screen already closed has no views left to update.
                if (tvVerificationHint == null) return;
                sendMsmSuccess(phone);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                ToastUtils.Companion.show(getContext(),msg);
            }
        });
    }

    private void sendMsmSuccess(String phone) {
        tvVerificationHint.setVisibility(View.VISIBLE);
        // Precondition: phone has 11 characters, as sendVerification checked, so both substrings
        // are in range. The middle four digits are masked, so 12345678901 becomes 123xxxx8901.
        phone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        String hintPhone = String.format(getString(R.string.send_verification_hint), phone);
        SpannableString spannableString = new SpannableString(hintPhone);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f55959));
        // The colored span uses fixed offsets into the formatted text, so it depends on the
        // wording of send_verification_hint and where the masked number falls in it.
        spannableString.setSpan(foregroundColorSpan, 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerificationHint.setText(spannableString);
        // The button is disabled so no second SMS can be requested while the countdown runs;
        // doOnComplete enables it again.
        btnVerificationCode.setEnabled(false);
        // Emits 0 to 59, the first at once and then one per second, so time reads 60 down to 1.
        // The button shows 60s first and 1s at about 59 seconds, and then the flow completes.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    long time = 60 - aLong;
                    // The sent hint stays for the first six ticks (time 60 to 55) and is hidden
                    // from 54 on. The null checks cover ticks that arrive after the views were
                    // unbound.
                    if (time < 55 && tvVerificationHint != null) {
                        tvVerificationHint.setVisibility(View.GONE);
                    }
                    if (btnVerificationCode != null) btnVerificationCode.setText(time + "s");
                })
                .doOnComplete(() -> {
                    mdDisposable = null;
                    if (btnVerificationCode != null) {
                        btnVerificationCode.setEnabled(true);
                        btnVerificationCode.setText(getString(R.string.forget_ver_code));
                    }
                })
                .subscribe();
    }
    /**
     * Sends the Installation device id, the phone and the SMS type through RetrofitFactory; the
     * caller's observer receives the reply on the main thread.
     */
    public void sendMsm(String type, String phone, BaseObserver<String> observer) {
        RetrofitFactory.getInstance(AccountApi.class)
                .sendSms(Installation.id(getContext()), phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
