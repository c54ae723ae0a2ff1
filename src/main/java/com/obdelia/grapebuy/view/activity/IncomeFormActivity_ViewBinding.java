/*
 * Looks up IncomeFormActivity's text views, line chart and toggle switch by id and stores them
 * straight into the activity's fields. It also wires three clickable views to the activity's
 * single onViewClicked handler, which gets the clicked view so it can tell them apart. Those three
 * views are kept in this binding's own fields so that unbind can detach their listeners before
 * every reference is nulled. Construction must run after the layout is in place, because each
 * lookup is required and fails when its id is absent.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.widget.MyLineChart;

public class IncomeFormActivity_ViewBinding implements Unbinder {
  private IncomeFormActivity target;

  private View btnBackView;

  private View detailTvView;

  private View withdrawTvView;

  @UiThread
  public IncomeFormActivity_ViewBinding(IncomeFormActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeFormActivity_ViewBinding(final IncomeFormActivity target, View source) {
    this.target = target;

    View view;
    target.sumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sum_money_tv, "field 'sumMoneyTv'", TextView.class);
    target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'withdrawMoneyTv'", TextView.class);
    target.day1Tv = Utils.findRequiredViewAsType(source, R.id.day_1_tv, "field 'day1Tv'", TextView.class);
    target.day2Tv = Utils.findRequiredViewAsType(source, R.id.day_2_tv, "field 'day2Tv'", TextView.class);
    target.week1Tv = Utils.findRequiredViewAsType(source, R.id.week_1_tv, "field 'week1Tv'", TextView.class);
    target.week2Tv = Utils.findRequiredViewAsType(source, R.id.week_2_tv, "field 'week2Tv'", TextView.class);
    target.month1Tv = Utils.findRequiredViewAsType(source, R.id.month_1_tv, "field 'month1Tv'", TextView.class);
    target.month2Tv = Utils.findRequiredViewAsType(source, R.id.month_2_tv, "field 'month2Tv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.ts_search_tab, "field 'toggleSwitch'", ToggleSwitch.class);
    target.tv_income_left = Utils.findRequiredViewAsType(source, R.id.tv_income_left, "field 'tv_income_left'", TextView.class);
    target.tv_income_right = Utils.findRequiredViewAsType(source, R.id.tv_income_right, "field 'tv_income_right'", TextView.class);
    // The description string only appears in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onViewClicked'");
    detailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'onViewClicked'");
    withdrawTvView = view;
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
    IncomeFormActivity target = this.target;
    // The second call sees null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumMoneyTv = null;
    target.withdrawMoneyTv = null;
    target.day1Tv = null;
    target.day2Tv = null;
    target.week1Tv = null;
    target.week2Tv = null;
    target.month1Tv = null;
    target.month2Tv = null;
    target.lineChart = null;
    target.toggleSwitch = null;
    target.tv_income_left = null;
    target.tv_income_right = null;

    // Removing the listeners releases the anonymous listeners that capture target, so these views
    // no longer hold the activity after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    detailTvView.setOnClickListener(null);
    detailTvView = null;
    withdrawTvView.setOnClickListener(null);
    withdrawTvView = null;
  }
}
