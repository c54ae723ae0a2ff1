/*
 * Connects AccountBindPhoneFragment to its layout. The constructor looks up each required view by
 * id and casts it into the fragment's field. It also attaches click listeners that call the
 * fragment's handler methods. References to the five clickable views are kept so unbind can detach
 * their listeners. unbind also nulls every bound field, and the fragment's callbacks check for
 * those nulls. Bind once per view tree and unbind at most once.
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

public class AccountBindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccountBindPhoneFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener.
   */
  private View view7f0900a4;

  private View view7f09008b;

  private View view7f090084;

  private View view7f09009e;

  private View view7f09009f;

  @UiThread
  public AccountBindPhoneFragment_ViewBinding(final AccountBindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_forget_verification_code, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'etPasswordAgain'", EditText.class);
    // The verification button is both a field and a click target. It is found once, cast into the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'sendVerification'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    view7f0900a4 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerification();
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'ok'");
    target.mBtnForget = Utils.castView(view, R.id.btn_forget, "field 'mBtnForget'", Button.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.ivShowPassword = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'ivShowPassword'", ImageView.class);
    target.ivShowPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_show_again, "field 'ivShowPasswordAgain'", ImageView.class);
    // The back button only needs a listener, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password, "method 'showPasswordInput'");
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so showPasswordInput can tell the two buttons apart by id.
        target.showPasswordInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_password_again, "method 'showPasswordInput'");
    view7f09009f = view;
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
    AccountBindPhoneFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's countdown and request callbacks see that the views
    // are gone.
    target.etPhone = null;
    target.etVerification = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnForget = null;
    target.ivShowPassword = null;
    target.ivShowPasswordAgain = null;

    // Listeners are detached so the views no longer reference the fragment through them.
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
  }
}
