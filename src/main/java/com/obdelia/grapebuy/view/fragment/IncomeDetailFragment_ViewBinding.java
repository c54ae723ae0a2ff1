/*
 * Attaches IncomeDetailFragment's list and its SmartRefreshLayout wrapper from the inflated source
 * view, and unbind() clears both fragment fields again. There are no click handlers, so no views
 * are kept in this binding.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailFragment_ViewBinding implements Unbinder {
  private IncomeDetailFragment target;

  @UiThread
  public IncomeDetailFragment_ViewBinding(final IncomeDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view is not a RecyclerView, so a layout change fails at bind time.
    target.mIncomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'mIncomeRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIncomeRv = null;
    target.mRefreshLayout = null;
  }
}
