/*
 * Binds LoginMsgCodeFragment's phone and password inputs, its verification-code, login and back
 * buttons and a back image from source, and attaches tap handlers. The verification-code button,
 * the login button and the tv_login_msg_psg text all call the same click(View) with the tapped
 * view, while btn_back calls back(). Each of the four tapped views is kept in this binding so
 * unbind() can remove its listener after clearing the six fragment fields.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class LoginMsgCodeFragment_ViewBinding implements Unbinder {
  private LoginMsgCodeFragment target;

  /**
   * Held here as well as on the fragment so unbind() reaches every listener, including the one on
   * tv_login_msg_psg, which has no fragment field.
   */
  private View btnVerificationCodeView;
  private View btnLoginView;
  private View btnBackView;
  private View tvLoginMsgPsgView;

  @UiThread
  public LoginMsgCodeFragment_ViewBinding(final LoginMsgCodeFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btn_verification_code' and method 'click'");
    target.btn_verification_code = Utils.castView(view, R.id.btn_verification_code, "field 'btn_verification_code'", Button.class);
    btnVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click receives the tapped view itself, which is how one handler serves the three views
        // wired to it; here p0 is the verification-code button.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back image is bound as a field only and gets no listener in this binding; back() is
    // wired to btn_back below.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'back'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_msg_psg, "method 'click'");
    tvLoginMsgPsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMsgCodeFragment target = this.target;
    // A second call finds target already null and throws, because the first call clears
    // this.target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.btn_verification_code = null;
    target.btnLogin = null;
    target.mIvBack = null;
    target.mBtnBack = null;

    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvLoginMsgPsgView.setOnClickListener(null);
    tvLoginMsgPsgView = null;
  }
}
