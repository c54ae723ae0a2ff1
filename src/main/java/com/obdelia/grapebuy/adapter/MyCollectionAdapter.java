/*
 * Binds saved-item rows, drawing each CollectionBean.ResultsBean from its nested sale record when
 * it has one. BaseQuickAdapter calls convert for each row it binds, and convert picks one of three
 * layouts. An item with no sale data gets a cleared row with no clicks. A sale whose onSale flag
 * is 0 gets a state label with a default image. Any other sale gets a full row with title, price,
 * an optional coupon label and a remote picture.
 */
package com.obdelia.grapebuy.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.CollectionBean;
import com.obdelia.grapebuy.utils.MoneyUtils;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultsBean, BaseViewHolder> {

    /**
     * Hands the row layout and the backing list to BaseQuickAdapter, which calls convert for each
     * bound row.
     */
    public MyCollectionAdapter(int layoutResId, @Nullable List<CollectionBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ResultsBean item) {
        // Any exception thrown while binding is caught and printed, so a bad item leaves its row
        // partly bound instead of stopping the list.
        try {
            CollectionBean.ResultsBean.SaleBean sale = item.getSale();
            // An item without sale data has its row cleared and its click listeners removed.
            if (sale == null){
                helper.setText(R.id.title_tv, "").setText(R.id.money_tv, "")
                        .setVisible(R.id.rl, false).setVisible(R.id.state_tv, false).setVisible(R.id.discount_tv, false);
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.img));
                // Rows are recycled, so the listeners registered by an earlier sale-bearing item
                // are removed here; otherwise taps on this empty row would still be dispatched.
                helper.getView(R.id.right).setOnClickListener(null);
                helper.getView(R.id.content).setOnClickListener(null);
                return;
            }
            // Registers both child views for the adapter's child-click callback, which the owning
            // screen handles by view id.
            helper.addOnClickListener(R.id.right).addOnClickListener(R.id.content);
            if (sale.getOnSale() == 0){//0 为 下架  否则都为上架
                helper.setText(R.id.state_tv, "已失效")
                        .setText(R.id.title_tv, sale.getTitle());
                Glide.with(mContext).load(R.mipmap.default_shop).into((ImageView) helper.getView(R.id.img));
                helper.setVisible(R.id.rl, false).setVisible(R.id.state_tv, true);
            } else {
                helper.setVisible(R.id.state_tv, false).setVisible(R.id.rl, true);
                helper.setText(R.id.title_tv, sale.getTitle())
                        .setText(R.id.money_tv, MoneyUtils.calculateMoney(sale.getZkFinalPrice()));
                // A coupon amount of exactly 0 hides the coupon label. Any other value, e.g. 5.0,
                // shows it formatted by MoneyUtils.calculateMoneyOne between the fixed prefix and
                // suffix.
                double couponAmount = sale.getCouponAmount();
                if (couponAmount == 0){
                   helper.setVisible(R.id.discount_tv, false);
                } else {
                    helper.setVisible(R.id.discount_tv, true);
                    helper.setText(R.id.discount_tv, "优惠券￥" + MoneyUtils.calculateMoneyOne(sale.getCouponAmount()) + "元");
                }
                // The default shop image shows while the picture loads and replaces it when the
                // load fails.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_shop).error(R.mipmap.default_shop);
                Glide.with(mContext).load(sale.getPictUrl()).apply(options).into((ImageView) helper.getView(R.id.img));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
