/*
 * Wires SuperRebateMyActivity's view fields to views found by id under a root view, and routes
 * clicks on three of those views to the activity's single onClick method. The constructor must run
 * on the UI thread after the layout is inflated, because each lookup fails if its id is absent or
 * of the wrong type. The binder keeps the activity and the three clickable views in its own fields
 * so that unbind can later null every bound field on the activity and detach the click listeners.
 * unbind can be called once; a second call throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class SuperRebateMyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set back to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private SuperRebateMyActivity target;

  /**
   * Kept only so unbind can remove the listener set on the look-detail button; the next two fields
   * serve the same purpose for the share and buy views.
   */
  private View btnLookDetailView;

  private View tvSuperRebateShareView;

  private View tvSuperRebateBuyView;

  /**
   * Convenience form that searches the whole window, using the activity's decor view as the root
   * for every id lookup.
   */
  @UiThread
  public SuperRebateMyActivity_ViewBinding(SuperRebateMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRebateMyActivity_ViewBinding(final SuperRebateMyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is not found
    // under source or the view is not of the given class. A layout missing any of these ids
    // therefore fails here, not later with a NullPointerException.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_super_my, "field 'mRv'", RecyclerView.class);
    target.iv_super_rebate = Utils.findRequiredViewAsType(source, R.id.iv_super_rebate, "field 'iv_super_rebate'", ImageView.class);
    target.ll_super_my_detail1 = Utils.findRequiredViewAsType(source, R.id.ll_super_my_detail1, "field 'll_super_my_detail1'", LinearLayout.class);
    target.tv_super_rebate_order = Utils.findRequiredViewAsType(source, R.id.tv_super_rebate_order, "field 'tv_super_rebate_order'", TextView.class);
    target.tv_super_rebate_money = Utils.findRequiredViewAsType(source, R.id.tv_super_rebate_money, "field 'tv_super_rebate_money'", TextView.class);
    // Clickable views are looked up as a plain View first, so the same reference can serve both
    // the typed field and the listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_look_detail, "field 'btn_look_detail' and method 'onClick'");
    target.btn_look_detail = Utils.castView(view, R.id.btn_look_detail, "field 'btn_look_detail'", Button.class);
    btnLookDetailView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks. All three listeners forward the
    // clicked view to the same onClick, which must tell the sources apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_super_count_down = Utils.findRequiredViewAsType(source, R.id.fl_super_count_down, "field 'fl_super_count_down'", FrameLayout.class);
    target.tv_super_count_down_hour = Utils.findRequiredViewAsType(source, R.id.tv_super_count_down_hour, "field 'tv_super_count_down_hour'", TextView.class);
    target.tv_super_count_down_m = Utils.findRequiredViewAsType(source, R.id.tv_super_count_down_m, "field 'tv_super_count_down_m'", TextView.class);
    target.tv_super_count_down_s = Utils.findRequiredViewAsType(source, R.id.tv_super_count_down_s, "field 'tv_super_count_down_s'", TextView.class);
    target.ll_super_price = Utils.findRequiredViewAsType(source, R.id.ll_super_price, "field 'll_super_price'", LinearLayout.class);
    target.tv_super_pri = Utils.findRequiredViewAsType(source, R.id.tv_super_pri, "field 'tv_super_pri'", TextView.class);
    target.tv_super_pri_his = Utils.findRequiredViewAsType(source, R.id.tv_super_pri_his, "field 'tv_super_pri_his'", TextView.class);
    target.tv_super_receive_pri = Utils.findRequiredViewAsType(source, R.id.tv_super_receive_pri, "field 'tv_super_receive_pri'", TextView.class);
    target.tv_super_buy_pri = Utils.findRequiredViewAsType(source, R.id.tv_super_buy_pri, "field 'tv_super_buy_pri'", TextView.class);
    target.tv_super_pri_intro = Utils.findRequiredViewAsType(source, R.id.tv_super_pri_intro, "field 'tv_super_pri_intro'", TextView.class);
    target.ll_price_count_down = Utils.findRequiredViewAsType(source, R.id.ll_price_count_down, "field 'll_price_count_down'", LinearLayout.class);
    target.tv_count_down_hour1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour1, "field 'tv_count_down_hour1'", TextView.class);
    target.tv_count_down_m1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_m1, "field 'tv_count_down_m1'", TextView.class);
    target.tv_count_down_s1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_s1, "field 'tv_count_down_s1'", TextView.class);
    target.tv_bonus_price = Utils.findRequiredViewAsType(source, R.id.tv_bonus_price, "field 'tv_bonus_price'", TextView.class);
    target.tv_bonus_price_scale = Utils.findRequiredViewAsType(source, R.id.tv_bonus_price_scale, "field 'tv_bonus_price_scale'", TextView.class);
    target.ll_setting_container = Utils.findRequiredViewAsType(source, R.id.ll_setting_container, "field 'll_setting_container'", LinearLayout.class);
    target.tv_super_start = Utils.findRequiredViewAsType(source, R.id.tv_super_start, "field 'tv_super_start'", TextView.class);
    target.ll_super_groom_play = Utils.findRequiredViewAsType(source, R.id.ll_super_groom_play, "field 'll_super_groom_play'", LinearLayout.class);
    target.tv_super_groom_play = Utils.findRequiredViewAsType(source, R.id.tv_super_groom_play, "field 'tv_super_groom_play'", TextView.class);
    target.ll_super_rebate_bottom = Utils.findRequiredViewAsType(source, R.id.ll_super_rebate_bottom, "field 'll_super_rebate_bottom'", LinearLayout.class);
    // The second clickable view, bound the same way as btn_look_detail.
    view = Utils.findRequiredView(source, R.id.tv_super_rebate_share, "field 'tv_super_rebate_share' and method 'onClick'");
    target.tv_super_rebate_share = Utils.castView(view, R.id.tv_super_rebate_share, "field 'tv_super_rebate_share'", TextView.class);
    tvSuperRebateShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third clickable view; after this, every field the activity reads has been set.
    view = Utils.findRequiredView(source, R.id.tv_super_rebate_buy, "field 'tv_super_rebate_buy' and method 'onClick'");
    target.tv_super_rebate_buy = Utils.castView(view, R.id.tv_super_rebate_buy, "field 'tv_super_rebate_buy'", TextView.class);
    tvSuperRebateBuyView = view;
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
    SuperRebateMyActivity target = this.target;
    // Fails on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binder no longer holds the activity.
    this.target = null;

    target.mRv = null;
    target.iv_super_rebate = null;
    target.ll_super_my_detail1 = null;
    target.tv_super_rebate_order = null;
    target.tv_super_rebate_money = null;
    target.btn_look_detail = null;
    target.fl_super_count_down = null;
    target.tv_super_count_down_hour = null;
    target.tv_super_count_down_m = null;
    target.tv_super_count_down_s = null;
    target.ll_super_price = null;
    target.tv_super_pri = null;
    target.tv_super_pri_his = null;
    target.tv_super_receive_pri = null;
    target.tv_super_buy_pri = null;
    target.tv_super_pri_intro = null;
    target.ll_price_count_down = null;
    target.tv_count_down_hour1 = null;
    target.tv_count_down_m1 = null;
    target.tv_count_down_s1 = null;
    target.tv_bonus_price = null;
    target.tv_bonus_price_scale = null;
    target.ll_setting_container = null;
    target.tv_super_start = null;
    target.ll_super_groom_play = null;
    target.tv_super_groom_play = null;
    target.ll_super_rebate_bottom = null;
    target.tv_super_rebate_share = null;
    target.tv_super_rebate_buy = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose fields
    // are now null.
    btnLookDetailView.setOnClickListener(null);
    btnLookDetailView = null;
    tvSuperRebateShareView.setOnClickListener(null);
    tvSuperRebateShareView = null;
    tvSuperRebateBuyView.setOnClickListener(null);
    tvSuperRebateBuyView = null;
  }
}
