/*
 * Connects SuperRebateActivity to its layout. The constructor finds the refresh layout, the list
 * and the empty-state frame by id, and sends debounced back-button clicks to onClick with the
 * clicked view. unbind nulls those fields and detaches the listener, and a second call throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperRebateActivity_ViewBinding implements Unbinder {
  private SuperRebateActivity target;

  private View btnBackView;

  @UiThread
  public SuperRebateActivity_ViewBinding(SuperRebateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRebateActivity_ViewBinding(final SuperRebateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time rather than later as a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_super_rebate_empty, "field 'flEmpty'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    SuperRebateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // running twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.flEmpty = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
