/*
 * Wires SendPhoneActivity's phone and code inputs, hint text and two buttons into its fields. Taps
 * on both buttons reach onViewClicked(View) through debouncing listeners. unbind reverses this
 * once: it nulls the fields and removes both listeners.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class SendPhoneActivity_ViewBinding implements Unbinder {
  private SendPhoneActivity target;

  private View view7f0900a4;

  private View view7f0900a1;

  @UiThread
  public SendPhoneActivity_ViewBinding(SendPhoneActivity target) {
    // The content view must be set before this, because lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPhoneActivity_ViewBinding(final SendPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field 'etChangeVerificationCode'", EditText.class);
    // btn_verification_code and btn_submit share onViewClicked, which receives the tapped view and
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    view7f0900a4 = view;
    // Debouncing keeps a rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPhoneActivity target = this.target;
    // Guards against a double unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangeVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnSubmit = null;

    // Clearing the listeners removes the anonymous classes that capture target.
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
