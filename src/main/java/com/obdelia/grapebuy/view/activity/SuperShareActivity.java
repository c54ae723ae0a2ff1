/*
 * Shows the share page for one round. onCreate injects superId and platform, then fetches the
 * share data for superId; on success it stores the result in mShareBean and fills the texts, image
 * strip, poster and QR code through setData. mShareBean stays null until that request succeeds,
 * and onClick ignores taps until then. isTaobao prefers the bean's platform and falls back to the
 * routed one. Copy and share both build the same text with shareText; share also draws the poster
 * layout into a bitmap and hands it to ShareUtils.
 */
package com.obdelia.grapebuy.view.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.ShareImgAdapter;
import com.obdelia.grapebuy.api.SuperApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.SuperGroupShareBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.ClipBoardUtil;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 超级返分享: the round's (superId) share text to copy, its 淘口令 for Taobao and Tmall, an image strip, and a
 * poster (picture, platform logo, prices, QR code of the round's share link) shared as an image, as
 * ShareActivity2 does for a product.
 */
@Route(path = "/super/main/share")
public class SuperShareActivity extends BaseBackActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.rl_copy_discount)
    LinearLayout rl_copy_discount;
    @BindView(R.id.tv_copy_discount)
    TextView tv_copy_discount;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.token_tv)
    TextView mTokenTv;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_super_share)
    TextView tv_super_share;
    @BindView(R.id.ll_super_share_all)
    LinearLayout linearLayout;
    @BindView(R.id.iv_share_all_logo)
    ImageView iv_share_all_logo;
    @BindView(R.id.tv_share_all_tittle)
    TextView tv_share_all_tittle;
    @BindView(R.id.tv_share_all_price)
    TextView tv_share_all_price;
    @BindView(R.id.ll_share_all_coupon)
    LinearLayout ll_share_all_coupon;
    @BindView(R.id.tv_share_all_coupon)
    TextView tv_share_all_coupon;
    @BindView(R.id.ll_share_price)
    LinearLayout ll_share_price;
    @BindView(R.id.tv_share_price)
    TextView tv_share_price;
    @BindView(R.id.tv_share_all_original)
    TextView tv_share_all_original;
    @BindView(R.id.iv_share_all_pic)
    ImageView iv_share_all_pic;
    @BindView(R.id.iv_share_all_er)
    ImageView iv_share_all_er;

    /**
     * Filled from the intent by ARouter.inject in onCreate, before the request that uses it.
     */
    @Autowired(name = "superId")
    long superId;
    /**
     * Only a fallback for isTaobao when the fetched bean has no platform.
     */
    @Autowired(name = "platform")
    String platform;

    /**
     * Null until the share request succeeds; showPicture, shareText and onClick all read it.
     */
    SuperGroupShareBean mShareBean;
    ShareImgAdapter shareImgAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_super_share;
    }

    @Override
    protected String setTitle() {
        return "分享";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the request below, because the request reads superId, which injection
        // sets from the intent.
        ARouter.getInstance().inject(this);
        RetrofitFactoryNew.getInstance(SuperApi.class).getSuperShare(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuperGroupShareBean>() {
                    @Override
                    protected void onHandleSuccess(SuperGroupShareBean shareBean, String msg) {
                        // The mTitleTv check drops the response when the bound views are no longer
                        // set.
                        if (shareBean == null || mTitleTv == null) return;
                        mShareBean = shareBean;
                        setData(shareBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(SuperShareActivity.this, msg);
                    }
                });
    }

    private boolean isTaobao() {
        // The bean's platform wins when it is non-empty. For example, an empty bean platform plus
        // a routed platform equal to Tmall's type gives true.
        String itemPlatform = mShareBean == null || TextUtils.isEmpty(mShareBean.getPlatform()) ? platform : mShareBean.getPlatform();
        return SaleTab.TAOBAO.getType().equals(itemPlatform) || SaleTab.TMALL.getType().equals(itemPlatform);
    }

    private void setData(SuperGroupShareBean shareBean) {
        mTitleTv.setText(shareBean.getTitle());
        // The pre-coupon price is the final price plus the coupon, added before formatting. For
        // example, zkFinalPrice 1990 and couponAmount 500 are formatted as
        // calculateMoneyTwo(2490).
        mDiscountTv.setText(String.format("券前价：￥%1$s", MoneyUtils.calculateMoneyTwo(shareBean.getZkFinalPrice() + shareBean.getCouponAmount())));
        mCouponTv.setText(String.format("券后价：￥%1$s", MoneyUtils.calculateMoneyTwo(shareBean.getZkFinalPrice())));
        tv_copy_discount.setText(shareBean.getShareInfo());
        rl_copy_discount.setVisibility(TextUtils.isEmpty(shareBean.getShareInfo()) ? View.GONE : View.VISIBLE);
        if (isTaobao() && !TextUtils.isEmpty(shareBean.getTbcode())) {
            mTokenTv.setVisibility(View.VISIBLE);
            mTokenTv.setText(String.format("淘口令：%1$s", shareBean.getTbcode()));
        } else {
            // INVISIBLE rather than GONE keeps the token row's space in the layout.
            mTokenTv.setVisibility(View.INVISIBLE);
        }

        // The leading spaces indent the first line of the poster title.
        tv_share_all_tittle.setText("      " + shareBean.getTitle());
        tv_share_all_original.setText("¥ " + MoneyUtils.calculateMoneyTwo(shareBean.getReservePrice()));
        // setFlags replaces all of the paint's flags with strike-through alone.
        tv_share_all_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_share_all_price.setText(MoneyUtils.calculateMoneyTwo(shareBean.getZkFinalPrice()));
        tv_share_price.setText(MoneyUtils.calculateMoneyTwo(shareBean.getZkFinalPrice()));
        // A zero or negative coupon hides the coupon row on the poster.
        if (shareBean.getCouponAmount() > 0) {
            ll_share_all_coupon.setVisibility(View.VISIBLE);
            tv_share_all_coupon.setText(MoneyUtils.calculateMoneyTwo(shareBean.getCouponAmount()));
        } else {
            ll_share_all_coupon.setVisibility(View.GONE);
        }
        // The logo uses only the bean's platform, not the routed fallback that isTaobao uses. Any
        // unmatched value, including null, gets the Taobao logo.
        String itemPlatform = shareBean.getPlatform();
        if (SaleTab.PINDUODUO.getType().equals(itemPlatform)) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_pinduoduo);
        } else if (SaleTab.TMALL.getType().equals(itemPlatform)) {
            iv_share_all_logo.setImageResource(R.mipmap.icon_tamll_item);
        } else if (SaleTab.JD.getType().equals(itemPlatform)) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_jingdong);
        } else if (SaleTab.WEIPINHUI.getType().equals(itemPlatform)) {
            iv_share_all_logo.setImageResource(R.mipmap.icon_vip_item);
        } else {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        }

        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter's map keeps a selected flag per image position, and the click handler below
        // reads it.
        shareImgAdapter = new ShareImgAdapter(R.layout.item_share_img, shareBean.getSmallImages());
        mRv.setAdapter(shareImgAdapter);
        // The poster shows one picture: a tap makes the tapped image the only selected one.
        shareImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < shareImgAdapter.map.size(); i++) {
                if (i != position && shareImgAdapter.map.get(i)) {
                    shareImgAdapter.setSelect(i);
                }
            }
            if (!shareImgAdapter.map.get(position)) {
                shareImgAdapter.setSelect(position);
            }
            // The poster follows the tapped position; if the list is shorter, showPicture falls
            // back to the main picture.
            showPicture(position);
        });
        // The poster starts with the first image, or with the main picture when there are no
        // images.
        showPicture(0);
        // An empty share link is replaced by a fixed text, so the QR code is never built from an
        // empty string.
        setQRCode(TextUtils.isEmpty(shareBean.getShareUrl()) ? "葡萄购" : shareBean.getShareUrl());
    }

    private void showPicture(int position) {
        // A null list, or a position past its end, loads getPictUrl() instead. For example, an
        // empty list with position 0 takes this branch.
        if (mShareBean.getSmallImages() == null || mShareBean.getSmallImages().size() <= position) {
            Glide.with(this).load(mShareBean.getPictUrl()).into(iv_share_all_pic);
        } else {
            Glide.with(this).load(mShareBean.getSmallImages().get(position)).into(iv_share_all_pic);
        }
    }

    private void setQRCode(String text) {
        // The QR bitmap is built on an io thread and set on the main thread. The error consumer
        // keeps a failed build from reaching RxJava's global error handler; the QR image then
        // stays empty.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            emitter.onNext(XQRCode.createQRCodeWithLogo(text, null));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A bitmap that arrives after the views are cleared is dropped.
                    if (iv_share_all_er != null) {
                        iv_share_all_er.setImageBitmap(bitmap);
                    }
                }, throwable -> {
                });
    }

    /**
     * The share text, title and price after coupon, then the 淘口令 (Taobao, Tmall) or the share link.
     */
    private String shareText() {
        StringBuilder sb = new StringBuilder();
        // Share info goes first only when present, so an empty one adds no blank line.
        if (!TextUtils.isEmpty(mShareBean.getShareInfo())) {
            sb.append(mShareBean.getShareInfo()).append("\n");
        }
        sb.append(mShareBean.getTitle()).append("\n");
        sb.append(String.format("【券后价】￥%1$s", MoneyUtils.calculateMoneyTwo(mShareBean.getZkFinalPrice())));
        // This is the same test setData uses, so the text carries the 淘口令 exactly when the token
        // row is shown. With an empty share info, title T, formatted price P and a Tmall token X,
        // the result is "T\n【券后价】￥P\n【淘口令】X【TaO-寶】打开".
        if (isTaobao() && !TextUtils.isEmpty(mShareBean.getTbcode())) {
            sb.append("\n【淘口令】").append(mShareBean.getTbcode()).append("【TaO-寶】打开");
        } else {
            sb.append("\n").append(String.format("【下单链接】%1$s", mShareBean.getShareUrl()));
        }
        return sb.toString();
    }

    @OnClick({R.id.copy_tv, R.id.tv_super_share})
    public void onClick(View view) {
        // Without share data there is nothing to copy or share.
        if (mShareBean == null) return;
        if (view.getId() == R.id.copy_tv) {
            // The toast reports whether setClipboardCopy returned success.
            ToastUtils.Companion.show(this, ClipBoardUtil.setClipboardCopy(shareText()) ? "复制到剪切板成功" : "复制到剪切板失败");
        } else if (view.getId() == R.id.tv_super_share) {
            // Share copies the same text first and ignores whether the copy worked.
            ClipBoardUtil.setClipboardCopy(shareText());
            // The poster is drawn from linearLayout as it stands at that moment, so the picture
            // and QR code appear only if they have already loaded.
            Bitmap poster = QMUIDrawableHelper.createBitmapFromView(linearLayout);
            ShareUtils.showShareImg(this, poster);
        }
    }
}
