/*
 * Binds IncomeDetailActivity's tab segment and view pager from its layout by id, then nulls both
 * fields again on unbind; the one-argument constructor searches from the activity's window decor
 * view.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", QMUITabSegment.class);
    target.mIncomeVp = Utils.findRequiredViewAsType(source, R.id.income_vp, "field 'mIncomeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegment = null;
    target.mIncomeVp = null;
  }
}
