/*
 * Connects ForgetWithdrawPasswordFragment to its layout for ButterKnife. The constructor fills
 * each @BindView field of the fragment from source and routes clicks on five views to back,
 * sendVerification, ok and showPasswordInput. The clicked views are held here too, so unbind() can
 * take their listeners off. unbind() works once; it clears the fragment's fields, which is why the
 * fragment's SMS and countdown callbacks check views for null.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class ForgetWithdrawPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind() to mark the bindings as cleared.
   */
  private ForgetWithdrawPasswordFragment target;

  private View btnVerificationCodeView;

  private View mBtnForgetView;

  private View btnBackView;

  private View btnShowPasswordView;

  private View btnShowPasswordAgainView;

  /**
   * Any id missing from the layout makes its lookup throw at once, naming the field or method that
   * needed it.
   */
  @UiThread
  public ForgetWithdrawPasswordFragment_ViewBinding(final ForgetWithdrawPasswordFragment target,
      View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_forget_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'etPasswordAgain'", EditText.class);
    // btn_verification_code is both a field and a click target, so it is found once untyped, cast
    // to Button for the field, and kept for unbind().
    View view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Quick repeated taps are filtered by the debouncing listener before reaching
        // sendVerification.
        target.sendVerification();
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'ok'");
    target.mBtnForget = Utils.castView(view, R.id.btn_forget, "field 'mBtnForget'", Button.class);
    mBtnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.ivShowPassword = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'ivShowPassword'", ImageView.class);
    target.ivShowPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_show_again, "field 'ivShowPasswordAgain'", ImageView.class);
    // btn_back has no field in the fragment; the copy kept in btnBackView is what lets unbind()
    // reach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password, "method 'showPasswordInput'");
    btnShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password_again, "method 'showPasswordInput'");
    btnShowPasswordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same method as the other eye button; the fragment tells them apart by p0's id.
        target.showPasswordInput(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetWithdrawPasswordFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's views are null, so code that still runs later, such as the
    // countdown, must check them first.
    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnForget = null;
    target.ivShowPassword = null;
    target.ivShowPasswordAgain = null;

    // Removing the listeners ends the references to target that the anonymous listeners held
    // through these views.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    mBtnForgetView.setOnClickListener(null);
    mBtnForgetView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShowPasswordView.setOnClickListener(null);
    btnShowPasswordView = null;
    btnShowPasswordAgainView.setOnClickListener(null);
    btnShowPasswordAgainView = null;
  }
}
