/*
 * Connects `WithDrawPasswordSetActivity`'s annotated fields and click methods to views under a
 * root view. The constructor finds each required view by id, casts it to the field's type, stores
 * it in the activity and attaches debouncing listeners that call `sendVerification`, `ok`, `back`
 * or `showPasswordInput`. `unbind` undoes this by nulling the activity's view fields and detaching
 * every listener, and it may be called only once.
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

public class WithDrawPasswordSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second call is detected.
   */
  private WithDrawPasswordSetActivity target;

  /**
   * The clickable views are kept so that `unbind` can remove their listeners.
   */
  private View viewVerificationCode;

  private View viewForget;

  private View viewBack;

  private View viewShowPassword;

  private View viewShowPasswordAgain;

  @UiThread
  public WithDrawPasswordSetActivity_ViewBinding(WithDrawPasswordSetActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawPasswordSetActivity_ViewBinding(final WithDrawPasswordSetActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type. The description string names the
    // field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_forget_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'etPasswordAgain'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    viewVerificationCode = view;
    // The debouncing wrapper stops quick repeated taps from firing `sendVerification` several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerification();
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'ok'");
    target.mBtnForget = Utils.castView(view, R.id.btn_forget, "field 'mBtnForget'", Button.class);
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.ivShowPassword = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'ivShowPassword'", ImageView.class);
    target.ivShowPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_show_again, "field 'ivShowPasswordAgain'", ImageView.class);
    // The back and show-password buttons are bound only to methods, so they have no fields in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password, "method 'showPasswordInput'");
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that `showPasswordInput` can switch on its id.
        target.showPasswordInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password_again, "method 'showPasswordInput'");
    viewShowPasswordAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordInput(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawPasswordSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding. The activity's
    // countdown and SMS callbacks null-check some of these fields for that case.
    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnForget = null;
    target.ivShowPassword = null;
    target.ivShowPasswordAgain = null;

    // Each listener is removed before its reference is dropped, because afterwards no reference
    // remains to reach it.
    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewShowPasswordAgain.setOnClickListener(null);
    viewShowPasswordAgain = null;
  }
}
