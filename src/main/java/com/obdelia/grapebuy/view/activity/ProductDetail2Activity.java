/*
 * Shows one product's detail page for the product id and platform that ARouter injects, and turns
 * its buttons into favourite toggling, sharing and purchase jumps. onCreate injects the extras,
 * sets up the app bar title fade, starts observing user info and calls getData. getData always
 * requests the product detail, whose success fills the views through setData and showFavorState;
 * at the same time it requests purchase links chosen by platform, which land in taobaoUrl,
 * mOrderUrl or mPromotionBean. Purchase clicks first pass isAuthTaobao, which needs the
 * userInfoBean delivered through the LiveData observer; they then read whichever link field the
 * earlier requests filled, and show a toast when it is still empty.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.android.material.appbar.AppBarLayout;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.CollectionsApi;
import com.obdelia.grapebuy.api.OrderApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.ProductDetailBean;
import com.obdelia.grapebuy.bean.PromotionBean;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.model.UserInfoModel;
import com.obdelia.grapebuy.utils.DevicesUtils;
import com.obdelia.grapebuy.utils.GlideImageLoader;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.widget.AuthDialog;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情带标题
 */
@Route(path = "/product/detail")
public class ProductDetail2Activity extends BaseActivity {

    @BindView(R.id.detail_title_tv)
    TextView mDetailTitle;
    @BindView(R.id.home_appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.vp_index_banner)
    Banner mBanner;
    @BindView(R.id.collection_iv)
    ImageView mCollectionIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.shop_name_tv)
    TextView shopName;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.realprice_tv)
    TextView mRealpriceTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.share_iv)
    ImageView mShareIv;
    @BindView(R.id.rv_index)
    RecyclerView mRvIndex;
    @BindView(R.id.collection_ll)
    LinearLayout collection_ll;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.tv_collection)
    TextView tv_collection;

    /**
     * Filled by ARouter.inject in onCreate from the "product_id" extra. It is sent with every
     * request and used for the detail-page fallback, so it stays 0 if injection has not run.
     */
    @Autowired(name = "product_id")
    long productId;

    /**
     * Compared against SaleTab types to pick the button label, the link requests and the purchase
     * route. Each comparison calls equals on the SaleTab side, so a null platform matches no
     * branch instead of throwing.
     */
    @Autowired(name = "platform")
    String platform;

    /**
     * Filled only for TAOBAO, TMALL and TMALLMARKET by getPromotionUrls. When it is empty at click
     * time, the Taobao purchase path opens the detail page by productId instead.
     */
    String taobaoUrl;
    /**
     * Written by two different requests: the createTPWD result on the Taobao path and the
     * promotion shortUrl on the JD path. The JD branch of order_tv reads it.
     */
    String mOrderUrl;
    /**
     * Null until the detail request succeeds, so favourite clicks before then return early. The
     * favourite handlers flip its favStatus in place.
     */
    ProductDetailBean mProductDetailBean;
    /**
     * Set only for PINDUODUO and WEIPINHUI. A null response leaves any earlier value in place.
     */
    PromotionBean mPromotionBean;
    private UserInfoModel mUserInfoModel;
    /**
     * Latest user info from the view model. While it is null, isAuthTaobao returns false and every
     * purchase click does nothing.
     */
    private UserInfoBean userInfoBean;


    /**
     * Holds only the most recent dialog created by isAuthTaobao, so confirm can dismiss the one
     * that is showing.
     */
    private AuthDialog authDialog;

    /**
     * Opens the auth browser with request code 100 and the user's id, then closes the dialog.
     * userInfoBean is non-null here because isAuthTaobao only builds the dialog after its own null
     * check.
     */
    View.OnClickListener confirm = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转授权
            ARouter.getInstance().build("/browser/auth").withBoolean(AppConfig.IS_LOGIN, false).withInt(AppConfig.USER_ID, userInfoBean.getId()).navigation(ProductDetail2Activity.this,100);
            if (authDialog != null) {
                authDialog.dismiss();
            }
        }
    };




    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all requests are made directly from this activity.
        return null;
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_product_detail2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before platform is read for the label and before getData; otherwise productId
        // is 0 and platform is null for every request.
        ARouter.getInstance().inject(this);



        // The favourites row is forced visible whatever the layout declares.
        collection_ll.setVisibility(View.VISIBLE);

        // Each listed platform gets the same label; any other platform keeps the layout's text
        // until the detail response sets the label again.
        if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            orderTv.setText("立即购买");

        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            orderTv.setText("立即购买");

        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {

            orderTv.setText("立即购买");
        } else if (SaleTab.JD.getType().equals(platform)) {
            orderTv.setText("立即购买");

        }

        // A scroll flag of 0 keeps the app bar's first child from scrolling off with the content.
        View mAppBarChildAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        mAppBarParams.setScrollFlags(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The title fades in as the bar moves. Offset 0 means fully expanded and
                // transparent; otherwise alpha is |offset| divided by the total range. For
                // example, with a range of 300, an offset of -150 gives 0.5 and -300 gives 1.
                if (verticalOffset == 0) {
                    mDetailTitle.setAlpha(0);
                } else {
                    float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                    mDetailTitle.setAlpha(alpha);
                }

            }
        });
        // The factory's create builds a new UserInfoModel on each call, so this activity gets its
        // own instance rather than one shared through a ViewModelStore.
        mUserInfoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UserInfoModel.class);
        mUserInfoModel.getLiveData().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean userInfoBean) {
                // The parameter shadows the field, so the field is set through the outer-class
                // reference.
                ProductDetail2Activity.this.userInfoBean = userInfoBean;

            }
        });
        // Runs once per onCreate; resuming does not reload the product or its links.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for user info on every resume, including the return from the auth page opened by
        // confirm. Whatever the model publishes reaches userInfoBean through the observer set up
        // in onCreate.
        mUserInfoModel.getUserInfo();

    }

    /**
     * Fires the detail request and up to two link requests at once on the io scheduler. Results
     * arrive on the main thread in no fixed order, so a click may find the link fields still
     * empty. Every onHandleError is empty, so failures leave the fields and views as they were.
     */
    private void getData() {
        RetrofitFactory.getInstance(OrderApi.class)
                .getProductDetail(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onHandleSuccess(ProductDetailBean productBean, String msg) {
                        mProductDetailBean = productBean;
                        // Checks that the views are still bound when the response arrives; the
                        // bean is stored before the check either way.
                        if (orderTv == null) {
                            return;
                        }
                        //设置不同的状态

                        if (mProductDetailBean.getHasCoupon() == 1) {
                            orderTv.setText("领券购买");
                        }else {
                            orderTv.setText("立即购买");
                        }
                        setData(productBean);
                        // A non-empty note from the server is shown as a toast after the views are
                        // filled.
                        if (!TextUtils.isEmpty(productBean.getNote())) {
                            ToastUtils.Companion.show(ProductDetail2Activity.this, productBean.getNote());
                        }
                    }


                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });

        // The Taobao family gets two requests: a promotion URL for taobaoUrl and a createTPWD
        // string for mOrderUrl.
        if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform) || SaleTab.TMALLMARKET.getType().equals(platform)) {
            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {
                            taobaoUrl = promotionBean.getUrl();
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });
            RetrofitFactory.getInstance(OrderApi.class)
                    .createTPWD(productId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        protected void onHandleSuccess(String result, @Nullable String msg) {
                            mOrderUrl = result;
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });
        } else if (SaleTab.PINDUODUO.getType().equals(platform) || SaleTab.WEIPINHUI.getType().equals(platform)) {
            // PINDUODUO and WEIPINHUI share one request; at click time, Pinduoduo reads mobileUrl
            // or url and the other reads shortUrl from the same bean.
            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {
                            if (promotionBean != null) {
                                mPromotionBean = promotionBean;
                            }
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });
        } else if (SaleTab.JD.getType().equals(platform)) {

            // For JD only the short URL is kept, and it goes into mOrderUrl, where the JD branch
            // of order_tv reads it.
            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {
                            if (promotionBean != null) {
                                mOrderUrl = promotionBean.getShortUrl();
                            }
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });

        }

    }

    /**
     * Falls back to the single main picture when smallImages is null or empty. For example, no
     * small images and pictUrl "a" gives a one-item list. With neither present, the method returns
     * here before any text, price, coupon or favourite view is filled.
     */
    private void setData(ProductDetailBean productBean) {
        List<String> images = productBean.getSmallImages();
        if (images == null || images.isEmpty()) {
            images = new ArrayList<>();
            if (productBean.getPictUrl() != null)
                images.add(productBean.getPictUrl());
        }
        if (images.size() == 0 || mBanner == null)
            return;
        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new GlideImageLoader());
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(7);
        //设置图片集合
        mBanner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

        // Hides the shop name row when nick is empty; the text is set to "" in that case.
        if (TextUtils.isEmpty(productBean.getNick())) {
            shopName.setVisibility(View.GONE);
        } else {
            shopName.setVisibility(View.VISIBLE);
        }
        shopName.setText(TextUtils.isEmpty(productBean.getNick()) ? "" : productBean.getNick());
        //商品名称
        mTitleTv.setText(productBean.getTitle());
        //券后价
        mMoneyTv.setText(MoneyUtils.calculateMoney(productBean.getZkFinalPrice()));
        //根据不同平台显示不同图标(iv_icon)
        if (productBean.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
            // Picks the icon from the bean's own platform, not the injected field. The first match
            // wins, and a value outside these five leaves iv_icon as it was.
            iv_icon.setImageResource(R.mipmap.index_head_mash_pinduoduo);
        } else if (productBean.getPlatform().equals(SaleTab.TAOBAO.getType())) {
            iv_icon.setImageResource(R.mipmap.index_head_mash_tao);
        } else if (productBean.getPlatform().equals(SaleTab.TMALL.getType())) {
            iv_icon.setImageResource(R.mipmap.icon_tamll_item);
        } else if (productBean.getPlatform().equals(SaleTab.JD.getType())) {
            iv_icon.setImageResource(R.mipmap.index_head_mash_jingdong);
        } else if (productBean.getPlatform().equals(SaleTab.WEIPINHUI.getType())) {
            iv_icon.setImageResource(R.mipmap.icon_vip_item);

        }
        //返利金额
        mDiscountTv.setText(String.format("预估再返 %1$s", MoneyUtils.calculateMoney(productBean.getCommission())));

        // JD always hides the original price. Other platforms hide it when the final price equals
        // the reserve price, and otherwise show the reserve price struck through; for example,
        // 1990 against 2990 shows 2990 with a strike-through.
        if(productBean.getPlatform() !=null && productBean.getPlatform().equalsIgnoreCase(SaleTab.JD.getType())){
            mRealpriceTv.setVisibility(View.GONE);
        }else if (productBean.getZkFinalPrice() == productBean.getReservePrice()) {
            //原价
            mRealpriceTv.setVisibility(View.GONE);
        } else {
            mRealpriceTv.setVisibility(View.VISIBLE);
            mRealpriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mRealpriceTv.setText(String.format("原价￥%1$s", MoneyUtils.calculateMoney(productBean.getReservePrice())));
        }
        //优惠卷
        if (productBean.getCouponAmount() == 0) {
            couponLl.setVisibility(View.GONE);
        } else {
            couponLl.setVisibility(View.VISIBLE);
            mCouponTv.setText(MoneyUtils.calculateMoneyOne(productBean.getCouponAmount()) + "元优惠券");
        }

        // Runs last and only when the banner had images, because of the early return above.
        showFavorState(productBean);

    }

    /**
     * 展示收藏的状态
     */
    private void showFavorState(ProductDetailBean productBean) {
        // Only a favStatus of 1 counts as favourited; every other value gets the plain label and
        // an unselected icon.
        if (productBean.getFavStatus() == 1) {
            tv_collection.setText("已收藏");
            tv_collection.setTextColor(getResources().getColor(R.color.color_f55959));
            mCollectionIv.setSelected(true);
        } else {
            tv_collection.setText("收藏");
            tv_collection.setTextColor(getResources().getColor(R.color.color_666666));
            mCollectionIv.setSelected(false);
        }
    }


    @OnClick({R.id.back_iv, R.id.share_ll, R.id.share_iv, R.id.coupon_ll, R.id.order_tv,R.id.order_copy, R.id.collection_ll,R.id.ll_rule_cash})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.collection_ll:
                // Favourites need the detail bean for the platform, the id and the current state,
                // so clicks before it loads do nothing.
                if(mProductDetailBean == null){
                    return;
                }
                // Maps the bean's platform to the collection type code by literal strings. Any
                // unmatched platform keeps the default "1", the same code as taobao and tmall.
                String type = "1";
                if("taobao".equals(mProductDetailBean.getPlatform()) ||"tmall".equals(mProductDetailBean.getPlatform())){
                    type = "1";
                }else if("jd".equals(mProductDetailBean.getPlatform())){
                    type = "2";
                }else if("pinduoduo".equals(mProductDetailBean.getPlatform())){
                    type = "3";
                }else if("vip".equals(mProductDetailBean.getPlatform())){
                    type = "4";
                }

                // The first argument is 1 when the item is already a favourite and 0 otherwise. On
                // success, favStatus flips locally and the view redraws without reloading. On
                // failure the state is unchanged and only the server message is shown. The id
                // comes from the bean, not from productId.
                if(mProductDetailBean.getFavStatus() == 1){
                    RetrofitFactory.getInstance(CollectionsApi.class)
                            .addCollections(1,type,mProductDetailBean.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                protected void onHandleSuccess(String result, @Nullable String msg) {
                                    mProductDetailBean.setFavStatus(0);
                                    showFavorState(mProductDetailBean);
                                    ToastUtils.Companion.show(ProductDetail2Activity.this,msg);
                                }

                                @Override
                                protected void onHandleError(int code, @Nullable String msg) {
                                    ToastUtils.Companion.show(ProductDetail2Activity.this,msg);

                                }
                            });

                }else {
                    RetrofitFactory.getInstance(CollectionsApi.class)
                            .addCollections(0,type,mProductDetailBean.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                protected void onHandleSuccess(String result, @Nullable String msg) {
                                    mProductDetailBean.setFavStatus(1);
                                    showFavorState(mProductDetailBean);
                                    ToastUtils.Companion.show(ProductDetail2Activity.this,msg);
                                }

                                @Override
                                protected void onHandleError(int code, @Nullable String msg) {
                                    ToastUtils.Companion.show(ProductDetail2Activity.this,msg);
                                }
                            });

                }

                break;
            case R.id.share_iv:
                // Sharing from the icon skips the auth check, while order_copy opens the same
                // screen only after isAuthTaobao passes.
                ShareActivity2.startAct(productId, platform);
                break;
            case R.id.order_copy:
                if(!isAuthTaobao()){
                    return;
                }
                ShareActivity2.startAct(productId, platform);
                break;
            case R.id.share_ll:
                // Sends a local broadcast with the action "JUMP_SHOW_MAIN" and closes this screen;
                // the receiver must be registered with the same LocalBroadcastManager.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("JUMP_SHOW_MAIN"));
                finish();
                break;
            case R.id.coupon_ll:
                //              领券购买
                //判断是否授权
                if(!isAuthTaobao()){
                    return;
                }

                if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform) || SaleTab.TMALLMARKET.getType().equals(platform)) {
                    //跳转淘宝
                    AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
                    // Asks the Alibc SDK to open in the Taobao client, falling back to an H5 page
                    // when the native client cannot be opened.
                    showParams.setClientType(SaleTab.TAOBAO.getType());
                    showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
                    final AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                    taokeParams.setPid("YOUR_TAOKE_PID");
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("usesId", "sample_user");
                    // When a promotion URL arrived, it is opened directly. Otherwise the SDK opens
                    // the product detail page by productId with the "shop" biz code. Both
                    // callbacks only log.
                    if (!TextUtils.isEmpty(taobaoUrl)) {
                        AlibcTrade.openByUrl(sBaseActivity.get(), "", taobaoUrl, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                Logger.e(alibcTradeResult.payResult.toString());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Logger.e("百川失败：" + code + "-" + msg);
                            }
                        });
                    } else {
                        //详情页领券 直接跳转
                        AlibcBasePage alibcBasePage = new AlibcDetailPage(String.valueOf(productId));
                        AlibcTrade.openByBizCode(sBaseActivity.get(),
                                alibcBasePage,
                                null,
                                new WebViewClient(),
                                new WebChromeClient(),
                                "shop",
                                showParams,
                                taokeParams,
                                exParams,
                                new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                        Logger.e(alibcTradeResult.payResult.toString());
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Logger.e("百川失败：" + code + "-" + msg);
                                    }
                                });
                    }

                    // The analytics event is logged after either open call, whether or not the SDK
                    // succeeds.
                    UMengLog.event(this, "100000", "淘宝");
                } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
                    // With the app installed, the mobile URL is used; otherwise the plain URL. A
                    // missing bean or an empty link shows a toast and returns before the analytics
                    // event.
                    if (DevicesUtils.Companion.checkHasInstalledApp(this, "com.xunmeng.pinduoduo")) {
                        if (mPromotionBean == null || TextUtils.isEmpty(mPromotionBean.getMobileUrl())) {
                            ToastUtils.Companion.show(this, "获取购买链接失败");
                            return;
                        }
                        toBrowserActivity(mPromotionBean.getMobileUrl(), "", productId);
                    } else {
                        if (mPromotionBean == null) {
                            ToastUtils.Companion.show(this, "获取购买链接失败");
                            return;
                        }
                        if (TextUtils.isEmpty(mPromotionBean.getUrl())) {
                            ToastUtils.Companion.show(this, "获取购买链接失败");
                            return;

                        }
                        toBrowserActivity(mPromotionBean.getUrl(), "", productId);

                    }
                    UMengLog.event(this, "100000", "拼多多");
                }

                break;
            case R.id.order_tv:
//                立即购买
                if(!isAuthTaobao()){
                    return;
                }
                // Same Taobao and Pinduoduo flow as coupon_ll, but order_tv also handles WEIPINHUI
                // and JD, and its openByUrl call passes this activity directly.
                if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform) || SaleTab.TMALLMARKET.getType().equals(platform)) {
                    //跳转淘宝
                    AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
                    showParams.setClientType(SaleTab.TAOBAO.getType());
                    showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
                    final AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                    taokeParams.setPid("YOUR_TAOKE_PID");
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("usesId", "sample_user");
                    if (!TextUtils.isEmpty(taobaoUrl)) {
                        AlibcTrade.openByUrl(ProductDetail2Activity.this, "", taobaoUrl, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                Logger.e(alibcTradeResult.payResult.toString());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Logger.e("百川失败：" + code + "-" + msg);
                            }
                        });
                    } else {
                        //详情页领券 直接跳转
                        AlibcBasePage alibcBasePage = new AlibcDetailPage(String.valueOf(productId));
                        AlibcTrade.openByBizCode(sBaseActivity.get(),
                                alibcBasePage,
                                null,
                                new WebViewClient(),
                                new WebChromeClient(),
                                "shop",
                                showParams,
                                taokeParams,
                                exParams,
                                new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                        Logger.e(alibcTradeResult.payResult.toString());
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Logger.e("百川失败：" + code + "-" + msg);
                                    }
                                });
                    }
                    UMengLog.event(this, "100000", "淘宝");
                } else if (SaleTab.PINDUODUO.getType().equals(platform)) {

                    if (DevicesUtils.Companion.checkHasInstalledApp(ProductDetail2Activity.this, "com.xunmeng.pinduoduo")) {
                        if (mPromotionBean == null || TextUtils.isEmpty(mPromotionBean.getMobileUrl())) {
                            ToastUtils.Companion.show(ProductDetail2Activity.this, "获取购买链接失败");
                            return;
                        }
                        toBrowserActivity(mPromotionBean.getMobileUrl(), "", productId);
                    } else {
                        if (mPromotionBean == null) {
                            ToastUtils.Companion.show(ProductDetail2Activity.this, "获取购买链接失败");
                            return;
                        }
                        if (TextUtils.isEmpty(mPromotionBean.getUrl())) {
                            ToastUtils.Companion.show(ProductDetail2Activity.this, "获取购买链接失败");
                            return;
                        }
                        toBrowserActivity(mPromotionBean.getUrl(), "", productId);

                    }
                    UMengLog.event(this, "100000", "拼多多");
                } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
                    // WEIPINHUI opens the promotion shortUrl in the in-app browser.
                    if (mPromotionBean == null || TextUtils.isEmpty(mPromotionBean.getShortUrl())) {
                        ToastUtils.Companion.show(ProductDetail2Activity.this, "获取购买链接失败");
                        return;
                    }
                    toBrowserActivity(mPromotionBean.getShortUrl(), "", productId);
                    UMengLog.event(this, "100000", "唯品会");
                } else if (SaleTab.JD.getType().equals(platform)) {
                    // An empty JD link logs its own analytics event, so failed and successful JD
                    // purchases are counted separately.
                    if (TextUtils.isEmpty(mOrderUrl)) {
                        ToastUtils.Companion.show(ProductDetail2Activity.this, "获取购买链接失败");
                        UMengLog.event(this, "100000", "京东购买链接失效");
                        return;
                    }
                    toBrowserActivity(mOrderUrl, "", productId);
                    UMengLog.event(this, "100000", "京东");
                }
                break;
            case R.id.ll_rule_cash:
                // Opens the bundled rebate rules page from the app's assets with a slide
                // transition.
                ARouter.getInstance().build("/browser/detail")
                        .withString("url", "file:///android_asset/rebateSpecification.html")
                        .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .navigation();
                break;
        }
    }

    /**
     * Returns false without any message while user info has not arrived. For TAOBAO or TMALL with
     * taobaoAuthStatus 0 it shows the auth dialog and returns false. Every other case passes,
     * including TMALLMARKET and authorised users; for example, JD with status 0 returns true.
     */
    private boolean isAuthTaobao() {
        if(userInfoBean ==null)
        return false;
        if((SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform))&&userInfoBean.getTaobaoAuthStatus()==0){
            // A new dialog is built on each blocked click; the field only keeps the latest one.
            authDialog = new AuthDialog(this, confirm);
            authDialog.show();
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's auto-scroll when the screen is no longer visible; the banner is
        // null-checked first.
        if(mBanner != null)
            mBanner.stopAutoPlay();
    }

    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    // 运行指定包名的程序
    private void launchApp(String packageName) {
        PackageManager packageManager = this.getPackageManager();
        Intent intent = packageManager
                .getLaunchIntentForPackage(packageName);
        this.startActivity(intent);
    }

    // 直接访问应用商店指定包名的应用
    private void loadApp(String packageName) {
        Uri uri = Uri
                .parse("market://details?id="
                        + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.startActivity(intent);
    }

}
