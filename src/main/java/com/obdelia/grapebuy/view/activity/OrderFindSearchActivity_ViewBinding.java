/*
 * Attaches the find button and order list of an OrderFindSearchActivity, routes button taps to its
 * onClick, and undoes this on unbind. The button view is kept in findBtnView so unbind can remove
 * its listener. Calling unbind a second time throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OrderFindSearchActivity_ViewBinding implements Unbinder {
  private OrderFindSearchActivity target;

  private View findBtnView;

  @UiThread
  public OrderFindSearchActivity_ViewBinding(OrderFindSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFindSearchActivity_ViewBinding(final OrderFindSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing find_btn
    // reports both of its users.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'mFindBtn' and method 'onClick'");
    target.mFindBtn = Utils.castView(view, R.id.find_btn, "field 'mFindBtn'", QMUIRoundButton.class);
    findBtnView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvFindOrder = Utils.findRequiredViewAsType(source, R.id.rv_find_order, "field 'rvFindOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFindSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFindBtn = null;
    target.rvFindOrder = null;

    // Removing the listener stops taps on a still-attached button from reaching the released
    // activity.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
