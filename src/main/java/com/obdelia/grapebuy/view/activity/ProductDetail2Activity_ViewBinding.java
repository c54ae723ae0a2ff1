/*
 * Connects a ProductDetail2Activity to the views of its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each id under the given root and stores the views into the
 * activity's fields. It also gives eight views a debouncing listener that forwards the clicked
 * view to target.onClick, so that one method must tell them apart by id. The views that have
 * listeners are also kept in private fields so unbind can detach them later. unbind may be called
 * only once, and after it the activity's view fields are null.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obdelia.grapebuy.R;
import com.youth.banner.Banner;

public class ProductDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null marks a binding that was already cleared.
   */
  private ProductDetail2Activity target;

  /**
   * Each View field below keeps one clicked view so unbind can remove its listener. For
   * ll_rule_cash, share_ll and order_copy this is the only reference, because the activity has no
   * field for them.
   */
  private View view7f09006f;

  private View view7f090361;

  private View view7f0902cb;

  private View view7f0900d9;

  private View view7f0900f3;

  private View view7f090247;

  private View view7f090362;

  private View view7f0902c8;

  @UiThread
  public ProductDetail2Activity_ViewBinding(ProductDetail2Activity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetail2Activity_ViewBinding(final ProductDetail2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type. The quoted text only feeds that message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.vp_index_banner, "field 'mBanner'", Banner.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mRealpriceTv = Utils.findRequiredViewAsType(source, R.id.realprice_tv, "field 'mRealpriceTv'", TextView.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", RecyclerView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // A view that is both stored and clicked is looked up once and then cast, so a single lookup
    // serves the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view7f09006f = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'mDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.share_iv, "field 'mShareIv'", ImageView.class);
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onClick'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_ll, "field 'collection_ll' and method 'onClick'");
    target.collection_ll = Utils.castView(view, R.id.collection_ll, "field 'collection_ll'", LinearLayout.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.mCollectionIv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'mCollectionIv'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "field 'couponLl' and method 'onClick'");
    target.couponLl = Utils.castView(view, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    // ll_rule_cash, share_ll and order_copy get only a listener, but a missing id still throws
    // because findRequiredView is used.
    view = Utils.findRequiredView(source, R.id.ll_rule_cash, "method 'onClick'");
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onClick'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_copy, "method 'onClick'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetail2Activity target = this.target;
    // A second unbind reaches here with target null and throws, because the field is cleared
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references even while this binding object
    // is still alive.
    target.mBanner = null;
    target.mTitleTv = null;
    target.mMoneyTv = null;
    target.mDiscountTv = null;
    target.mRealpriceTv = null;
    target.mRvIndex = null;
    target.iv_icon = null;
    target.mAppBarLayout = null;
    target.mBackIv = null;
    target.mDetailTitle = null;
    target.mShareIv = null;
    target.orderTv = null;
    target.collection_ll = null;
    target.tv_collection = null;
    target.mCollectionIv = null;
    target.shopName = null;
    target.couponLl = null;
    target.mCouponTv = null;

    // Detaching listeners matters because each anonymous listener captures target; leaving them
    // would keep the activity reachable from its views.
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
  }
}
