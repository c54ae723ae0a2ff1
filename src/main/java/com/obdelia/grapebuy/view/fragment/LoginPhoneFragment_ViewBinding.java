/*
 * Binds LoginPhoneFragment's phone and password inputs, the show-password image, the back image
 * and its login, skip and back buttons from source, then attaches tap handlers to seven views.
 * Five of them (login, skip, show password, forget password and register) call click(View) with
 * the tapped view; btn_back calls back() and tv_find_account calls findAccount(). unbind() nulls
 * the seven fragment fields and then removes the seven listeners through the views kept in this
 * binding, since four of those views have no fragment field.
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

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  private LoginPhoneFragment target;

  /**
   * One field per view that received a listener, held so unbind() can detach it even when the
   * fragment keeps no reference to that view.
   */
  private View btnLoginView;
  private View btnSkipView;
  private View btnBackView;
  private View btnShowPasswordView;
  private View tvForgetPasswordView;
  private View tvRegisterView;
  private View tvFindAccountView;

  @UiThread
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The show-password image is only a field; the tap for showing the password is taken by
    // btn_show_password further down, not by this image.
    target.iv_show_psw = Utils.findRequiredViewAsType(source, R.id.iv_show_psw, "field 'iv_show_psw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'click'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    // Only the click is bound for this view, so the description passed to findRequiredView names
    // just the method, and that is what the thrown error reports if btn_show_password is missing.
    view = Utils.findRequiredView(source, R.id.btn_show_password, "method 'click'");
    btnShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Unlike the other text links, this one calls findAccount() with no argument, so the tapped
    // view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_find_account, "method 'findAccount'");
    tvFindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneFragment target = this.target;
    // Setting this.target to null first makes the check above fire on any later call, so unbind()
    // works once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.iv_show_psw = null;
    target.btnSkip = null;
    target.mIvBack = null;
    target.mBtnBack = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShowPasswordView.setOnClickListener(null);
    btnShowPasswordView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvFindAccountView.setOnClickListener(null);
    tvFindAccountView = null;
  }
}
