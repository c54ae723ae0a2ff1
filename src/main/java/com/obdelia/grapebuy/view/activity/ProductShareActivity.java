/*
 * Loads a product's details and its promotion links in two separate requests, using the product id
 * and platform that ARouter injects from the route extras. The details fill the picture, title,
 * platform label, price and coupon views and are kept in mProductDetailBean. The promotion answer
 * is turned into mOrderUrl by a per-platform choice. Clicks do nothing until the details have
 * arrived: the copy button works with or without the link, but sharing to WeChat, Moments, QQ or
 * Qzone needs mOrderUrl.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.OrderApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ProductDetailBean;
import com.obdelia.grapebuy.bean.PromotionBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ClipBoardUtil;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品分享（链接）: the product's picture, title, platform, price after coupon and coupon, its order link to copy,
 * and the link shared as a web card to WeChat, Moments, QQ or Qzone. The link is the one ShareActivity2 puts in
 * its QR code.
 */
@Route(path = "/share/product")
public class ProductShareActivity extends BaseBackActivity {

    @BindView(R.id.product_iv)
    ImageView mProductIv;
    @BindView(R.id.label_btn)
    QMUIRoundButton mLabelBtn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.label_price_btn)
    QMUIRoundButton mLabelPriceBtn;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.coupon_tv)
    QMUIRoundButton mCouponTv;
    @BindView(R.id.copy_url_btn)
    QMUIRoundButton mCopyUrlBtn;
    @BindView(R.id.wx_iv)
    ImageView mWxIv;
    @BindView(R.id.wx_group_iv)
    ImageView mWxGroupIv;
    @BindView(R.id.qq_iv)
    ImageView mQqIv;
    @BindView(R.id.qq_zone_iv)
    ImageView mQqZoneIv;

    @Autowired(name = "product_id")
    long productId;
    @Autowired(name = "platform")
    String platform;

    /**
     * Stays null until the detail request succeeds; onClick returns early while it is null.
     */
    ProductDetailBean mProductDetailBean;
    /**
     * Stays null until the promotion request succeeds; shareText leaves out the link while it is
     * empty, and sharing is refused.
     */
    String mOrderUrl;

    @Override
    protected String setTitle() {
        return "分享";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_product_share;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getData, since both requests send productId and platform.
        ARouter.getInstance().inject(this);
        getData();
    }

    private void getData() {
        // The two requests are independent and may finish in either order, so the fields they set
        // are read only when the user clicks.
        RetrofitFactory.getInstance(OrderApi.class)
                .getProductDetail(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onHandleSuccess(ProductDetailBean productDetailBean, String msg) {
                        mProductDetailBean = productDetailBean;
                        // The bean is kept even when the views are gone, but nothing is drawn into
                        // views that are already unbound.
                        if (mTitleTv == null) return;
                        setData(productDetailBean);
                    }

                    // A failed detail request leaves the screen unfilled and every click ignored.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
        RetrofitFactory.getInstance(OrderApi.class)
                .getPromotionUrls(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PromotionBean>() {
                    @Override
                    protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {
                        // Assumes a non-null body; orderUrl reads promotionBean without checking
                        // it.
                        mOrderUrl = orderUrl(promotionBean);
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }

    /**
     * The order link per platform, as ShareActivity2 picks it.
     */
    private String orderUrl(PromotionBean promotionBean) {
        // The constant's equals is called on the platform value, so a null platform falls through
        // to the last branch. Pinduoduo prefers the full mini-program web view link over the short
        // one; Taobao and Tmall prefer getPutaoPromotionUrls over getUrl; every other platform
        // prefers getShortUrl over getUrl.
        if (SaleTab.PINDUODUO.getType().equals(platform)) {
            return TextUtils.isEmpty(promotionBean.getWeAppWebViewUrl()) ? promotionBean.getWeAppWebViewShortUrl() : promotionBean.getWeAppWebViewUrl();
        } else if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            return TextUtils.isEmpty(promotionBean.getPutaoPromotionUrls()) ? promotionBean.getUrl() : promotionBean.getPutaoPromotionUrls();
        }
        return TextUtils.isEmpty(promotionBean.getShortUrl()) ? promotionBean.getUrl() : promotionBean.getShortUrl();
    }

    private void setData(ProductDetailBean productDetailBean) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_shop).error(R.mipmap.default_shop);
        // The default shop image shows while the picture loads and also when loading fails.
        Glide.with(this).load(productDetailBean.getPictUrl()).apply(options).into(mProductIv);
        mTitleTv.setText(productDetailBean.getTitle());
        mLabelBtn.setText(platformName(productDetailBean.getPlatform()));
        mPriceTv.setText(String.format("￥%1$s", MoneyUtils.calculateMoney(productDetailBean.getZkFinalPrice())));
        // Only the value 1 shows the coupon; any other value hides it.
        if (productDetailBean.getHasCoupon() == 1) {
            mCouponTv.setVisibility(View.VISIBLE);
            mCouponTv.setText(String.format("%1$s元券", MoneyUtils.calculateMoneyZero(productDetailBean.getCouponAmount())));
        } else {
            mCouponTv.setVisibility(View.GONE);
        }
    }

    /**
     * Any value not matched here, including null and Taobao itself, is labelled "淘宝".
     */
    private static String platformName(String platform) {
        if (SaleTab.TMALL.getType().equals(platform)) {
            return "天猫";
        } else if (SaleTab.JD.getType().equals(platform)) {
            return "京东";
        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            return "拼多多";
        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            return "唯品会";
        }
        return "淘宝";
    }

    @OnClick({R.id.copy_url_btn, R.id.wx_iv, R.id.wx_group_iv, R.id.qq_iv, R.id.qq_zone_iv})
    public void onClick(View view) {
        if (mProductDetailBean == null) return;
        if (view.getId() == R.id.copy_url_btn) {
            // Copying needs only the details; when mOrderUrl is still empty the text is copied
            // without the order link.
            ToastUtils.Companion.show(this, ClipBoardUtil.setClipboardCopy(shareText()) ? "复制到剪切板成功" : "复制到剪切板失败");
            return;
        }
        // Every share target needs the order link, so a missing link shows a toast and stops.
        if (TextUtils.isEmpty(mOrderUrl)) {
            ToastUtils.Companion.show(this, "获取分享链接失败");
            return;
        }
        SHARE_MEDIA media;
        switch (view.getId()) {
            case R.id.wx_group_iv:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.qq_iv:
                media = SHARE_MEDIA.QQ;
                break;
            case R.id.qq_zone_iv:
                media = SHARE_MEDIA.QZONE;
                break;
            // wx_iv arrives here, so plain WeChat is the default target.
            default:
                media = SHARE_MEDIA.WEIXIN;
                break;
        }
        // Shares the link as a web card, with the product title and picture.
        ShareUtils.shareWeb(this, media, mOrderUrl, mProductDetailBean.getTitle(), mProductDetailBean.getPictUrl());
    }

    /**
     * Title, price after coupon, the coupon when there is one, and the order link.
     */
    private String shareText() {
        StringBuilder sb = new StringBuilder();
        sb.append(mProductDetailBean.getTitle());
        sb.append("\n");
        // Lines are joined with "\n": the title first, then the price, then the coupon when
        // hasCoupon is 1, and last the link when it is not empty.
        sb.append(String.format("【券后价】￥%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getZkFinalPrice())));
        if (mProductDetailBean.getHasCoupon() == 1) {
            sb.append("\n");
            // The coupon is formatted here with calculateMoney, while setData formats it with
            // calculateMoneyZero.
            sb.append(String.format("【优惠券】￥%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getCouponAmount())));
        }
        if (!TextUtils.isEmpty(mOrderUrl)) {
            sb.append("\n");
            sb.append(String.format("【下单链接】%1$s", mOrderUrl));
        }
        return sb.toString();
    }
}
