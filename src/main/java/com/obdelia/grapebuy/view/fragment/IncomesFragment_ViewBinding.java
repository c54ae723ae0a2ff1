/*
 * Binds six views by id into IncomesFragment fields and nulls them again on unbind. No listeners
 * are set, because the fragment wires its own refresh and load-more callbacks.
 */
package com.obdelia.grapebuy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomesFragment_ViewBinding implements Unbinder {
  private IncomesFragment target;

  @UiThread
  public IncomesFragment_ViewBinding(IncomesFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'mIncomeRv'", RecyclerView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1_tv, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2_tv, "field 'money2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomesFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are null, the fragment's checks on money1 and mRefreshLayout turn late
    // network callbacks into no-ops.
    target.mRefreshLayout = null;
    target.mIncomeRv = null;
    target.money1 = null;
    target.money2 = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
