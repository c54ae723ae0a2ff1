/*
 * Shows a product card for a searched item, with a close icon that dismisses and a buy button
 * whose action the caller supplies. The constructor only binds views. setInfo must be called,
 * before or after show(), to attach the buy listener and fill the image, shop name, title, price,
 * coupon and rebate from a ProductDetailBean.
 */
package com.obdelia.grapebuy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.ProductDetailBean;
import com.obdelia.grapebuy.utils.MoneyUtils;

/**
 * 搜索商品提示框
 */
public class SearchProductDialog extends Dialog {

    Context mContext;

    TextView getBtn;

    ImageView colseIv;

    TextView shopNameTv;

    TextView titleTv;

    TextView priceTv;

    TextView couponTv;

    TextView fanliTv;

    LinearLayout couponLl;

    ImageView img;

    public SearchProductDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_search_product);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        img = (ImageView)findViewById(R.id.img);
        shopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        couponTv = (TextView) findViewById(R.id.coupon_tv);
        fanliTv = (TextView) findViewById(R.id.fanli_tv);
        getBtn = (TextView) findViewById(R.id.get_btn);
        colseIv = (ImageView) findViewById(R.id.close_iv);
        couponLl = (LinearLayout) findViewById(R.id.coupon_ll);

        colseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * All steps sit in one try block. If any step throws, for example when productDetail is null,
     * the stack trace is printed, later steps are skipped and the views keep their earlier
     * content. The listener is set first, so it stays attached even when a later step fails.
     */
    public void setInfo(ProductDetailBean productDetail, View.OnClickListener onClickListener) {
        try {
            getBtn.setOnClickListener(onClickListener);
            // The radius is 8dp converted to pixels for the current screen; the four flags passed
            // to setExceptCorner configure CornerTransform corner by corner.
            CornerTransform transformation = new CornerTransform(mContext, DensityUtils.dp2px(mContext, 8));
            transformation.setExceptCorner(false, false, true, true);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.ic_default_download).transform(transformation);
            Glide.with(mContext).load(productDetail.getPictUrl()).apply(options).into(img);
            shopNameTv.setText(TextUtils.isEmpty(productDetail.getNick()) ? "" : productDetail.getNick());
            titleTv.setText(!TextUtils.isEmpty(productDetail.getTitle()) ? productDetail.getTitle() : "");
            priceTv.setText("￥" + MoneyUtils.calculateMoney(productDetail.getZkFinalPrice()));
            couponTv.setText(MoneyUtils.calculateMoneyNone(productDetail.getCouponAmount()) + "元");
            // Only a hasCoupon value of exactly 1 shows the coupon row; 0 or any other value hides
            // it.
            couponLl.setVisibility(productDetail.getHasCoupon() == 1 ? View.VISIBLE : View.GONE);
            getBtn.setText("立刻购买");
            fanliTv.setText("返利" + MoneyUtils.calculateMoney(productDetail.getCommission()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
