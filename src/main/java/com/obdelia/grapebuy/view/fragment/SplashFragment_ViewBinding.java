/*
 * Binds SplashFragment's picture view from the inflated view, then clears it on unbind; unbind
 * nulls its own target first, so a second call throws instead of touching a released fragment.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no R.id.iv_splash_pic view or that view is not an ImageView.
    target.mIvSplashPic = Utils.findRequiredViewAsType(source, R.id.iv_splash_pic, "field 'mIvSplashPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplashPic = null;
  }
}
