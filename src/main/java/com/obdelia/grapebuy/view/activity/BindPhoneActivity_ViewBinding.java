/*
 * Connects BindPhoneActivity to its layout: the constructor looks up each required view by id,
 * assigns it to the activity's package-visible fields and attaches debounced click listeners.
 * Those listeners forward to sendVerification, register and inputPasswordInputType. unbind undoes
 * all of this once, nulling the fields and the listeners; the activity's null checks on
 * tvVerificationHint and btnVerificationCode exist for callbacks that run after this.
 */
package com.obdelia.grapebuy.view.activity;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View sendVerificationView;
  private View registerView;
  private View showPasswordView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etCode'", EditText.class);
    View view;
    // One lookup serves both the button field and its click target, so the same View is stored as
    // sendVerificationView.
    target.btnVerificationCode = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'"), R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    target.iv_password_show = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    sendVerificationView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two SMS
    // or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_show_password, "method 'inputPasswordInputType'");
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputPasswordInputType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second call fail with this exception instead of silently
    // re-nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.iv_password_show = null;
    target.mIv = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    sendVerificationView.setOnClickListener(null);
    sendVerificationView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
  }
}
