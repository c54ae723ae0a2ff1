/*
 * Connects a ChangeTelephoneFragment to its view tree. The constructor finds five required views
 * by id and stores them in the fragment's fields. It gives the verification-code and submit
 * buttons debounced listeners that both call onViewClicked with the clicked view, and that method
 * tells the two apart by id. unbind() may run once; it nulls every field and removes both
 * listeners.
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

public class ChangeTelephoneFragment_ViewBinding implements Unbinder {
  private ChangeTelephoneFragment target;

  /**
   * Kept so unbind() can clear the listener set on the verification button; view7f0900a1 does the
   * same for submit.
   */
  private View view7f0900a4;

  private View view7f0900a1;

  @UiThread
  public ChangeTelephoneFragment_ViewBinding(final ChangeTelephoneFragment target, View source) {
    this.target = target;

    View view;
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_change_verification_code, "field 'etChangeVerificationCode'", EditText.class);
    // One lookup both fills btnVerificationCode and receives the click listener; castView throws
    // an exception if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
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
    ChangeTelephoneFragment target = this.target;
    // Reached on a second unbind(), because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangeVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvVerificationHint = null;
    target.mBtnSubmit = null;

    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
