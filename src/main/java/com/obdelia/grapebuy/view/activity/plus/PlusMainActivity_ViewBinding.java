/*
 * Binds eleven views of a PlusMainActivity by id into its fields and sends clicks on four item
 * layouts to its onViewClicked through a debouncing listener. unbind nulls those fields, removes
 * the four listeners and drops the held views.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PlusMainActivity_ViewBinding implements Unbinder {
  private PlusMainActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View llPlusMainItem1View;
  private View llPlusMainItem2View;
  private View llPlusMainItem3View;
  private View llPlusMainItem4View;

  @UiThread
  public PlusMainActivity_ViewBinding(PlusMainActivity target) {
    // With no root given, the search runs over the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusMainActivity_ViewBinding(final PlusMainActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable items in turn.
    View view;
    target.iv_plus_head = Utils.findRequiredViewAsType(source, R.id.iv_plus_head, "field 'iv_plus_head'", ImageView.class);
    target.plus_name_tv = Utils.findRequiredViewAsType(source, R.id.plus_name_tv, "field 'plus_name_tv'", TextView.class);
    target.tv_plus_id = Utils.findRequiredViewAsType(source, R.id.tv_plus_id, "field 'tv_plus_id'", TextView.class);
    target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
    target.tv_plus_hint = Utils.findRequiredViewAsType(source, R.id.tv_plus_hint, "field 'tv_plus_hint'", TextView.class);
    target.tv_plus_all_earnings = Utils.findRequiredViewAsType(source, R.id.tv_plus_all_earnings, "field 'tv_plus_all_earnings'", TextView.class);
    target.tv_plus_main_1 = Utils.findRequiredViewAsType(source, R.id.tv_plus_main_1, "field 'tv_plus_main_1'", TextView.class);
    target.tv_plus_main_2 = Utils.findRequiredViewAsType(source, R.id.tv_plus_main_2, "field 'tv_plus_main_2'", TextView.class);
    target.tv_plus_main_3 = Utils.findRequiredViewAsType(source, R.id.tv_plus_main_3, "field 'tv_plus_main_3'", TextView.class);
    target.tv_plus_wait = Utils.findRequiredViewAsType(source, R.id.tv_plus_wait, "field 'tv_plus_wait'", TextView.class);
    target.cl_plus_value = Utils.findRequiredViewAsType(source, R.id.cl_plus_value, "field 'cl_plus_value'", ConstraintLayout.class);
    // Throws when the id is missing; the text names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_plus_main_item1, "method 'onViewClicked'");
    llPlusMainItem1View = view;
    // The debouncing listener filters a rapid repeat tap, so a double tap reaches onViewClicked
    // once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusMainActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_plus_head = null;
    target.plus_name_tv = null;
    target.tv_plus_id = null;
    target.tv_plus_area = null;
    target.tv_plus_hint = null;
    target.tv_plus_all_earnings = null;
    target.tv_plus_main_1 = null;
    target.tv_plus_main_2 = null;
    target.tv_plus_main_3 = null;
    target.tv_plus_wait = null;
    target.cl_plus_value = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    llPlusMainItem1View.setOnClickListener(null);
    llPlusMainItem1View = null;
    llPlusMainItem2View.setOnClickListener(null);
    llPlusMainItem2View = null;
    llPlusMainItem3View.setOnClickListener(null);
    llPlusMainItem3View = null;
    llPlusMainItem4View.setOnClickListener(null);
    llPlusMainItem4View = null;
  }
}
