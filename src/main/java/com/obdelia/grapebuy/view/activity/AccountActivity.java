/*
 * Hosts every account screen in one container: login, phone login, SMS-code login, registration,
 * password reset, WeChat login, inviter entry and phone binding. onCreate injects the intent
 * extras and shows LoginFragment. The fragments then call the public methods here to push further
 * fragments or to start network calls. Each success path stores token, user id and user code in
 * SPUtils, resets both Retrofit factories and the HTTP headers, and registers the push device
 * before leaving. WeChat state (mOpenId, unieId) and the superior id live in fields, so
 * authAccount and showBindPhone or loginInviterBindPhone must run before regist or setBindPhone
 * can send real values.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.GlobalStaticValue;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.AccountInfoBean;
import com.obdelia.grapebuy.bean.BindInviterBean;
import com.obdelia.grapebuy.bean.BindPhone;
import com.obdelia.grapebuy.bean.CheckPhone;
import com.obdelia.grapebuy.bean.WxLoginInviter;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.HttpUtils;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.Installation;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.fragment.AccountBindPhoneFragment;
import com.obdelia.grapebuy.view.fragment.ForgetPasswordFragment;
import com.obdelia.grapebuy.view.fragment.InviterFragment1;
import com.obdelia.grapebuy.view.fragment.InviterFragment2;
import com.obdelia.grapebuy.view.fragment.LoginBindPhoneFragment;
import com.obdelia.grapebuy.view.fragment.LoginFragment;
import com.obdelia.grapebuy.view.fragment.LoginInviterFragment;
import com.obdelia.grapebuy.view.fragment.LoginMsgCodeFragment;
import com.obdelia.grapebuy.view.fragment.LoginPhoneFragment;
import com.obdelia.grapebuy.view.fragment.RegisterFragment;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * des 账号登录注册总控制
 */
@Route(path = "/shop/account")
public class AccountActivity extends BaseActivity {
    @BindView(R.id.fl_account_container)
    FrameLayout mFl;
    /**
     * These tags name the fragments in the container and their back-stack entries. onKeyUp finds
     * fragments by FORGET and REGISTER, and changePasswordSuccess finds one by LOGIN, so each
     * added tag must match its lookup.
     */
    private final String LOGIN = "login";
    private final String LOGIN_PHONE = "loginPhone";
    private final String REGISTER = "register";
    private final String FORGET = "forget";
    private final String LOGIN_MSG_CODE = "loginMsgCode";
    private static final String BIND_PHONE = "bind_phone";
    /**
     * INVITER1 is reused as the tag for InviterFragment1, LoginInviterFragment and
     * AccountBindPhoneFragment.
     */
    private static final String INVITER1 = "inviter1";
    private static final String INVITER2 = "inviter2";
    /**
     * Set by showLoginInviter and read later by loginInviterBindPhone, so they carry the phone and
     * code across the inviter screen.
     */
    private String loginInviterPhone, loginInviterCode;//登录输入邀请人页面的，验证码电话，邀请码

    /**
     * Passed to LoginFragment. When false, skip() routes to /shop/main before finishing. onCreate
     * also sets it false when a drop_out message arrives.
     */
    @Autowired
    boolean account_back = true;//true 返回检测  false 账号登录或者退出
    /**
     * Only the FORGET value is acted on, in onCreate; any other value just shows the login screen.
     */
    @Autowired
    int account_type = GlobalStaticValue.AccountTypeValue.LOGIN;
    /**
     * A non-empty value is treated as a forced logout message in onCreate.
     */
    @Autowired
    String drop_out = "";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the network calls are made directly in this activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field is read below. It reads from getIntent(), so the fields are
        // filled from the intent again on every creation.
        ARouter.getInstance().inject(this);
        // Only on a fresh start; after recreation the FragmentManager restores the existing
        // fragments, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            login();
            // The reset screen is added on top of login with a back-stack entry, so back from it
            // returns to LoginFragment.
            if (account_type == GlobalStaticValue.AccountTypeValue.FORGET) {
                forgetPassword(false);
            }
        }
        // login() has already handed the earlier account_back to LoginFragment. Setting it false
        // here only changes what skip() does later.
        if (!TextUtils.isEmpty(drop_out)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("login_out"));
            ToastUtils.Companion.show(this, drop_out);
            account_back = false;
            drop_out = "";
        }
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 登录界面
     */
    private void login() {
        // replace with no back-stack entry makes login the base screen of the container.
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("account_back", account_back);
        loginFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_account_container, loginFragment, LOGIN)
                .commit();
    }

    /**
     * 手机号密码和验证码登录界面
     */
    public void loginPhone() {
        // add keeps the login screen underneath, and the back-stack entry lets back pop this one.
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of the transaction not being restored.
        LoginPhoneFragment loginFragment = new LoginPhoneFragment();
        Bundle bundle = new Bundle();
        // Always true here, whatever the activity's account_back holds.
        bundle.putBoolean("account_back", true);
        loginFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, loginFragment, LOGIN_PHONE)
                .addToBackStack(LOGIN_PHONE)
                .commitAllowingStateLoss();
    }

    /**
     * 手机号验证码登录界面
     */
    public void loginMsgCode() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, new LoginMsgCodeFragment(), LOGIN_MSG_CODE)
                .addToBackStack(LOGIN_MSG_CODE)
                .commit();
    }

    /**
     * 绑定手机页面
     *
     * @param unionid wx
     */
    private void jumpBindPhone(String unionid) {
        // replace removes the current fragment. The back-stack entry lets back restore it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_account_container, new LoginBindPhoneFragment(unionid), BIND_PHONE)
                .addToBackStack(BIND_PHONE)
                .commit();
    }

    /**
     * 跳转注册
     */
    public void register() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, new RegisterFragment(), REGISTER)
                .addToBackStack(REGISTER)
                .commit();
    }

    /**
     * 忘记密码
     *
     * @param isAccount true 账号登录进入的 false 登录页进入
     */
    public void forgetPassword(boolean isAccount) {
        // The flag is stored under the key "account", which is where ForgetPasswordFragment must
        // read it.
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("account", isAccount);
        forgetPasswordFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, forgetPasswordFragment, FORGET)
                .addToBackStack(FORGET)
                .commit();
    }

    /**
     * 结束账号页面，未允许返回时进入首页
     */
    public void skip() {
        // Every exit through here marks the app as no longer first-used.
        SPUtils.getInstance().setValue("first_use_app", false);
        // Open the main screen first when leaving was not allowed, so finishing does not return to
        // whatever was below this activity.
        if (!account_back) {
            ARouter.getInstance().build("/shop/main").navigation();
        }
        finish();
    }

    /**
     * 修改密码成功后，退出登录
     */
    public void changePasswordSuccess() {
        // Clears the three session keys that the login-success methods write.
        SPUtils.getInstance().removeValue(new String[]{"app_token", "user_id", "user_code"});
        // Only the LOGIN-tagged fragment is updated; if it is absent, only the stored values
        // change.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LOGIN);
        if (fragment != null) {
            ((LoginFragment) fragment).setBackKeyStatue(false);
        }
    }

    /**
     * 微信登录成功 储存信息
     *
     * @param bean 微信登录bean
     */
    public void loginAccountWxSuccess(WxLoginInviter bean) {

        SPUtils.getInstance().setValue("first_use_app", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        // Both factories are cleared before the new token is written, and initHttpHead runs after
        // the writes. Later requests are then built against the new session.
        RetrofitFactory.clean();
        RetrofitFactoryNew.clean();
        SPUtils.getInstance().setValue("app_token", bean.getToken());
        // WxLoginInviter provides the id through getUserId, while AccountInfoBean uses getId.
        SPUtils.getInstance().setValue("user_id", bean.getUserId());
        SPUtils.getInstance().setValue("user_code", bean.getUserCode());
        HttpUtils.Companion.initHttpHead(this);
        // Started without waiting; the outcome of the device binding does not hold up skip().
        bindDeviceToken();
        skip();
    }

    /**
     * 登录成功 储存信息
     *
     * @param bean 登录bean
     */
    public void loginAccountSuccess(AccountInfoBean bean) {
        SPUtils.getInstance().setValue("first_use_app", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        RetrofitFactory.clean();
        RetrofitFactoryNew.clean();
        SPUtils.getInstance().setValue("app_token", bean.getToken());
        // The same steps as loginAccountWxSuccess, with the id taken from getId.
        SPUtils.getInstance().setValue("user_id", bean.getId());
        SPUtils.getInstance().setValue("user_code", bean.getUserCode());
        HttpUtils.Companion.initHttpHead(this);
        bindDeviceToken();
        skip();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Both lookups run before the key check. If both fragments are present, the reset screen's
        // back() wins.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FORGET);
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(REGISTER);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null) {//忘记密码
                ((ForgetPasswordFragment) fragment).back();
                return true;
            }
            if (fragment1 != null) {//注册
                ((RegisterFragment) fragment1).back();
                return true;
            }
        }
        // Other keys, or back with neither fragment shown, get the default handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 获取验证码
     *
     * @param type     验证码类型
     * @param phone    手机号
     * @param observer 回调
     */
    public void sendMsm(String type, String phone, BaseObserver<String> observer) {
        // Sends the device id from Installation along with the phone and type. The request runs on
        // the IO thread and the caller's observer gets the result on the main thread.
        RetrofitFactory.getInstance(AccountApi.class)
                .sendSms(Installation.id(this), phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检查手机号是否已存在
     *
     * @param phone    手机号
     * @param observer 回调
     */
    public void phoneExist(String phone, BaseObserver<CheckPhone> observer) {
        // Uses RetrofitFactoryNew, unlike sendMsm, which uses RetrofitFactory.
        RetrofitFactoryNew.getInstance(AccountApi.class)
                .checkPhoneExist(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定推送设备号
     */
    private void bindDeviceToken() {

        // Sends the push registration id with the platform string "android". Success and error are
        // only logged.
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

    /**
     * 微信登录需要
     *
     * @param requestCode code
     * @param resultCode  code
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that the listener passed in authAccount receives
        // the WeChat auth outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mOpenId and unieId are set in authAccount's onComplete and read by regist and setBindPhone.
     * mSuperiorId is set by loginInviterBindPhone and showBindPhone.
     */
    String mOpenId, mSuperiorId, unieId;

    /**
     * 第三方登录
     *
     * @param share_media 登录类型
     */
    public void authAccount(SHARE_MEDIA share_media) {
        // Always checks that WeChat is installed, whatever platform was passed in.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.Companion.show(this, "微信未安装");
            return;
        }
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization whenever user info is fetched.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.e("三方登录开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The loading dialog is dismissed on complete, error and cancel alike.
                if (mloadDialog != null) {
                    mloadDialog.dismiss();
                }
                Logger.e("三方登录完成");
                Gson gson = new Gson();
                // 仅用于日志输出，不包含令牌
                Map<String, Object> result = new HashMap<>();
                result.put("unionid", "" + map.get("unionid"));
                result.put("sex", map.get("gender").equals("男") ? 1 : 2);
                result.put("province", "" + map.get("province"));
                result.put("openid", "" + map.get("openid"));
                result.put("nickname", map.get("name"));
                result.put("headimgurl", "" + map.get("profile_image_url"));
                result.put("expires_in", map.get("expires_in"));
                result.put("country", "" + map.get("country"));
                result.put("city", "" + map.get("city"));
                String ding = gson.toJson(result);
                Logger.e("微信信息：" + ding);
                // String concatenation turns a missing entry into the text "null". For example,
                // with no "openid" key, mOpenId becomes "null".
                mOpenId = "" + map.get("openid");
                unieId = "" + map.get("unionid");
                // Unlike the fields above, the raw map values are sent here, so missing entries go
                // as null. Gender uses the same 1/2 mapping.
                RetrofitFactoryNew.getInstance(AccountApi.class)
                        .loginWxAuth(map.get("unionid"), map.get("openid"), map.get("name"), map.get("gender").equals("男") ? 1 : 2,
                                map.get("country"), map.get("province"), map.get("city"), map.get("profile_image_url"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<WxLoginInviter>() {
                            @Override
                            protected void onHandleSuccess(WxLoginInviter accountInfoBean, String msg) {
                                Logger.d(msg);
                                String phone = accountInfoBean.getPhone();
                                beanUserId = accountInfoBean.getUserId();
                                beanUserCode = accountInfoBean.getUserCode();
                                // An empty or null phone sends the user to the bind-phone screen
                                // with the unionid; otherwise login completes.
                                if (TextUtils.isEmpty(phone)) {
                                    jumpBindPhone(map.get("unionid"));
                                } else {
                                    loginAccountWxSuccess(accountInfoBean);
                                }
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {

                            }

                            @Override
                            protected void onHandlerError(int code, @Nullable String msg, WxLoginInviter accountInfoBean) {
                                super.onHandlerError(code, msg, accountInfoBean);
                                Logger.d(msg);

                                // Code 7777 leads to the inviter screens. Code 0 is handled like a
                                // success with the returned bean. Any other code shows the server
                                // message.
                                if (code == 7777) {

                                    addInviter();
                                } else if (code == 0) {
                                    loginAccountWxSuccess(accountInfoBean);
                                } else
                                    ToastUtils.Companion.show(AccountActivity.this, msg);
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.e(throwable.getMessage() + "-----code:" + i);
                Logger.e("三方登录出错");
                if (mloadDialog != null) {
                    mloadDialog.dismiss();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.e("三方登录取消");
                if (mloadDialog != null) {
                    mloadDialog.dismiss();
                }
            }
        });

    }

    private void showInviter2() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, new InviterFragment2(), INVITER2)
                .addToBackStack(INVITER2)
                .commit();
    }

    public void addInviter() {
        // An empty stored HAS_INVITER value opens InviterFragment1 with isChange false. Any stored
        // value opens InviterFragment2 instead.
        String jsonData = SPUtils.getInstance().getValue(AppConfig.HAS_INVITER, "");
        if (TextUtils.isEmpty(jsonData)) {
            showInviter1(false);//首次进入
        } else {
            showInviter2();//绑定成功进入
        }
    }

    public void showInviter1(boolean isChange) {
        Bundle bundle = new Bundle();
        // Handed to InviterFragment1 as an argument; addInviter always passes false.
        bundle.putBoolean("isChange", isChange);
        InviterFragment1 inviterFragment1 = new InviterFragment1();
        inviterFragment1.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, inviterFragment1, INVITER1)
                .addToBackStack(INVITER1)
                .commit();
    }

    private long beanUserId;
    private String beanUserCode;

    public void showLoginInviter(String phone, String code) {
        // Kept for loginInviterBindPhone, which runs after the inviter screen.
        loginInviterPhone = phone;
        loginInviterCode = code;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChange", false);
        LoginInviterFragment inviterFragment1 = new LoginInviterFragment();
        inviterFragment1.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, inviterFragment1, INVITER1)
                .addToBackStack(INVITER1)
                .commit();
    }

    public void loginInviterBindPhone(int superiorId) {
        mSuperiorId = String.valueOf(superiorId);
        // Binds with the phone and code stored by showLoginInviter, an empty temporary password,
        // and the superior id just set.
        setBindPhone(loginInviterPhone, "", loginInviterCode);
    }

    public void showBindPhone(int superiorId) {
        // Stored for the later setBindPhone call; the fragment itself gets no arguments.
        mSuperiorId = String.valueOf(superiorId);
        AccountBindPhoneFragment accountBindPhoneFragment = new AccountBindPhoneFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_container, accountBindPhoneFragment, INVITER1)
                .addToBackStack(INVITER1)
                .commit();
    }

    public void setBindPhone(String phone, String tempPwd, String code) {
        // The API takes code before tempPwd, the reverse of this method's parameter order. unieId
        // comes from the WeChat login and mSuperiorId from an inviter step.
        RetrofitFactoryNew.getInstance(AccountApi.class)
                .bindPhone(phone, code, tempPwd, unieId, mSuperiorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindPhone>() {
                    @Override
                    protected void onHandleSuccess(BindPhone bean, String msg) {
                        // A success with no bean is reported as a toast of the server message, and
                        // the user stays logged out.
                        if (bean != null) {
                            bindAccountSuccess(bean);
                        } else
                            ToastUtils.Companion.show(AccountActivity.this, msg);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(AccountActivity.this, msg);
                    }
                });
    }


    public void loginMsgCodePhone(String phone, String code) {
        // Reuses the BindPhone bean and bindAccountSuccess, so an SMS-code login stores the
        // session exactly like a phone binding.
        RetrofitFactoryNew.getInstance(AccountApi.class)
                .loginMsgCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindPhone>() {
                    @Override
                    protected void onHandleSuccess(BindPhone bean, String msg) {
                        if (bean != null) {
                            bindAccountSuccess(bean);
                        } else
                            ToastUtils.Companion.show(AccountActivity.this, msg);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(AccountActivity.this, msg);
                    }
                });

    }

    public void regist(String inviteCode) {
        // Sends the openid and unionid saved by authAccount's onComplete. Success goes to the
        // BindInviterBean overload of loginAccountSuccess.
        RetrofitFactory.getInstance(AccountApi.class)
                .newRegister(mOpenId, inviteCode, unieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindInviterBean>() {
                    @Override
                    protected void onHandleSuccess(BindInviterBean bindInviterBean, @Nullable String msg) {
                        loginAccountSuccess(bindInviterBean);
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(AccountActivity.this, msg);
                    }
                });
    }

    /**
     * 登录成功 储存信息
     *
     * @param bean 登录bean
     */
    public void loginAccountSuccess(BindInviterBean bean) {
        // Unlike the other success paths, this one goes straight to /shop/main, whatever
        // account_back holds. It never calls skip(), so the activity is not finished here.
        SPUtils.getInstance().setValue("first_use_app", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        RetrofitFactory.clean();
        RetrofitFactoryNew.clean();
        SPUtils.getInstance().setValue("app_token", bean.getToken());
        SPUtils.getInstance().setValue("user_id", bean.getId());
        SPUtils.getInstance().setValue("user_code", bean.getUserCode());
        HttpUtils.Companion.initHttpHead(this);
        bindDeviceToken();
        SPUtils.getInstance().setValue("first_use_app", false);
        ARouter.getInstance().build("/shop/main").navigation();
    }

    /**
     * 绑定手机成功 储存信息
     *
     * @param bindPhone 绑定手机bean
     */
    public void bindAccountSuccess(BindPhone bindPhone) {
        // Takes the user id from getUserId and ends in skip(), so account_back decides whether the
        // main screen opens.
        SPUtils.getInstance().setValue("first_use_app", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("user_info_change"));

        RetrofitFactory.clean();
        RetrofitFactoryNew.clean();
        SPUtils.getInstance().setValue("app_token", bindPhone.getToken());
        SPUtils.getInstance().setValue("user_id", bindPhone.getUserId());
        SPUtils.getInstance().setValue("user_code", bindPhone.getUserCode());
        HttpUtils.Companion.initHttpHead(this);
        bindDeviceToken();
        SPUtils.getInstance().setValue("first_use_app", false);
        skip();
    }
}
