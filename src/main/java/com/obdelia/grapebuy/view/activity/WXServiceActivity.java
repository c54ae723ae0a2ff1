/*
 * Shows the customer-service WeChat contact, fetched once in onCreate from
 * AccountApi.getWxService. On success it loads the avatar through Glide as a circle, falling back
 * to default_app_head on error. It hides the nickname when that is empty and shows the WeChat id.
 * The response is stored in info, which the copy button reads, so copying does nothing until a
 * response with a non-empty id has arrived. The subscription is captured when it starts and
 * disposed in onDestroy, so no callback reaches the views after destruction.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.WxServiceEntity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/me/wxservice")
public class WXServiceActivity extends BaseBackActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.wx_tv)
    TextView wxTv;
    @BindView(R.id.copy_wx)
    TextView copyTv;

    /**
     * This field stays null until a successful response arrives, and onViewClicked checks for
     * that.
     */
    WxServiceEntity info;

    /**
     * Assigned in doOnSubscribe, so it exists as soon as the request starts and can be disposed
     * even while the request is still running.
     */
    private Disposable disposable;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; this screen makes its request directly in onCreate.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wx_service;
    }

    @Nullable
    @Override
    protected String setTitle() {
        return getString(R.string.me_mash_service);
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options are built once before the request, and the success callback captures them.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_app_head)
                .circleCrop();
        RetrofitFactory.getInstance(AccountApi.class)
                .getWxService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        disposable = d;
                    }
                })
                .subscribe(new BaseObserver<WxServiceEntity>() {
                    @Override
                    protected void onHandleSuccess(WxServiceEntity wxServiceEntity, @Nullable String msg) {
                        // The copy button is made visible only once data exists, which matches the
                        // guard in onViewClicked.
                        copyTv.setVisibility(View.VISIBLE);
                        info = wxServiceEntity;
                        Glide.with(WXServiceActivity.this)
                                .load(wxServiceEntity.getPortrait())
                                .apply(options)
                                .into(img);
                        nameTv.setVisibility(TextUtils.isEmpty(wxServiceEntity.getNickName()) ? View.GONE : View.VISIBLE);
                        // Concatenating with "" turns a null nickname into the text "null", but in
                        // that case the line above has already set the view to GONE.
                        nameTv.setText(""+wxServiceEntity.getNickName());
                        wxTv.setText(wxServiceEntity.getWechatId());
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(WXServiceActivity.this, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The field is null when the subscription never started, so it is checked before
        // disposing.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.copy_wx)
    public void onViewClicked() {
        // A click before the data loads, or with an empty WeChat id, is ignored without any toast.
        if (info == null || TextUtils.isEmpty(info.getWechatId())) return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(info.getWechatId());
        ToastUtils.Companion.show(WXServiceActivity.this, "微信号已复制成功 ");
    }
}
