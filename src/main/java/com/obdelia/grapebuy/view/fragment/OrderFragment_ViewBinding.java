/*
 * Binds OrderFragment's QMUITabSegment tab bar and ViewPager from source and sends taps on the
 * back image to back(). unbind() clears both fragment fields, removes that listener, and throws if
 * it is called a second time.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.viewpager.widget.ViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * The back image has no fragment field, so this is the only reference unbind() can use to detach
   * its listener.
   */
  private View ivBackView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tlOrderTab = Utils.findRequiredViewAsType(source, R.id.tl_order_tab, "field 'tlOrderTab'", QMUITabSegment.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    // Only the method is bound here, so a missing iv_back fails with a message naming the back
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrderTab = null;
    target.vpOrder = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
