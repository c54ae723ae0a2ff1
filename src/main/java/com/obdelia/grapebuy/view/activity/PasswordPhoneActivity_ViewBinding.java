/*
 * Binds the views of a PasswordPhoneActivity layout to its fields and sends clicks on two buttons
 * to its onViewClicked handler, then undoes all of it in unbind. The one-argument constructor
 * searches the activity's whole decor view. The two-argument constructor looks up each view by id
 * and throws at construction time if one is missing or has the wrong type. The two clickable views
 * are also kept in this binding so that unbind can detach their listeners. unbind works once, and
 * a second call throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class PasswordPhoneActivity_ViewBinding implements Unbinder {
  private PasswordPhoneActivity target;

  private View btnVerificationCodeView;

  private View btnSubmitView;

  @UiThread
  public PasswordPhoneActivity_ViewBinding(PasswordPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordPhoneActivity_ViewBinding(final PasswordPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field 'etChangeVerificationCode'", EditText.class);
    // The button is fetched once as a plain View and then cast, so the field and the listener
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler, which tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvVerificationHint = Utils.findRequiredViewAsType(source, R.id.tv_verification_hint, "field 'tvVerificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordPhoneActivity target = this.target;
    // Nulling target before clearing anything makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangeVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnSubmit = null;

    // The anonymous listeners capture target, so clearing them drops the activity reference that
    // the views still hold.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
