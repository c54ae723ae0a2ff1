/*
 * Connects HelpFragment to its layout: the constructor finds the help text view inside source and
 * routes taps on the back image to onClick(). unbind() later drops the field and that listener,
 * and it may run only once per binding.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * Kept only here because the fragment has no field for the back image, and unbind() needs it to
   * remove the listener.
   */
  private View ivBackView;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHelp = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
