/*
 * Binds WXServiceActivity's image, two text views and copy button from a root view, and sends taps
 * on the button to the activity's onViewClicked. The button is kept in copyWxView so unbind can
 * remove its listener. Unbind nulls the four fields and that listener, and a second unbind throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class WXServiceActivity_ViewBinding implements Unbinder {
  private WXServiceActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View copyWxView;

  @UiThread
  public WXServiceActivity_ViewBinding(WXServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXServiceActivity_ViewBinding(final WXServiceActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.wxTv = Utils.findRequiredViewAsType(source, R.id.wx_tv, "field 'wxTv'", TextView.class);
    // findRequiredView checks only that the view exists; castView then checks its type. This lets
    // one lookup serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.copy_wx, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_wx, "field 'copyTv'", TextView.class);
    copyWxView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run again after a
    // click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.nameTv = null;
    target.wxTv = null;
    target.copyTv = null;

    // Removing the listener stops later taps from reaching the released activity.
    copyWxView.setOnClickListener(null);
    copyWxView = null;
  }
}
