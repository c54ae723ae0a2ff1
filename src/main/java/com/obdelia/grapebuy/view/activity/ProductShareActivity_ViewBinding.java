/*
 * Binds ProductShareActivity's layout views into its fields. Taps on five of them, the copy-url
 * button and four icon views, go through debouncing listeners to the activity's single
 * onClick(View). Construction must happen after the layout is in place. unbind then detaches those
 * listeners and nulls every bound field, and it may run only once.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ProductShareActivity_ViewBinding implements Unbinder {
  private ProductShareActivity target;

  /**
   * These five fields exist only so unbind can clear the listeners set in the constructor.
   */
  private View view7f0900f1;

  private View view7f090506;

  private View view7f090504;

  private View view7f090303;

  private View view7f090304;

  @UiThread
  public ProductShareActivity_ViewBinding(ProductShareActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductShareActivity_ViewBinding(final ProductShareActivity target, View source) {
    this.target = target;

    View view;
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'mProductIv'", ImageView.class);
    target.mLabelBtn = Utils.findRequiredViewAsType(source, R.id.label_btn, "field 'mLabelBtn'", QMUIRoundButton.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLabelPriceBtn = Utils.findRequiredViewAsType(source, R.id.label_price_btn, "field 'mLabelPriceBtn'", QMUIRoundButton.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    // The view under coupon_tv must be a QMUIRoundButton; any other type makes the lookup throw
    // IllegalStateException.
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.copy_url_btn, "field 'mCopyUrlBtn' and method 'onClick'");
    target.mCopyUrlBtn = Utils.castView(view, R.id.copy_url_btn, "field 'mCopyUrlBtn'", QMUIRoundButton.class);
    view7f0900f1 = view;
    // Each of the five listeners passes the tapped view itself, so the activity must branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_iv, "field 'mWxIv' and method 'onClick'");
    target.mWxIv = Utils.castView(view, R.id.wx_iv, "field 'mWxIv'", ImageView.class);
    view7f090506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_group_iv, "field 'mWxGroupIv' and method 'onClick'");
    target.mWxGroupIv = Utils.castView(view, R.id.wx_group_iv, "field 'mWxGroupIv'", ImageView.class);
    view7f090504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'mQqIv' and method 'onClick'");
    target.mQqIv = Utils.castView(view, R.id.qq_iv, "field 'mQqIv'", ImageView.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_iv, "field 'mQqZoneIv' and method 'onClick'");
    target.mQqZoneIv = Utils.castView(view, R.id.qq_zone_iv, "field 'mQqZoneIv'", ImageView.class);
    view7f090304 = view;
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
    ProductShareActivity target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIv = null;
    target.mLabelBtn = null;
    target.mTitleTv = null;
    target.mLabelPriceBtn = null;
    target.mPriceTv = null;
    target.mCouponTv = null;
    target.mCopyUrlBtn = null;
    target.mWxIv = null;
    target.mWxGroupIv = null;
    target.mQqIv = null;
    target.mQqZoneIv = null;

    // Removing each listener drops the link the anonymous classes hold from these views back to
    // the activity.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f090506.setOnClickListener(null);
    view7f090506 = null;
    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
  }
}
