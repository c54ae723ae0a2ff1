/*
 * Binds the views of PlusIncomesActivity's layout into its fields and routes clicks on the
 * income-time row to onViewClicked, then undoes both in unbind. Binding happens once, in the
 * constructor. unbind may be called only once. After it, the activity's view fields are null and
 * the row no longer forwards clicks.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlusIncomesActivity_ViewBinding implements Unbinder {
  private PlusIncomesActivity target;

  /**
   * Kept only so unbind can detach the click listener from the ll_income_time row, since the
   * activity has no field for that view.
   */
  private View llIncomeTimeView;

  @UiThread
  public PlusIncomesActivity_ViewBinding(PlusIncomesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusIncomesActivity_ViewBinding(final PlusIncomesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted string names the field in that error.
    target.tv_income_time = Utils.findRequiredViewAsType(source, R.id.tv_income_time, "field 'tv_income_time'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'mIncomeRv'", RecyclerView.class);
    target.sum_money_0 = Utils.findRequiredViewAsType(source, R.id.sum_money_0, "field 'sum_money_0'", TextView.class);
    target.sum_money_1 = Utils.findRequiredViewAsType(source, R.id.sum_money_1, "field 'sum_money_1'", TextView.class);
    target.withdraw_money_2 = Utils.findRequiredViewAsType(source, R.id.withdraw_money_2, "field 'withdraw_money_2'", TextView.class);
    target.withdraw_money_3 = Utils.findRequiredViewAsType(source, R.id.withdraw_money_3, "field 'withdraw_money_3'", TextView.class);
    target.view_income_details = Utils.findRequiredView(source, R.id.view_income_details, "field 'view_income_details'");
    target.tv_plus_detail_unlock = Utils.findRequiredViewAsType(source, R.id.tv_plus_detail_unlock, "field 'tv_plus_detail_unlock'", TextView.class);
    target.cl_plus_value = Utils.findRequiredViewAsType(source, R.id.cl_plus_value, "field 'cl_plus_value'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_income_time, "method 'onViewClicked'");
    llIncomeTimeView = view;
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeated taps on the row
    // reach onViewClicked only once.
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
    PlusIncomesActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind hit the IllegalStateException above
    // instead of nulling the fields again.
    this.target = null;

    target.tv_income_time = null;
    target.mRefreshLayout = null;
    target.mIncomeRv = null;
    target.sum_money_0 = null;
    target.sum_money_1 = null;
    target.withdraw_money_2 = null;
    target.withdraw_money_3 = null;
    target.view_income_details = null;
    target.tv_plus_detail_unlock = null;
    target.cl_plus_value = null;

    // The anonymous listener holds the activity, so it is removed before the reference is dropped
    // to stop the row calling back into a torn-down activity.
    llIncomeTimeView.setOnClickListener(null);
    llIncomeTimeView = null;
  }
}
