/*
 * Binds a home-list row that shows two sale items side by side. The adapter picks this delegate
 * through isForViewType when the row's type equals the DOUBLE constant. convert then builds one
 * rounded-corner Glide option set and hands it, with the row's sales, to setSale1 for the left
 * cell and setSale2 for the right cell. Each cell picks a platform label icon, fills coupon,
 * original, discount and rebate text, and loads images. It also registers a click that opens the
 * item in MainActivity's browser with either the coupon or the item URL.
 */
package com.obdelia.grapebuy.delegate;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.IndexSale;
import com.obdelia.grapebuy.bean.IndexTypeBean;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.widget.CornerTransform;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class IndexDoubleDelegate extends IndexItemViewDelegate<IndexTypeBean> {
    /**
     * Used to turn dp into pixels for the corner radius.
     */
    Context mContext;

    public IndexDoubleDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.index_layout_type5;
    }

    @Override
    public boolean isForViewType(IndexTypeBean item, int position) {
        return (item.getType() == IndexTypeBean.Companion.getDOUBLE());
    }

    @Override
    public void convert(ViewHolder holder, IndexTypeBean indexTypeBean, int position) {
        // Any exception here, such as an empty sales list making get(0) throw, is printed and
        // nothing in the row is bound.
        try {
            List<IndexSale> indexSales = indexTypeBean.getSales();
            // Only the first sale goes to setSale1; the whole list goes to setSale2, which uses
            // the second entry.
            IndexSale indexSale1 = indexSales.get(0);
            // The radius is 5 dp converted to pixels, and the same options, including the error
            // drawable, apply to both cells' product and label images.
            CornerTransform transformation = new CornerTransform(mContext, DensityUtils.dp2px(mContext, 5.0F));
            //只是绘制4个边的圆角
            transformation.setExceptCorner(false, false, false, false);
            //设置错误图片
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(transformation);
            setSale1(holder, indexSale1, options);//绑定视图一
            setSale2(holder, indexSales, options);//绑定视图二
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param holder
     * @param indexSales
     * @param options
     * @context 第二个视图
     */
    private void setSale2(ViewHolder holder, List<IndexSale> indexSales, RequestOptions options) {
        IndexSale indexSale2 = new IndexSale();
        int bg_type2;
        ImageView img2 = holder.getView(R.id.img2);//图片区
        ImageView lable_btn2 = holder.getView(R.id.label_btn2);
        TextView real_price2 = holder.getView(R.id.real_price_tv2);
        RelativeLayout relativeLayout2 = holder.getView(R.id.rl2);
        // OR-ing the flag keeps the view's other paint flags and strikes through the original
        // price; repeating it on rebind changes nothing.
        real_price2.setPaintFlags(real_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Default label when the platform matches none of the five SaleTab types.
        bg_type2 = R.mipmap.icon_tamll_item;

        // When the list does not hold exactly two sales, for example one or three, the right cell
        // is hidden and the blank IndexSale made above is what the code below binds.
        if (indexSales.size() == 2) {
            indexSale2 = indexSales.get(1);
            relativeLayout2.setVisibility(View.VISIBLE);
        } else {
            relativeLayout2.setVisibility(View.GONE);
        }
        try {
            //获取平台 设置对应的背景logo
            if (indexSale2.getPlatform().equals(SaleTab.TAOBAO.getType())) {
                bg_type2 = R.mipmap.index_head_mash_tao;
            } else if (indexSale2.getPlatform().equals(SaleTab.TMALL.getType())) {
                bg_type2 = R.mipmap.icon_tamll_item;
            } else if (indexSale2.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
                bg_type2 = R.mipmap.index_head_mash_pinduoduo;
            } else if (indexSale2.getPlatform().equals(SaleTab.JD.getType())) {
                bg_type2 = R.mipmap.index_head_mash_jingdong;
            } else if (indexSale2.getPlatform().equals(SaleTab.WEIPINHUI.getType())) {
                bg_type2 = R.mipmap.icon_vip_item;
            }
            // The subsidy badge is set shown or hidden on each bind, so a recycled view does not
            // keep the previous item's badge.
            if (indexSale2.isSubsidy()) {
                holder.setVisible(R.id.subsisdy_rebate_iv2, true);
            } else {
                holder.setVisible(R.id.subsisdy_rebate_iv2, false);
            }

            // Each amount goes through MoneyUtils.calculateMoney and into a template; if that
            // returned 5 for the coupon, the text would read 5元券.
            String coup2 = String.format("%1$s元券", MoneyUtils.calculateMoney(indexSale2.getCouponAmount()));//  金额区
            String real2 = String.format("￥%1$s", MoneyUtils.calculateMoney(indexSale2.getReservePrice()));// 原价区
            String dis2 = String.format("￥%1$s", MoneyUtils.calculateMoney(indexSale2.getZkFinalPrice()));//  折扣价区
            // Spaces pad the rebate text on both sides within its view.
            String rebate2 = String.format("  预估返利%1$s  ", MoneyUtils.calculateMoney(indexSale2.getCommission()));// 返利区

            holder.setText(R.id.coupon_tv2, coup2)//绑定数据2
                    .setText(R.id.tv_nick2, "      " + indexSale2.getTitle())
                    .setText(R.id.real_price_tv2, real2)
                    .setText(R.id.coupon_rebate_tv2, rebate2)
                    .setText(R.id.price_tv2, dis2);
            // Glide.with(view) ties each load to that view, so a newer load on a recycled view
            // replaces the old one.
            Glide.with(img2).load(indexSale2.getPictUrl()).apply(options).into(img2);
            // The label icon is a local resource id but still gets the rounded-corner transform.
            Glide.with(lable_btn2).load(bg_type2).apply(options).into(lable_btn2);


            // Copied to a local that is not reassigned, since the lambda cannot capture
            // indexSale2, which is reassigned above.
            IndexSale finalIndexSale = indexSale2;
            //设置绑定的点击事件
            holder.getView(R.id.rl2).setOnClickListener(view -> {
                try {
                    // A hasCoupon of 1 opens the coupon URL; any other value opens the plain item
                    // URL.
                    String url = finalIndexSale.getHasCoupon() == 1 ? finalIndexSale.getCouponUrl() : finalIndexSale.getItemUrl();
                    MainActivity.toBrowserActivity(url, finalIndexSale.getPlatform(), finalIndexSale.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            // An exception at any step skips the rest of this cell's binding and is only logged,
            // leaving the other cell untouched.
            LogUtils.e("indexDouble + sale1" + e.toString());
        }
    }


    /**
     * @context 视图一
     * @param holder
     * @param indexSale1
     * @param options
     */
    private void setSale1(ViewHolder holder, IndexSale indexSale1, RequestOptions options) {
        ImageView img1 = holder.getView(R.id.img1);//图片区
        ImageView lable_btn1 = holder.getView(R.id.label_btn1);
        TextView real_price1 = holder.getView(R.id.real_price_tv1);
        // Same strike-through and Tmall default as the right cell, but the left cell's visibility
        // is never changed.
        real_price1.setPaintFlags(real_price1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int bg_type1 = R.mipmap.icon_tamll_item;
        try {
            //获取平台 设置对应的背景logo
            if (indexSale1.getPlatform().equals(SaleTab.TAOBAO.getType())) {
                bg_type1 = R.mipmap.index_head_mash_tao;
            } else if (indexSale1.getPlatform().equals(SaleTab.TMALL.getType())) {
                bg_type1 = R.mipmap.icon_tamll_item;
            } else if (indexSale1.getPlatform().equals(SaleTab.PINDUODUO.getType())) {
                bg_type1 = R.mipmap.index_head_mash_pinduoduo;
            } else if (indexSale1.getPlatform().equals(SaleTab.JD.getType())) {
                bg_type1 = R.mipmap.index_head_mash_jingdong;
            } else if (indexSale1.getPlatform().equals(SaleTab.WEIPINHUI.getType())) {
                bg_type1 = R.mipmap.icon_vip_item;
            }
            if (indexSale1.isSubsidy()) {
                holder.setVisible(R.id.subsisdy_rebate_iv1, true);
            } else {
                holder.setVisible(R.id.subsisdy_rebate_iv1, false);
            }
            String coup1 = String.format("%1$s元券", MoneyUtils.calculateMoney(indexSale1.getCouponAmount()));//  金额区
            String real1 = String.format("￥%1$s", MoneyUtils.calculateMoney(indexSale1.getReservePrice()));// 原价区
            String dis1 = String.format("￥%1$s", MoneyUtils.calculateMoney(indexSale1.getZkFinalPrice()));//  折扣价区
            String rebate1 = String.format("  预估返利%1$s  ", MoneyUtils.calculateMoney(indexSale1.getCommission()));// 返利区

            holder.setText(R.id.coupon_tv1, coup1)
                    .setText(R.id.real_price_tv1, real1)
                    .setText(R.id.tv_nick1, "      " + indexSale1.getTitle())
                    .setText(R.id.coupon_rebate_tv1, rebate1)
                    .setText(R.id.price_tv1, dis1);

            Glide.with(img1).load(indexSale1.getPictUrl()).apply(options).into(img1);
            Glide.with(lable_btn1).load(bg_type1).apply(options).into(lable_btn1);

            //设置绑定的点击事件
            holder.getView(R.id.rl1).setOnClickListener(view -> {
                try {
                    // Captures indexSale1 directly since the parameter is not reassigned.
                    String url = indexSale1.getHasCoupon() == 1 ? indexSale1.getCouponUrl() : indexSale1.getItemUrl();
                    MainActivity.toBrowserActivity(url, indexSale1.getPlatform(), indexSale1.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            LogUtils.e("indexDouble + sale1" + e.toString());
        }
    }
}
