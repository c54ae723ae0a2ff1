/*
 * Connects LoginBindPhoneFragment's annotated fields and click method to the views in its layout.
 * The constructor finds each required view by id, casts it and stores it in the fragment. Taps on
 * the code and submit buttons are routed to onViewClicked through debouncing listeners. unbind
 * later clears those fields and listeners, so the fragment keeps no views after its layout is
 * gone.
 */
package com.obdelia.grapebuy.view.fragment;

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

public class LoginBindPhoneFragment_ViewBinding implements Unbinder {
  private LoginBindPhoneFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnVerificationCodeView;

  private View btnSubmitView;

  @UiThread
  public LoginBindPhoneFragment_ViewBinding(final LoginBindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field 'etChangeVerificationCode'", EditText.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeView = view;
    // The debouncing listener drops taps that arrive before it has re-enabled clicks after the
    // previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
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
    LoginBindPhoneFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields read null; its async callbacks check for that before
    // touching views.
    target.etChangePhone = null;
    target.etChangeVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnSubmit = null;

    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
