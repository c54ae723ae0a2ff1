/*
 * Connects RebateFragment's annotated view fields and click methods to the views under a given
 * root, and disconnects them in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It also wires iv_filter_drop to filterDrop and btn_back to back
 * through debouncing click listeners. The two clicked views are kept in fields so unbind can
 * remove their listeners.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RebateFragment target;

  /**
   * Holds the iv_filter_drop view so unbind can detach its click listener.
   */
  private View view7f0901d3;

  /**
   * Holds the btn_back view so unbind can detach its click listener.
   */
  private View view7f090084;

  @UiThread
  public RebateFragment_ViewBinding(final RebateFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.rvRebate = Utils.findRequiredViewAsType(source, R.id.rv_rebate, "field 'rvRebate'", RecyclerView.class);
    target.tlSearchFilter = Utils.findRequiredViewAsType(source, R.id.tl_search_result_filter, "field 'tlSearchFilter'", LinearLayout.class);
    target.tlRebateFilter = Utils.findRequiredViewAsType(source, R.id.tl_rebate_filter, "field 'tlRebateFilter'", TabLayout.class);
    target.mSrlRebate = Utils.findRequiredViewAsType(source, R.id.srl_rebate, "field 'mSrlRebate'", SmartRefreshLayout.class);
    // One lookup serves both the ivFilterDrop field and the filterDrop click binding.
    view = Utils.findRequiredView(source, R.id.iv_filter_drop, "field 'ivFilterDrop' and method 'filterDrop'");
    target.ivFilterDrop = Utils.castView(view, R.id.iv_filter_drop, "field 'ivFilterDrop'", ImageView.class);
    view7f0901d3 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterDrop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateFragment target = this.target;
    // Unbinding twice throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRebate = null;
    target.tlSearchFilter = null;
    target.tlRebateFilter = null;
    target.mSrlRebate = null;
    target.ivFilterDrop = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
