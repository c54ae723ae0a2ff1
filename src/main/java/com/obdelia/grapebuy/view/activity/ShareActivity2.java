/*
 * Shows a share screen for one product, building a shareable poster, a QR code and copyable
 * promotion text from server data. Routing injects the product id and platform. onCreate then
 * starts the product-detail request, a platform-specific promotion-URL request and, for Taobao or
 * Tmall only, a token request; these run on an IO thread and return on the main thread, in no
 * fixed order. The detail reply fills the poster views and the image picker. The promotion reply
 * sets mOrderUrl and redraws the QR code. Clicks read this shared state to copy text, share a
 * snapshot of the poster layout, save the selected images or open the order link.
 */
package com.obdelia.grapebuy.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.ShareImgAdapter;
import com.obdelia.grapebuy.api.OrderApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.ProductDetailBean;
import com.obdelia.grapebuy.bean.PromotionBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.ClipBoardUtil;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ShareManager;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 商品分享
 */
@Route(path = "/share/product2")
public class ShareActivity2 extends BaseBackActivity {

    /**
     * Product shown on the poster, set only by setData; setImageQRCode reads this copy, while the
     * click handlers read mProductDetailBean.
     */
    private ProductDetailBean productDetailBean;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.wx_iv)
    ImageView mWxIv;
    @BindView(R.id.wx_group_iv)
    ImageView mWxGroupIv;
    @BindView(R.id.qq_iv)
    ImageView mQqIv;
    @BindView(R.id.qq_zone_iv)
    ImageView mQqZoneIv;
    @BindView(R.id.url_tv)
    TextView mUrlTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.token_tv)
    TextView mTokenTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.rv)
    RecyclerView mRv;

    ShareManager shareManager = new ShareManager(this);

    @Override
    protected String setTitle() {
        return "分享";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    /**
     * @return 布局 resId
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_share2;
    }

    /**
     * Filled by ARouter from the "product_id" extra that startAct puts in; it stays 0 when the
     * extra is absent, which getTpwd treats as "no product".
     */
    @Autowired(name = "product_id")
    long productId;
    /**
     * Platform type string compared against the SaleTab values to pick the promotion request, the
     * copy text format and the poster logo.
     */
    @Autowired(name = "platform")
    String platform;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before getData, because both requests read productId and platform.
        ARouter.getInstance().inject(this);
        getData();

        // Only Taobao and Tmall use a token, so only they show the token row and fetch it; other
        // platforms keep the row INVISIBLE so the layout does not shift.
        if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            mTokenTv.setVisibility(View.VISIBLE);
            getTpwd();
        } else {
            mTokenTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Order link for the current platform; null until a promotion reply sets it, and it stays null
     * for platforms with no promotion branch in getData. QQ, QZone and WeChat moments sharing stop
     * early while it is empty.
     */
    String mOrderUrl;
    @BindView(value = R.id.iv_share_all_logo)
    ImageView iv_share_all_logo;

    /**
     * Fires the detail request and, for the five known platforms, a second promotion-URL request;
     * either reply can arrive first, so each writes only its own fields and views.
     */
    private void getData() {
        RetrofitFactory.getInstance(OrderApi.class)
                .getProductDetail(productId, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onHandleSuccess(ProductDetailBean productDetailBean, String msg) {
                        // The bean is stored before the null check so the share and copy buttons
                        // can work even when no views are updated.
                        mProductDetailBean = productDetailBean;
                        // If the bound title view is null, no views are touched and setData is
                        // skipped.
                        if (mTitleTv == null) return;
                        setData(productDetailBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
        // JD uses only the short URL; when it is empty the handler returns before
        // dealOrderAddress, so no QR code is drawn for JD.
        if (SaleTab.JD.getType().equals(platform)) {
            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {
                            mOrderUrl = promotionBean.getShortUrl();
                            if (TextUtils.isEmpty(mOrderUrl)) return;
                            mUrlTv.setText(String.format("下单链接：%1$s", mOrderUrl));
                            dealOrderAddress();
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });

        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {

            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {

                            // Pinduoduo prefers the web-view URL over its short form. If both are
                            // empty, mOrderUrl keeps its earlier value, and the QR code is still
                            // drawn (falling back to the fixed text when that value is empty).
                            if (!TextUtils.isEmpty(promotionBean.getWeAppWebViewUrl())) {
                                mOrderUrl = promotionBean.getWeAppWebViewUrl();
                            } else if (!TextUtils.isEmpty(promotionBean.getWeAppWebViewShortUrl())) {
                                mOrderUrl = promotionBean.getWeAppWebViewShortUrl();
                            }
                            dealOrderAddress();
                            if (TextUtils.isEmpty(mOrderUrl)) return;
                            mUrlTv.setText(String.format("下单链接：%1$s", mOrderUrl));
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });
        } else if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {

                            // Taobao and Tmall prefer the in-app promotion URL, falling back to
                            // the plain URL. The link text is not set here, because setData
                            // already fills it from the coupon or item URL.
                            if (TextUtils.isEmpty(promotionBean.getPutaoPromotionUrls())) {
                                mOrderUrl = promotionBean.getUrl();
                            } else {
                                mOrderUrl = promotionBean.getPutaoPromotionUrls();
                            }
                            dealOrderAddress();
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });

        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            RetrofitFactory.getInstance(OrderApi.class)
                    .getPromotionUrls(productId, platform)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PromotionBean>() {
                        @Override
                        protected void onHandleSuccess(PromotionBean promotionBean, @Nullable String msg) {

                            // Weipinhui prefers the short URL and falls back to the full URL; like
                            // Pinduoduo, the QR code is refreshed even when both are empty.
                            if (!TextUtils.isEmpty(promotionBean.getShortUrl())) {
                                mOrderUrl = promotionBean.getShortUrl();
                            } else if (!TextUtils.isEmpty(promotionBean.getUrl())) {
                                mOrderUrl = promotionBean.getUrl();
                            }
                            dealOrderAddress();
                            if (TextUtils.isEmpty(mOrderUrl)) return;
                            mUrlTv.setText(String.format("下单链接：%1$s", mOrderUrl));
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {

                        }
                    });

        }

    }

    /**
     * Chooses what the poster QR code encodes: the order link when one exists, otherwise the fixed
     * text, so the poster always gets a code once a promotion reply arrives.
     */
    private void dealOrderAddress() {
        if (TextUtils.isEmpty(mOrderUrl)) {
            setInvitingQR("葡萄购");
        } else {
            setInvitingQR(mOrderUrl);
        }
    }

    /**
     * Created in setData, so it is null until product details have loaded; the save button checks
     * for this before asking for permission.
     */
    ShareImgAdapter shareImgAdapter;

    @BindView(R.id.iv_share_all_pic)
    ImageView iv_share_all_pic;
    @BindView(R.id.tv_share_all_tittle)
    TextView tv_share_all_tittle;
    @BindView(R.id.tv_share_all_original)
    TextView tv_share_all_original;
    @BindView(R.id.tv_share_all_coupon)
    TextView tv_share_all_coupon;
    @BindView(R.id.tv_share_all_price)
    TextView tv_share_all_price;
    @BindView(R.id.iv_share_all_er)
    ImageView iv_share_all_er;
    @BindView(R.id.tv_share_price)
    TextView tv_share_price;
    @BindView(R.id.ll_super_share_all)
    LinearLayout linearLayout;
    @BindView(R.id.ll_share_all_coupon)
    LinearLayout ll_share_all_coupon;
    @BindView(R.id.ll_share_price)
    LinearLayout ll_share_price;

    /**
     * Fills the on-screen summary and the poster layout (linearLayout) that the share buttons
     * snapshot, then sets up the horizontal image picker and the platform logo.
     */
    private void setData(ProductDetailBean productDetailBean) {
        this.productDetailBean = productDetailBean;
        mTitleTv.setText("" + productDetailBean.getTitle());
        // The pre-coupon price is rebuilt as final price plus coupon amount; for example, 3990
        // plus 1000 gives 4990, which is then formatted by MoneyUtils.
        int price = productDetailBean.getZkFinalPrice() + productDetailBean.getCouponAmount();
        mDiscountTv.setText(String.format("券前价：￥%1$s", MoneyUtils.calculateMoney(price)));
        tv_share_all_price.setText(MoneyUtils.calculateMoney(productDetailBean.getZkFinalPrice()));
        tv_share_price.setText(MoneyUtils.calculateMoney(productDetailBean.getZkFinalPrice()));

        // 价格位数较多时缩小字号
        int moneyEnd = productDetailBean.getZkFinalPrice();
        // The raw final-price value picks the poster price size: 123456 gets 20dip, 12345 gets
        // 25dip, and 10000 or less keeps the layout's size.
        if (moneyEnd > 100000) {
            tv_share_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (moneyEnd > 10000) {
            tv_share_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
        //主标题
        tv_share_all_tittle.setText("      " + productDetailBean.getTitle());
        //副标题
        String money_two = MoneyUtils.calculateMoneyTwo(productDetailBean.getReservePrice());
        tv_share_all_original.setText("¥ " + money_two);
        // setFlags replaces every paint flag with the strike-through flag, rather than adding it
        // to the existing ones.
        tv_share_all_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        if (productDetailBean.getHasCoupon() == 1) {//此字段如果为 0 代表没券, 为 1 代表有券
            mCouponTv.setText(String.format("券后价：￥%1$s", MoneyUtils.calculateMoney(productDetailBean.getZkFinalPrice())));
            String coupon = MoneyUtils.calculateMoneyZero(productDetailBean.getCouponAmount());
            tv_share_all_coupon.setText(coupon);
        } else {
            // Without a coupon, the coupon price text is hidden but keeps its space, while the
            // poster's coupon block is removed from the layout entirely.
            mCouponTv.setVisibility(View.INVISIBLE);
            ll_share_all_coupon.setVisibility(View.GONE);
        }
        // The poster starts with the first small image, matching the adapter's initial position 0.
        setImageQRCode(0);//设置小图
        // For Taobao and Tmall the visible link comes from the detail reply, preferring the coupon
        // URL over the item URL; mOrderUrl is filled separately by the promotion reply.
        if (SaleTab.TMALL.getType().equals(platform) || SaleTab.TAOBAO.getType().equals(platform)) {
            if (TextUtils.isEmpty(productDetailBean.getCouponUrl())) {
                mUrlTv.setText(String.format("下单链接：%1$s", productDetailBean.getItemUrl()));
            } else {
                mUrlTv.setText(String.format("下单链接：%1$s", productDetailBean.getCouponUrl()));
            }
        }

        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shareImgAdapter = new ShareImgAdapter(R.layout.item_share_img, productDetailBean.getSmallImages());
        mRv.setAdapter(shareImgAdapter);
        // Counts how many adapter entries are selected, reading map keys 0 to size-1, and records
        // each selection flag by position.
        shareImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            int selectCount = 0;
            ArrayList<Boolean> listSelect = new ArrayList<>();
            for (int i = 0; i < shareImgAdapter.map.size(); i++) {
                listSelect.add(shareImgAdapter.map.get(i));
                if (shareImgAdapter.map.get(i)) {
                    selectCount++;
                }
            }


            // When exactly one image is selected and it is the one tapped, the tap is ignored, so
            // the last selection cannot be cleared that way. For example, with only index 0
            // selected, tapping 0 returns, while tapping 2 calls setSelect(2) and shows image 2 on
            // the poster.
            if (selectCount == 1) {

                int selectItem = listSelect.indexOf(true);
                if (selectItem == position) {
                    return;
                } else {
                    shareImgAdapter.setSelect(position);
                }
            } else {
                shareImgAdapter.setSelect(position);
            }
            setImageQRCode(position);


        });


        // Picks the poster logo from the bean's own platform field; any platform not listed here
        // falls back to the Taobao logo.
        if (productDetailBean.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_pinduoduo);
        } else if (productDetailBean.getPlatform().equals(SaleTab.TAOBAO.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        } else if (productDetailBean.getPlatform().equals(SaleTab.TMALL.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.icon_tamll_item);
        } else if (productDetailBean.getPlatform().equals(SaleTab.JD.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_jingdong);
        } else if (productDetailBean.getPlatform().equals(SaleTab.WEIPINHUI.getType())) {
            iv_share_all_logo.setImageResource(R.mipmap.icon_vip_item);
        } else {
            iv_share_all_logo.setImageResource(R.mipmap.index_head_mash_tao);
        }
    }

    /**
     * Encodes the text into a QR bitmap on an IO thread and sets it on the poster on the main
     * thread. onError does nothing, so a failed encode leaves the previous image in place.
     */
    private void setInvitingQR(final String inviterNumber) {

        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            //根据文字生成二维码图片
            Bitmap invitingQr = XQRCode.createQRCodeWithLogo(inviterNumber, null);
            emitter.onNext(invitingQr);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        //设置二维码
                        iv_share_all_er.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 分享
     *
     * @param productId
     */
    public static void startAct(long productId, String platform) {
        // The extras keys below must match the @Autowired names on productId and platform, or
        // injection leaves the defaults.
        Logger.e("传递数据：" + productId + platform);
        ARouter.getInstance()
                .build("/share/product2")
                .withLong("product_id", productId)
                .withString("platform", platform)
                .navigation();
    }

    /**
     * Fetches the Taobao token into mTpwd. getStringBuffer appends it for Taobao and Tmall, and
     * the token row is only updated when the reply is non-empty.
     */
    public void getTpwd() {
        if (productId == 0) return;

        RetrofitFactory.getInstance(OrderApi.class)
                .createTPWD(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, @Nullable String msg) {
                        mTpwd = s;
                        if (TextUtils.isEmpty(mTpwd)) return;
                        mTokenTv.setText(String.format("淘口令：%1$s", mTpwd));
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });

    }

    String mTpwd;
    ProductDetailBean mProductDetailBean;

    /**
     * Returns the main picture URL, else the first small image, else an empty string. It reads
     * mProductDetailBean, so it can only be called after the detail reply.
     */
    public String getImg() {
        if (!TextUtils.isEmpty(mProductDetailBean.getPictUrl())) {
            return mProductDetailBean.getPictUrl();
        } else {
            if (mProductDetailBean.getSmallImages() == null || mProductDetailBean.getSmallImages().isEmpty()) {
                return "";
            }
            return mProductDetailBean.getSmallImages().get(0);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.copy_tv, R.id.save_tv, R.id.wx_iv, R.id.wx_group_iv
            , R.id.qq_iv, R.id.qq_zone_iv, R.id.url_tv})
    public void onClick(View view) {
        // Each share case first runs getStringBuffer, which copies the promotion text to the
        // clipboard. It then snapshots the poster layout into a bitmap and hands it to ShareUtils
        // for the chosen target.
        switch (view.getId()) {
            case R.id.wx_iv:
                if (mProductDetailBean == null) return;
                // WeChat friend sharing needs only the product details, unlike the other three
                // targets, which also require a non-empty order link.
                getStringBuffer();
                Bitmap bitmapFromView1 = QMUIDrawableHelper.createBitmapFromView(linearLayout);

                ShareUtils.shareBitmap(this, SHARE_MEDIA.WEIXIN, bitmapFromView1);
                break;
            case R.id.wx_group_iv:
                if (mProductDetailBean == null) return;
                getStringBuffer();
                if (TextUtils.isEmpty(mOrderUrl)) return;
                Bitmap bitmap2 = QMUIDrawableHelper.createBitmapFromView(linearLayout);

                ShareUtils.shareBitmap(this, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap2);
                break;
            case R.id.qq_iv:
                if (TextUtils.isEmpty(mOrderUrl)) return;
                if (mProductDetailBean == null) return;
                getStringBuffer();
                Bitmap bitmap3 = QMUIDrawableHelper.createBitmapFromView(linearLayout);
                ShareUtils.shareBitmap(this, SHARE_MEDIA.QQ, bitmap3);
                break;
            case R.id.qq_zone_iv:
                if (TextUtils.isEmpty(mOrderUrl)) return;
                if (mProductDetailBean == null) return;
                getStringBuffer();
                Bitmap bitmap4 = QMUIDrawableHelper.createBitmapFromView(linearLayout);
                ShareUtils.shareBitmap(this, SHARE_MEDIA.QZONE, bitmap4);
                break;
            case R.id.copy_tv:
                if (mProductDetailBean == null) return;

                ToastUtils.Companion.show(this
                        , getStringBuffer() ? "复制到剪切板成功" : "复制到剪切板失败");
                break;
            case R.id.save_tv:

                // The adapter holds the image selection, so saving waits until product details
                // have loaded; the permission dispatcher then calls onWriteStorageGranted once
                // access is granted.
                if (shareImgAdapter == null) return;


                ShareActivity2PermissionsDispatcher.checkWriteStoragePermission(this);
                break;
            case R.id.url_tv:
                // Passes mOrderUrl as it stands, which may still be null if no promotion reply has
                // arrived.
                BrowserActivity.toBrowserActivity(mOrderUrl, platform, productId);
                break;
        }
    }

    /**
     * Saves the selected images to the external PTG folder; ShareActivity2PermissionsDispatcher calls it once
     * the storage permission is granted.
     */
    void onWriteStorageGranted() {
        Logger.e("保存本地：" + shareImgAdapter.getSelectUrl().toString());
        List<String> listUrl = shareImgAdapter.getSelectUrl();
        // With nothing selected, the user is asked to pick an image and no download starts.
        if (listUrl.isEmpty()) {
            ToastUtils.Companion.show(ShareActivity2.this, "请选择图片");
            return;
        }
        // Each selected URL gets its own IO-thread pipeline, so three selections produce three
        // independent downloads and three toasts, in whatever order they finish.
        for (int i = 0; i < listUrl.size(); i++) {

            int finalI = i;
            Observable.create((ObservableOnSubscribe<File>) emitter -> {
                // submit().get() blocks until Glide has the file in its cache, which is why this
                // runs inside the IO-scheduled observable rather than on the main thread.
                FutureTarget<File> submit = Glide.with(ShareActivity2.this)
                        .download(listUrl.get(finalI))
                        .submit();
                File rootFile;
                //外部存储下的 PTG 目录
                File rootFileParent = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PTG");
                rootFile = rootFileParent;
                if (!rootFileParent.exists())//文件夹不存在时，创建文件夹
                    rootFileParent.mkdirs();
                // 将图片保存到指定的文件夹
                //原文件路径
                File file = submit.get();
                FileInputStream inStream = new FileInputStream(file);
                //生成文件名
                String imgname = "ptg" + System.currentTimeMillis() + "_" + finalI + ".jpg";
                File file2 = new File(rootFile, imgname);
                FileOutputStream outStream = new FileOutputStream(file2);//写文件输出流

                // Copies the cached file into the PTG folder in 8192-byte chunks until read
                // returns -1.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inStream.read(buffer)) != -1) {
                    //读数据
                    outStream.write(buffer, 0, len);//写数据
                }
                outStream.flush();
                //关闭文件流
                inStream.close();
                outStream.close();

                //保存图片至本地后，通知媒体库扫描
                String fileName = file2.getAbsolutePath();
                //获取图片文件名的后缀名
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
                //根据后缀名获取对应的MimeType
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                //参数：上下文，文件名，文件类型，回调监听
                MediaScannerConnection.scanFile(ShareActivity2.this, new String[]{fileName}, new String[]{mimeType}, null);
                // Any exception thrown above, such as a failed download or a failed write, goes to
                // the error callback and shows the failure toast instead.
                emitter.onNext(file2);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file2 -> {
                        ToastUtils.Companion.show(ShareActivity2.this, "保存图片成功");
                    }, throwable -> {
                        ToastUtils.Companion.show(ShareActivity2.this, "保存图片失败");
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the dispatcher can call onWriteStorageGranted when the
        // storage permission was granted.
        ShareActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 复制的字符串
     *
     * @return 是否复制到剪切板成功
     */
    @NotNull
    private boolean getStringBuffer() {
        String mUrltext = "";
        StringBuffer sb = new StringBuffer();
        // JD text adds a yuan suffix to each amount and puts the order link on its own line.
        if (SaleTab.JD.getType().equals(platform)) {
            sb.append(mProductDetailBean.getTitle());
            sb.append("\n");
            sb.append(String.format("【券后价】￥%1$s元", MoneyUtils.calculateMoney(mProductDetailBean.getZkFinalPrice())));
            if (mProductDetailBean.getHasCoupon() == 1) {
                sb.append("\n");
                sb.append(String.format("【优惠券】￥%1$s元", MoneyUtils.calculateMoney(mProductDetailBean.getCouponAmount())));
            }

            sb.append("\n");
            sb.append(String.format("【下单链接】%1$s", mOrderUrl));
        } else if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
            // Taobao and Tmall carry the token from getTpwd instead of a link; before that reply,
            // mTpwd is null and is appended as the text "null".
            sb.append(mProductDetailBean.getTitle());
            sb.append("\n");
            sb.append(String.format("【券后价】%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getZkFinalPrice())));
            if (mProductDetailBean.getHasCoupon() == 1) {
                sb.append("\n");
                sb.append(String.format("【优惠券】%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getCouponAmount())));
            }

            sb.append(mUrltext);
            sb.append("\n");
            sb.append("【淘口令】");
            sb.append(mTpwd);
            sb.append("【TaO-寶】打开");
        } else if (SaleTab.PINDUODUO.getType().equals(platform)) {
            sb.append(mProductDetailBean.getTitle());
            sb.append("\n");
            sb.append(String.format("【券后价】￥%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getZkFinalPrice())));
            if (mProductDetailBean.getHasCoupon() == 1) {
                sb.append("\n");
                sb.append(String.format("【优惠券】￥%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getCouponAmount())));
            }
            sb.append(String.format("【下单链接】%1$s", mOrderUrl));
        } else if (SaleTab.WEIPINHUI.getType().equals(platform)) {
            sb.append(mProductDetailBean.getTitle());
            sb.append("\n");
            sb.append(String.format("【券后价】￥%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getZkFinalPrice())));
            if (mProductDetailBean.getHasCoupon() == 1) {
                sb.append("\n");
                sb.append(String.format("【优惠券】￥%1$s", MoneyUtils.calculateMoney(mProductDetailBean.getCouponAmount())));
            }
            sb.append(String.format("【下单链接】%1$s", mOrderUrl));
        }

        return ClipBoardUtil.setClipboardCopy(sb.toString());
    }

    RequestOptions requestOptions;

    /**
     * Loads small image i into the poster picture with center crop, no animation and full disk
     * caching. Index i is a picker position, and nothing is loaded when the list is null or empty.
     */
    public void setImageQRCode(int i) {
        List<String> smallImages = productDetailBean.getSmallImages();
        if (smallImages != null && smallImages.size() > 0) {
            requestOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(this)
                    .load(smallImages.get(i))
                    .apply(requestOptions)
                    .into(iv_share_all_pic);
        }

    }

}
