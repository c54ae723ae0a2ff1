/*
 * Connects Incomes2Activity's fields to views in its layout by id, and sends clicks on the month
 * selector row to onViewClicked through a debouncing listener. That row is kept here only so that
 * unbind can remove its listener. unbind nulls every bound field, which is why the activity's
 * network callbacks check a view for null before updating it; calling unbind twice throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Incomes2Activity_ViewBinding implements Unbinder {
  private Incomes2Activity target;

  private View llIncomeTimeView;

  @UiThread
  public Incomes2Activity_ViewBinding(Incomes2Activity target) {
    // The one-argument form searches from the window's decor view, so it needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Incomes2Activity_ViewBinding(final Incomes2Activity target, View source) {
    this.target = target;

    View view;
    target.tv_income_time = Utils.findRequiredViewAsType(source, R.id.tv_income_time, "field 'tv_income_time'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'mIncomeRv'", RecyclerView.class);
    target.sum_money_0 = Utils.findRequiredViewAsType(source, R.id.sum_money_0, "field 'sum_money_0'", TextView.class);
    target.sum_money_1 = Utils.findRequiredViewAsType(source, R.id.sum_money_1, "field 'sum_money_1'", TextView.class);
    target.withdraw_money_2 = Utils.findRequiredViewAsType(source, R.id.withdraw_money_2, "field 'withdraw_money_2'", TextView.class);
    target.withdraw_money_3 = Utils.findRequiredViewAsType(source, R.id.withdraw_money_3, "field 'withdraw_money_3'", TextView.class);
    // Bound as a plain View, since the activity only toggles its visibility.
    target.view_income_details = Utils.findRequiredView(source, R.id.view_income_details, "field 'view_income_details'");
    // This id is required too: a layout without the time row fails construction instead of leaving
    // the click unwired.
    view = Utils.findRequiredView(source, R.id.ll_income_time, "method 'onViewClicked'");
    llIncomeTimeView = view;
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
    Incomes2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_income_time = null;
    target.mRefreshLayout = null;
    target.mIncomeRv = null;
    target.sum_money_0 = null;
    target.sum_money_1 = null;
    target.withdraw_money_2 = null;
    target.withdraw_money_3 = null;
    target.view_income_details = null;

    // Clearing the listener drops the anonymous listener that holds target.
    llIncomeTimeView.setOnClickListener(null);
    llIncomeTimeView = null;
  }
}
