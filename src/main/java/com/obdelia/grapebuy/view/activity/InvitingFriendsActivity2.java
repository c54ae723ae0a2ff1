/*
 * Loads the user's info with getUserInfo from AccountApi through RetrofitFactoryNew, then shows
 * the invite code and renders the invite URL as a QR code off the main thread. The copy, link and
 * poster buttons read the cached mUserInfo and do nothing until that request has succeeded. The
 * poster share captures the on-screen ll_invite_poster view as a bitmap, so it includes the QR
 * image once that has loaded.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请好友: the user's invite code and a poster with the QR code of their invite link; the code can be copied,
 * the link shared as a web card and the poster as an image.
 */
@Route(path = "/me/share")
public class InvitingFriendsActivity2 extends BaseBackActivity {
    /**
     * Null until onHandleSuccess stores the response; each button handler returns early while it
     * is null.
     */
    UserInfoBean mUserInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_inviting_friends2;
    }

    @Override
    protected String setTitle() {
        return "邀请好友";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_invite_copy).setOnClickListener(v -> {
            if (mUserInfo == null) return;
            // Copies the bare code, without the prefix shown in tv_invite_code.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(mUserInfo.getUserCode());
            ToastUtils.Companion.show(this, mUserInfo.getUserCode() + "  邀请码已复制成功");
        });
        findViewById(R.id.btn_invite_link).setOnClickListener(v -> {
            if (mUserInfo == null) return;
            ShareUtils.showSimpleBottomSheetGrid(this, "葡萄购邀请码:" + mUserInfo.getUserCode(),
                    mUserInfo.getPortrait(), mUserInfo.getInviteUrl());
        });
        findViewById(R.id.btn_invite_poster).setOnClickListener(v -> {
            if (mUserInfo == null) return;
            // The bitmap is taken from the live view at tap time; if the QR code has not been set
            // yet, the poster is shared without it.
            ShareUtils.showShareImg(this, QMUIDrawableHelper.createBitmapFromView(findViewById(R.id.ll_invite_poster)));
        });
        RetrofitFactoryNew.getInstance(AccountApi.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onHandleSuccess(UserInfoBean userInfoBean, String msg) {
                        // Assigning mUserInfo here is what enables the three buttons set up above.
                        mUserInfo = userInfoBean;
                        ((TextView) findViewById(R.id.tv_invite_code)).setText("邀请码:" + userInfoBean.getUserCode());
                        setInvitingQR(userInfoBean.getInviteUrl());
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void setInvitingQR(String url) {
        // Encoding runs on an io thread; only the resulting bitmap is set on the main thread, and
        // an encoding error is printed rather than shown.
        Observable.fromCallable(() -> XQRCode.createQRCodeWithLogo(url, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> ((ImageView) findViewById(R.id.iv_invite_qr)).setImageBitmap(bitmap), Throwable::printStackTrace);
    }
}
