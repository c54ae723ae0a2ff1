/*
 * Connects SuperShareActivity's view fields to views found by id under a root view, and sends
 * clicks on the copy text and the share text to the activity's onClick. Lookups run on the UI
 * thread once the layout exists, and any id that is missing or of the wrong class throws at bind
 * time. The two clickable views are held here so that unbind can detach their listeners after
 * nulling every bound field on the activity. unbind works only once.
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

import com.obdelia.grapebuy.R;

public class SuperShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings already released.
   */
  private SuperShareActivity target;

  /**
   * Held only so unbind can detach the listener from the copy view; tvSuperShareView serves the
   * same purpose for the share view.
   */
  private View copyTvView;

  private View tvSuperShareView;

  /**
   * Binds against the activity's whole window, using its decor view as the search root.
   */
  @UiThread
  public SuperShareActivity_ViewBinding(SuperShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperShareActivity_ViewBinding(final SuperShareActivity target, View source) {
    this.target = target;

    View view;
    // Field names need not match the ids: mTitleTv is bound to title_tv and linearLayout to
    // ll_super_share_all. When a lookup fails, its message names the field, not the id.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.rl_copy_discount = Utils.findRequiredViewAsType(source, R.id.rl_copy_discount, "field 'rl_copy_discount'", LinearLayout.class);
    target.tv_copy_discount = Utils.findRequiredViewAsType(source, R.id.tv_copy_discount, "field 'tv_copy_discount'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    target.mTokenTv = Utils.findRequiredViewAsType(source, R.id.token_tv, "field 'mTokenTv'", TextView.class);
    // Looked up as a View and then type-checked by castView, so the same reference is both the
    // field value and the listener host.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onClick'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    copyTvView = view;
    // Both listeners forward the clicked view to one onClick, which tells the copy and share
    // sources apart from it; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_super_share, "field 'tv_super_share' and method 'onClick'");
    target.tv_super_share = Utils.castView(view, R.id.tv_super_share, "field 'tv_super_share'", TextView.class);
    tvSuperShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_super_share_all, "field 'linearLayout'", LinearLayout.class);
    target.iv_share_all_logo = Utils.findRequiredViewAsType(source, R.id.iv_share_all_logo, "field 'iv_share_all_logo'", ImageView.class);
    target.tv_share_all_tittle = Utils.findRequiredViewAsType(source, R.id.tv_share_all_tittle, "field 'tv_share_all_tittle'", TextView.class);
    target.tv_share_all_price = Utils.findRequiredViewAsType(source, R.id.tv_share_all_price, "field 'tv_share_all_price'", TextView.class);
    target.ll_share_all_coupon = Utils.findRequiredViewAsType(source, R.id.ll_share_all_coupon, "field 'll_share_all_coupon'", LinearLayout.class);
    target.tv_share_all_coupon = Utils.findRequiredViewAsType(source, R.id.tv_share_all_coupon, "field 'tv_share_all_coupon'", TextView.class);
    target.ll_share_price = Utils.findRequiredViewAsType(source, R.id.ll_share_price, "field 'll_share_price'", LinearLayout.class);
    target.tv_share_price = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tv_share_price'", TextView.class);
    target.tv_share_all_original = Utils.findRequiredViewAsType(source, R.id.tv_share_all_original, "field 'tv_share_all_original'", TextView.class);
    target.iv_share_all_pic = Utils.findRequiredViewAsType(source, R.id.iv_share_all_pic, "field 'iv_share_all_pic'", ImageView.class);
    target.iv_share_all_er = Utils.findRequiredViewAsType(source, R.id.iv_share_all_er, "field 'iv_share_all_er'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperShareActivity target = this.target;
    // Fails on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.rl_copy_discount = null;
    target.tv_copy_discount = null;
    target.mDiscountTv = null;
    target.mCouponTv = null;
    target.mTokenTv = null;
    target.mCopyTv = null;
    target.mRv = null;
    target.tv_super_share = null;
    target.linearLayout = null;
    target.iv_share_all_logo = null;
    target.tv_share_all_tittle = null;
    target.tv_share_all_price = null;
    target.ll_share_all_coupon = null;
    target.tv_share_all_coupon = null;
    target.ll_share_price = null;
    target.tv_share_price = null;
    target.tv_share_all_original = null;
    target.iv_share_all_pic = null;
    target.iv_share_all_er = null;

    // The listeners come off after the fields are nulled, so no late click reaches onClick.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    tvSuperShareView.setOnClickListener(null);
    tvSuperShareView = null;
  }
}
