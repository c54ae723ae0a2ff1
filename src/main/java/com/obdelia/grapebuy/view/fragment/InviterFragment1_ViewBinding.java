/*
 * Connects InviterFragment1's fields to the views of its layout and routes taps on the back and
 * confirm buttons to its back and onClick methods; unbind undoes all of it. The two clickable
 * views are kept in their own fields because unbind must detach their listeners after the target's
 * fields have been cleared.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

/*
 *
 * 填写邀请码界面的视图绑定
 */
public class InviterFragment1_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind finds it null and throws.
   */
  private InviterFragment1 target;

  private View btnBackView;
  private View btnInviterView;

  @UiThread
  public InviterFragment1_ViewBinding(final InviterFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself on the
    // main thread, so a fast double tap runs back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.iv_inviter_head = Utils.findRequiredViewAsType(source, R.id.iv_inviter_head, "field 'iv_inviter_head'", ImageView.class);
    target.tv_inviter_name = Utils.findRequiredViewAsType(source, R.id.tv_inviter_name, "field 'tv_inviter_name'", TextView.class);
    target.tv_inviter_number = Utils.findRequiredViewAsType(source, R.id.tv_inviter_number, "field 'tv_inviter_number'", TextView.class);
    target.cl_inviter_container = Utils.findRequiredViewAsType(source, R.id.cl_inviter_container, "field 'cl_inviter_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_inviter, "field 'btn_inviter' and method 'onClick'");
    target.btn_inviter = Utils.castView(view, R.id.btn_inviter, "field 'btn_inviter'", Button.class);
    btnInviterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because onClick checks its id before it acts.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviterFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.editText = null;
    target.iv_inviter_head = null;
    target.tv_inviter_name = null;
    target.tv_inviter_number = null;
    target.cl_inviter_container = null;
    target.btn_inviter = null;

    // Removing the listeners keeps the views from calling into the fragment after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnInviterView.setOnClickListener(null);
    btnInviterView = null;
  }
}
