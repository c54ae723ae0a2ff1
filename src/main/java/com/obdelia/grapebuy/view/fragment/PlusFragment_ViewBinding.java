/*
 * Binds PlusFragment's profile, earnings, hint and ranking views from source and makes six views
 * tappable, all calling onViewClicked(View) with the tapped view. Only cl_plus_value is both a
 * fragment field and tappable; the four main item rows and the invite button are referenced only
 * from this binding. unbind() nulls the fourteen fragment fields, then removes the six listeners
 * through the views kept here. The constructor is marked for the main thread, and any missing id
 * or mismatched view type stops it with an IllegalStateException.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PlusFragment_ViewBinding implements Unbinder {
  private PlusFragment target;

  /**
   * One field per tappable view; unbind() reads these, not the fragment, to detach the listeners.
   */
  private View clPlusValueView;
  private View llPlusMainItem1View;
  private View llPlusMainItem2View;
  private View llPlusMainItem3View;
  private View llPlusMainItem4View;
  private View plusMainInviteBtnView;

  @UiThread
  public PlusFragment_ViewBinding(final PlusFragment target, View source) {
    this.target = target;

    View view;
    target.iv_plus_head = Utils.findRequiredViewAsType(source, R.id.iv_plus_head, "field 'iv_plus_head'", ImageView.class);
    target.plus_name_tv = Utils.findRequiredViewAsType(source, R.id.plus_name_tv, "field 'plus_name_tv'", TextView.class);
    target.tv_plus_id = Utils.findRequiredViewAsType(source, R.id.tv_plus_id, "field 'tv_plus_id'", TextView.class);
    target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
    // A single lookup serves both bindings: findRequiredView checks the view is present, then
    // castView checks that the same view is a ConstraintLayout before it is stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_plus_value, "field 'cl_plus_value' and method 'onViewClicked'");
    target.cl_plus_value = Utils.castView(view, R.id.cl_plus_value, "field 'cl_plus_value'", ConstraintLayout.class);
    clPlusValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_plus_all_earnings = Utils.findRequiredViewAsType(source, R.id.tv_plus_all_earnings, "field 'tv_plus_all_earnings'", TextView.class);
    target.tv_plus_main_1 = Utils.findRequiredViewAsType(source, R.id.tv_plus_main_1, "field 'tv_plus_main_1'", TextView.class);
    target.tv_plus_main_2 = Utils.findRequiredViewAsType(source, R.id.tv_plus_main_2, "field 'tv_plus_main_2'", TextView.class);
    target.tv_plus_main_3 = Utils.findRequiredViewAsType(source, R.id.tv_plus_main_3, "field 'tv_plus_main_3'", TextView.class);
    target.tv_plus_hint = Utils.findRequiredViewAsType(source, R.id.tv_plus_hint, "field 'tv_plus_hint'", TextView.class);
    target.tv_plus_wait = Utils.findRequiredViewAsType(source, R.id.tv_plus_wait, "field 'tv_plus_wait'", TextView.class);
    // The field names differ from the ids here: llRanking and tvRanking come from
    // ll_integral_honor_ranking and tv_integral_honor_ranking, so searching the layout by field
    // name will not find them.
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_integral_honor_ranking, "field 'llRanking'", LinearLayout.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_integral_honor_ranking, "field 'tvRanking'", TextView.class);
    target.iv_plus_icon = Utils.findRequiredViewAsType(source, R.id.iv_plus_icon, "field 'iv_plus_icon'", ImageView.class);
    // The four item rows share onViewClicked with cl_plus_value and the invite button, so the
    // tapped view passed as p0 is what lets the handler tell the six apart.
    view = Utils.findRequiredView(source, R.id.ll_plus_main_item1, "method 'onViewClicked'");
    llPlusMainItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus_main_item2, "method 'onViewClicked'");
    llPlusMainItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus_main_item3, "method 'onViewClicked'");
    llPlusMainItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus_main_item4, "method 'onViewClicked'");
    llPlusMainItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_main_invite_btn, "method 'onViewClicked'");
    plusMainInviteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusFragment target = this.target;
    // A second call throws because the first has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_plus_head = null;
    target.plus_name_tv = null;
    target.tv_plus_id = null;
    target.tv_plus_area = null;
    target.cl_plus_value = null;
    target.tv_plus_all_earnings = null;
    target.tv_plus_main_1 = null;
    target.tv_plus_main_2 = null;
    target.tv_plus_main_3 = null;
    target.tv_plus_hint = null;
    target.tv_plus_wait = null;
    target.llRanking = null;
    target.tvRanking = null;
    target.iv_plus_icon = null;

    // Each listener captured the constructor's target parameter, so until it is removed, a tap
    // would still call onViewClicked on the fragment even after the fields above are nulled.
    clPlusValueView.setOnClickListener(null);
    clPlusValueView = null;
    llPlusMainItem1View.setOnClickListener(null);
    llPlusMainItem1View = null;
    llPlusMainItem2View.setOnClickListener(null);
    llPlusMainItem2View = null;
    llPlusMainItem3View.setOnClickListener(null);
    llPlusMainItem3View = null;
    llPlusMainItem4View.setOnClickListener(null);
    llPlusMainItem4View = null;
    plusMainInviteBtnView.setOnClickListener(null);
    plusMainInviteBtnView = null;
  }
}
