/*
 * Binds ShopFragment's tab segment from the inflated view, then clears it on unbind; unbind nulls
 * its own target first, so a second call throws instead of touching a released fragment.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no R.id.tabs view or that view is not a QMUITabSegment.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
  }
}
