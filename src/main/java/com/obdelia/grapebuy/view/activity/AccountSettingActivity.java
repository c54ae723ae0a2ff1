/*
 * Shows the account settings screen: a grouped list of rows for profile, phone, Alipay, cache,
 * version, about, feedback and privacy, plus avatar, WeChat service and logout views. onCreate
 * builds the rows first and then loads user info. That result, or a result from the Alipay bind or
 * unbind flow, goes through setUserInfo, which fills the rows, stores mInfo and sets isBindAlipay.
 * One click listener handles all rows by comparing each row's title with string resources, so the
 * titles and the compared strings must stay the same. A new avatar comes back through
 * onActivityResult and is uploaded, and the "user_info_change" broadcast sent after that makes
 * receiverBroadCast load the user info again.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.GlobalStaticValue;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.model.BindAlipayModel;
import com.obdelia.grapebuy.model.UserInfoModel;
import com.obdelia.grapebuy.utils.DevicesUtils;
import com.obdelia.grapebuy.utils.FileCacheUtils;
import com.obdelia.grapebuy.utils.GlideEngine;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.StringUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.UpdateUtils;
import com.obdelia.grapebuy.view.fragment.AboutFragment;
import com.obdelia.grapebuy.view.fragment.ChangeTelephoneFragment;
import com.obdelia.grapebuy.view.fragment.FeedbackFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 账户设置页
 */
@Route(path = "/me/account")
public class AccountSettingActivity extends BaseBackActivity {

    @BindView(R.id.group_lv)
    QMUIGroupListView mGroupLv;

    /**
     * Rows created in initGroup; the click listener tells them apart by their title text, not by
     * which field holds them.
     */
    QMUICommonListItemView nicknameItem, memberItem, referrerItem, phoneItem, clearCacheItem, versionItem, aboutItem, suggestItem, privacyItem, aliAcountItem;

    /**
     * Alipay name row; setUserInfo hides it in both the bound and the unbound branch.
     */
    QMUICommonListItemView aliAcountNameItem;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.set_wx_tv)
    TextView setWx;
    @BindView(R.id.wx_service_ll)
    LinearLayout wxLL;

    /**
     * Latest user info from setUserInfo; it is null until the first load returns, so the
     * invite-code and WeChat handlers check it before use.
     */
    UserInfoBean mInfo;
    /**
     * Request code for the nickname editor; onActivityResult reads the new name from the "name"
     * extra under this code.
     */
    public static final int EDIT_NICKNAME = 2;
    /**
     * Used as both the fragment tag and the back-stack name of the phone change screen.
     */
    private static final String CHANGE_PHONE = "change_phone";
    /**
     * 0 means unbound and 1 bound, copied by setUserInfo; the Alipay row click picks bind or
     * unbind from it, and it is 0 until user info has loaded.
     */
    private int isBindAlipay=0;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; data arrives through view models and direct Retrofit calls instead.
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_setting;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows must exist before getUserInfo, because setUserInfo writes into their detail text.
        initGroup();

        getUserInfo();
    }

    @Override
    protected String setTitle() {
        return getString(R.string.account_set);
    }


    @Override
    protected void onBack() {
        // Behaves like the system back key, so an open settings fragment on the back stack is
        // popped before the activity closes.
        onBackPressed();

    }

    @Override
    protected void receiverBroadCast(Intent intent) {
        super.receiverBroadCast(intent);
        String action = intent.getAction();
        // Only "user_info_change" falls through to the reload below; every other action returns
        // early.
        switch (action) {
            case "user_info_change":
                break;
            default:
                return;
        }

        getUserInfo();
    }

    private void initGroup() {

        nicknameItem = mGroupLv.createItemView(getString(R.string.nick_name));
        nicknameItem.setAccessoryType(1);
        memberItem = mGroupLv.createItemView(getString(R.string.member_num));

        referrerItem = mGroupLv.createItemView(getString(R.string.referrer_account));

        phoneItem = mGroupLv.createItemView(getString(R.string.phone_num));
        phoneItem.setAccessoryType(1);
        aliAcountItem = mGroupLv.createItemView(getString(R.string.ali_account));
        aliAcountItem.setAccessoryType(1);
        aliAcountNameItem = mGroupLv.createItemView(getString(R.string.ali_name));
        clearCacheItem = mGroupLv.createItemView(getString(R.string.clear_memory));
        clearCacheItem.setAccessoryType(1);
        // Placeholder shown until initData, at the end of this method, replaces it with the
        // measured cache size.
        clearCacheItem.setDetailText("0M");

        versionItem = mGroupLv.createItemView(getString(R.string.version_code));
        // Shows the installed version name; tapping the row runs the update check.
        versionItem.setDetailText(DevicesUtils.Companion.getLocalVersionName(this));

        aboutItem = mGroupLv.createItemView(getString(R.string.about_us));
        aboutItem.setAccessoryType(1);

        suggestItem = mGroupLv.createItemView(getString(R.string.suggestion));

        suggestItem.setAccessoryType(1);


        privacyItem = mGroupLv.createItemView(getString(R.string.privacy));
        privacyItem.setAccessoryType(1);


        // Three sections: identity rows, then phone and Alipay rows, then app rows. Every row
        // shares mOnClickListener, and a row whose title matches no check does nothing.
        QMUIGroupListView.newSection(this)
                .addItemView(nicknameItem, mOnClickListener)

                .addItemView(memberItem, mOnClickListener)
                .addItemView(referrerItem, mOnClickListener)

                .addTo(mGroupLv);

        QMUIGroupListView.newSection(this)
                .addItemView(phoneItem, mOnClickListener)
                .addItemView(aliAcountItem, mOnClickListener)
                .addItemView(aliAcountNameItem,mOnClickListener)
                .addTo(mGroupLv);

        QMUIGroupListView.newSection(this)
                .addItemView(clearCacheItem, mOnClickListener)
                .addItemView(versionItem, mOnClickListener)
                .addItemView(aboutItem, mOnClickListener)
                .addItemView(suggestItem, mOnClickListener)
                .addItemView(privacyItem, mOnClickListener)
                .addTo(mGroupLv);

        // Runs after the sections are added so clearCacheItem already exists when its size is set.
        initData();
    }

    // 设置项点击，按条目标题分发
    View.OnClickListener mOnClickListener = v -> {
        // Only list rows reach the title checks; the title is compared with each string resource
        // in turn, and the first match handles the click and returns.
        if (v instanceof QMUICommonListItemView) {
            CharSequence text = ((QMUICommonListItemView) v).getText();
            if (text.equals(getString(R.string.nick_name))) {
                Intent intent = new Intent(this, EditNicknameACtivity.class);
                startActivityForResult(intent, EDIT_NICKNAME);
                return;
            }
            if (text.equals(getString(R.string.phone_num))) {

                jumpChangePhone();
                return;
            }
            if (text.equals(getString(R.string.suggestion))) {
                jumpFeedback();
                return;
            }
            if (text.equals(getString(R.string.privacy))) {
                jumpPrivacy();
                return;
            }
            if (text.equals(getString(R.string.about_us))) {
                jumpAbout();
                return;
            }
            if (text.equals(getString(R.string.version_code))) {
                UpdateUtils.Companion.checkClientVersion(this);
                return;
            }
            if (text.equals(getString(R.string.edit_pass))) {

                ARouter.getInstance().build("/shop/account").withInt("account_type", GlobalStaticValue.AccountTypeValue.FORGET).navigation();
                return;
            }
            if (text.equals(getString(R.string.clear_memory))) {
                showClearCacheDialog();
                return;
            }
            if (text.equals(getString(R.string.ali_account))) {
                // Chooses from the bound state last set by setUserInfo: 0 starts binding, 1 asks
                // to unbind, and any other value does nothing.
                if(isBindAlipay==0){
                    bindAlipay();
                }else if(isBindAlipay==1){
                    unbindAlipay();
                }
                return;
            }
            if (text.equals(getString(R.string.member_num))) {
                // Nothing to copy before user info has loaded.
                if (mInfo == null) return;
                // Puts the user's invite code on the clipboard and shows it in the toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(mInfo.getUserCode());
                ToastUtils.Companion.show(this, mInfo.getUserCode() + "  邀请码已复制成功");
                return;
            }

            if (!text.equals(getString(R.string.referrer_account)) && text.equals(getString(R.string.taobao_use))) {
                ARouter.getInstance().build("/browser/auth").withBoolean(AppConfig.IS_LOGIN, false).navigation();
            }
        }
    };

    /**
     * Asks for confirmation, then calls the unbind endpoint on an IO thread; UnbindAlipayObserver
     * gets the reply on the main thread and refreshes the rows with the returned info.
     */
    private void unbindAlipay() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要解绑支付宝嘛？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    RetrofitFactory.getInstance(AccountApi.class)
                            .unbindAlipay()
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UnbindAlipayObserver(this));

                })
                .create(R.style.QMUI_Dialog).show();
    }

    private void bindAlipay() { //跳转支付宝绑定
        // Each tap builds a new BindAlipayModel from the application factory. Its LiveData is
        // observed with this activity as lifecycle owner before bindAlipay(this) starts the flow,
        // and any info it posts goes to setUserInfo.
        BindAlipayModel bindAlipayModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BindAlipayModel.class);

        bindAlipayModel.getLiveData().observe(this, userInfoBean -> {
            setUserInfo(userInfoBean);
        });
        bindAlipayModel.bindAlipay(this);
    }

    /**
     * Reads the cache size into the clear-cache row; any exception leaves the "0M" placeholder and
     * only prints the stack trace.
     */
    private void initData() {
        try {
            String totalCacheSize = FileCacheUtils.getTotalCacheSize(this);
            clearCacheItem.setDetailText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除缓存dialog
     */
    private void showClearCacheDialog() {
        QMUIDialog.MessageDialogBuilder dialog = null;
        // On confirm the cache is cleared and the row is set to "0K" directly, without measuring
        // the size again; cancel only closes the dialog.
        dialog = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要清除应用缓存吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        FileCacheUtils.clearAllCache(AccountSettingActivity.this);
                        clearCacheItem.setDetailText("0K");
                        ToastUtils.Companion.show(AccountSettingActivity.this, "清除缓存成功");
                        dialog.dismiss();
                    }
                });
        dialog.create(R.style.QMUI_Dialog).show();
    }


    private void jumpAbout() {
        // Replaces the settings container with AboutFragment and adds it to the back stack, so
        // back returns to the list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_setting_container, new AboutFragment())
                .addToBackStack(null)
                .commit();
    }

    @OnClick({R.id.head_iv, R.id.wx_service_ll, R.id.set_wx_tv, R.id.login_out_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.head_iv: // one picture, cropped; onActivityResult takes it under 188
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(new GlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .forResult(188);
                break;
            case R.id.wx_service_ll:
                if (mInfo != null) {
                    // Passes false and the stored WeChat id; the tap is ignored until user info
                    // has loaded.
                    SetWxActivity.startAct(this, false, mInfo.getWechatId());
                }
                break;
            case R.id.set_wx_tv:
                // Passes true and an empty id, without needing user info.
                SetWxActivity.startAct(this, true, "");
                break;
            case R.id.login_out_tv: //退出账号
                QMUIDialog.MessageDialogBuilder dialog = null;
                dialog = new QMUIDialog.MessageDialogBuilder(AccountSettingActivity.this)
                        .setTitle("退出登录")
                        .setMessage("是否退出账号？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {

                                // The logout request is not waited on: both handlers are empty,
                                // and the local sign-out below runs straight away whatever the
                                // server replies.
                                RetrofitFactory.getInstance(AccountApi.class).logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<String>() {
                                            @Override
                                            protected void onHandleSuccess(String entity, @Nullable String msg) {

                                            }

                                            @Override
                                            protected void onHandleError(int code, @Nullable String msg) {

                                            }
                                        });
                                // Removes the stored token, user id, user code and first-use flag
                                // and clears the in-memory token, then routes to the account page
                                // with account_back false.
                                SPUtils.getInstance().removeValue(new String[]{"app_token", "user_id", "user_code", "first_use_app"});
                                AppConfig.TEMP_TOKEN = "";
                                ARouter.getInstance().build("/shop/account").withBoolean("account_back", false).navigation();
                                // Screens listening for "login_out" are told before this screen
                                // finishes.
                                LocalBroadcastManager.getInstance(AccountSettingActivity.this).sendBroadcast(new Intent("login_out"));

                                dialog.dismiss();
                                finish();

                            }
                        });
                dialog.create(R.style.QMUI_Dialog).show();

                break;
            default:
                break;
        }
    }


    /**
     * 刷新用户信息
     */
    private void getUserInfo() {
        // Each call creates a new UserInfoModel and observes its LiveData with this activity as
        // owner. The observer hides the loading dialog and passes the result to setUserInfo, and
        // model.getUserInfo() starts the load.
        mloadDialog.show();
        UserInfoModel model = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UserInfoModel.class);
        model.getLiveData().observe(this, userInfoBean -> {
            LogUtils.e("设置页用户信息");
            if (mloadDialog != null && mloadDialog.isShowing()) {
                mloadDialog.dismiss();
            }
            setUserInfo(userInfoBean);
        });
        model.getUserInfo();
    }


    /**
     * Copies user info into the rows and needs a non-null bean; it is called by the user info
     * load, the bind flow and UnbindAlipayObserver. For example, alipayBound 0 sets isBindAlipay
     * to 0 and shows the unbound text, while 1 or any other non-zero value sets it to 1.
     */
    final void setUserInfo(UserInfoBean userInfoBean) {
        mInfo = userInfoBean;
        memberItem.setDetailText("(点我复制)" + userInfoBean.getUserCode());
        // A null or empty superior code leaves the referrer detail blank.
        referrerItem.setDetailText( TextUtils.isEmpty(userInfoBean.getSuperiorCode())?"":(userInfoBean.getSuperiorCode()+""));
        // The phone number is shown through StringUtils.hide4Phone, not as stored.
        phoneItem.setDetailText(StringUtils.hide4Phone(userInfoBean.getPhone()));
        nicknameItem.setDetailText(!TextUtils.isEmpty(userInfoBean.getNickName()) ? (userInfoBean.getNickName() + "") : "");
        if (userInfoBean.getAlipayBound()==0)
        {
            isBindAlipay=0;
            aliAcountItem.setDetailText(getString(R.string.unbind));
            aliAcountNameItem.setVisibility(View.GONE);

        }else {
            isBindAlipay=1;
            aliAcountNameItem.setVisibility(View.GONE);
            aliAcountItem.setDetailText(getString(R.string.unbind_alipay));
        }


        // The avatar thumbnail is cropped to a circle, and a failed load shows the default head
        // image.
        RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
        Glide.with(this).load(userInfoBean.getPortraitThumb()).apply(options).into(mHeadIv);
    }


    // 接收昵称修改和图片选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_NICKNAME:
                    // Without result data the old nickname stays shown.
                    if (data == null) return;
                    String mNickName = data.getStringExtra("name");
                    nicknameItem.setDetailText(mNickName);
                    break;
                case 188: // 图片选择请求码
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection was requested, so only the first item is read, and its
                    // cropped path, not the original file, is uploaded.
                    String path = selectList.get(0).getCutPath();
                    Logger.w("裁剪图片：" + path);

                    uploadFile(path);
                    break;
            }
        }


    }

    /**
     * Sends the file as multipart part "file" with type image/jpeg and its own file name.
     * doFinally hides the loading dialog after success or error, and a success broadcasts
     * "user_info_change" so receiverBroadCast reloads the user info with the new avatar.
     */
    private void uploadFile(String path) {
        mloadDialog.show();
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        Logger.e("图片属性：" + file.getName() + "   图片大小：" + file.length());

// MultipartBody.Part is used to send also the actual file name

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitFactory.getInstance(AccountApi.class).upHeadImage(body).subscribeOn(Schedulers.io()).doFinally(() -> {
            if (mloadDialog != null && mloadDialog.isShowing()) {
                mloadDialog.dismiss();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            protected void onHandleSuccess(Object o, String msg) {
                Logger.e("上传图片：-" + msg);
                LocalBroadcastManager.getInstance(AccountSettingActivity.this).sendBroadcast(new Intent("user_info_change"));
            }

            @Override
            protected void onHandleError(int code, String msg) {
                Logger.e("上传图片：-" + msg);
            }
        });
    }

    private void jumpFeedback() {
        // Shows FeedbackFragment in the settings container, on the back stack like the about page.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_setting_container, new FeedbackFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * 打开系统隐私协议页面
     */
    private void jumpPrivacy() {

        // Opens the privacy page through the in-app browser route, with a slide-in-left,
        // slide-out-right transition.
        ARouter.getInstance().build("/browser/detail")
                .withString("url", "http://app.example/privacy/privacy.html")
                .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right).navigation();
    }

    /**
     * 跳转修改手机号
     */
    private void jumpChangePhone() {
        // Uses CHANGE_PHONE as both tag and back-stack name, so the fragment can be found or
        // popped by that name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_setting_container, new ChangeTelephoneFragment(), CHANGE_PHONE)
                .addToBackStack(CHANGE_PHONE)
                .commit();
    }


    @Override
    protected int getStatusBarView() {
        // Gives the base class the view that stands in for the status bar.
        return R.id.statusBarView;
    }

    @Override
    public boolean isTranStatusbar() {
        // Asks for a transparent status bar.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
