/*
 * Binds the share screen's views to ShareActivity2. The constructor finds each view by id under
 * the root view and assigns it to the matching activity field. Seven of these views also get a
 * click listener: copy, the four share icons, url and save. All seven forward to the activity's
 * single onClick with the tapped view, so onClick must tell them apart by that view. A lookup
 * fails with an exception if an id is absent or its view has another type. unbind may run once: it
 * clears the fields, then detaches the seven listeners through the references held here.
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

public class ShareActivity2_ViewBinding implements Unbinder {
  private ShareActivity2 target;

  /**
   * Each of these fields holds one clickable view, so unbind can detach its listener without going
   * through the activity, whose fields it nulls first.
   */
  private View copyTvView;

  private View wxIvView;

  private View wxGroupIvView;

  private View qqIvView;

  private View qqZoneIvView;

  private View urlTvView;

  private View saveTvView;

  @UiThread
  public ShareActivity2_ViewBinding(ShareActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread, as the UiThread mark states; source is the root under which every
   * id is looked up.
   */
  @UiThread
  public ShareActivity2_ViewBinding(final ShareActivity2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, remembered
    // in a field here, and then given a listener.
    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    target.mTokenTv = Utils.findRequiredViewAsType(source, R.id.token_tv, "field 'mTokenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onClick'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    copyTvView = view;
    // The debounced listener keeps rapid repeat taps from firing onClick twice. p0 is the tapped
    // view, which is how the shared onClick knows which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_iv, "field 'mWxIv' and method 'onClick'");
    target.mWxIv = Utils.castView(view, R.id.wx_iv, "field 'mWxIv'", ImageView.class);
    wxIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_group_iv, "field 'mWxGroupIv' and method 'onClick'");
    target.mWxGroupIv = Utils.castView(view, R.id.wx_group_iv, "field 'mWxGroupIv'", ImageView.class);
    wxGroupIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'mQqIv' and method 'onClick'");
    target.mQqIv = Utils.castView(view, R.id.qq_iv, "field 'mQqIv'", ImageView.class);
    qqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_iv, "field 'mQqZoneIv' and method 'onClick'");
    target.mQqZoneIv = Utils.castView(view, R.id.qq_zone_iv, "field 'mQqZoneIv'", ImageView.class);
    qqZoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.url_tv, "field 'mUrlTv' and method 'onClick'");
    target.mUrlTv = Utils.castView(view, R.id.url_tv, "field 'mUrlTv'", TextView.class);
    urlTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one attach no listener, so this class keeps no extra reference to
    // the view.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are looked up only for display. A missing id among them makes
    // construction fail just like any other lookup.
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
    ShareActivity2 target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call sees null and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree. Activity code that
    // reads them after this gets null.
    target.mTitleTv = null;
    target.mDiscountTv = null;
    target.mCouponTv = null;
    target.mTokenTv = null;
    target.mCopyTv = null;
    target.mWxIv = null;
    target.mWxGroupIv = null;
    target.mQqIv = null;
    target.mQqZoneIv = null;
    target.mUrlTv = null;
    target.mRv = null;
    target.mSaveTv = null;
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

    // Removes the anonymous listeners, which capture the activity, so the views no longer reach
    // the activity through them.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    wxIvView.setOnClickListener(null);
    wxIvView = null;
    wxGroupIvView.setOnClickListener(null);
    wxGroupIvView = null;
    qqIvView.setOnClickListener(null);
    qqIvView = null;
    qqZoneIvView.setOnClickListener(null);
    qqZoneIvView = null;
    urlTvView.setOnClickListener(null);
    urlTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
