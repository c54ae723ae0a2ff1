/*
 * Wires InviterFragment2's fields to its layout views and sends taps on the back, confirm and
 * change-inviter buttons to the matching handlers; unbind reverses this. Each clickable view is
 * also held in its own field, so its listener can be removed after the fragment's references are
 * gone.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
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
 * 确认邀请人界面的视图绑定
 */
public class InviterFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which throws if it is already null, so unbind can succeed only once per
   * binding.
   */
  private InviterFragment2 target;

  private View btnBackView;
  private View btnInviterView;
  private View btnChangeInviterView;

  @UiThread
  public InviterFragment2_ViewBinding(final InviterFragment2 target, View source) {
    this.target = target;

    View view;
    // The description names the field and its handler, and it appears in the exception thrown when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onBtn_backClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself on the
    // main thread, so a fast double tap runs onBtn_backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn_backClicked();
      }
    });
    target.iv_inviter_head = Utils.findRequiredViewAsType(source, R.id.iv_inviter_head, "field 'iv_inviter_head'", ImageView.class);
    target.tv_inviter_name = Utils.findRequiredViewAsType(source, R.id.tv_inviter_name, "field 'tv_inviter_name'", TextView.class);
    target.tv_inviter_number = Utils.findRequiredViewAsType(source, R.id.tv_inviter_number, "field 'tv_inviter_number'", TextView.class);
    target.tv_inviter_supercode = Utils.findRequiredViewAsType(source, R.id.tv_inviter_supercode, "field 'tv_inviter_supercode'", TextView.class);
    target.cl_inviter_container = Utils.findRequiredViewAsType(source, R.id.cl_inviter_container, "field 'cl_inviter_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_inviter, "field 'btn_inviter' and method 'onBtn_inviterClicked'");
    target.btn_inviter = Utils.castView(view, R.id.btn_inviter, "field 'btn_inviter'", Button.class);
    btnInviterView = view;
    // The same debouncing applies here, so a fast double tap cannot run the confirm handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn_inviterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_inviter, "field 'btn_change_inviter' and method 'onBtn_change_inviterClicked'");
    target.btn_change_inviter = Utils.castView(view, R.id.btn_change_inviter, "field 'btn_change_inviter'", Button.class);
    btnChangeInviterView = view;
    // The change button is debounced too, so a quick double tap asks for the entry page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn_change_inviterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the fields can still be cleared after this.target is set to null.
    InviterFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.iv_inviter_head = null;
    target.tv_inviter_name = null;
    target.tv_inviter_number = null;
    target.tv_inviter_supercode = null;
    target.cl_inviter_container = null;
    target.btn_inviter = null;
    target.btn_change_inviter = null;

    // Detaching the listeners stops the views from calling the fragment once it is unbound; the
    // fields are then nulled so the views are no longer referenced here.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnInviterView.setOnClickListener(null);
    btnInviterView = null;
    btnChangeInviterView.setOnClickListener(null);
    btnChangeInviterView = null;
  }
}
