/*
 * Wires LoginFragment's fields and click methods to its layout. Each required view is found by id
 * and cast into the fragment's field. The back button, WEIXIN button, account entry and
 * ll_fragment_login container get debouncing listeners that call back, wx, findAccount and
 * fragmentLoginSwitch. The clickable views are kept so unbind can remove those listeners after it
 * clears the fragment's fields.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnBackView;

  private View btnWxView;

  private View accountTvView;

  /**
   * The container has a click method but no field in the fragment, so this reference is the only
   * one that lets unbind reach it.
   */
  private View llFragmentLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'back'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without a click method are found and cast in a single step.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'tv_wx' and method 'wx'");
    target.tv_wx = Utils.castView(view, R.id.btn_wx, "field 'tv_wx'", TextView.class);
    btnWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tv, "field 'tv_account' and method 'findAccount'");
    target.tv_account = Utils.castView(view, R.id.account_tv, "field 'tv_account'", TextView.class);
    accountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findAccount();
      }
    });
    target.tv_fragment_more = Utils.findRequiredViewAsType(source, R.id.tv_fragment_more, "field 'tv_fragment_more'", TextView.class);
    target.cbPrivaty = Utils.findRequiredViewAsType(source, R.id.cb_privaty, "field 'cbPrivaty'", CheckBox.class);
    target.tvPrivaty = Utils.findRequiredViewAsType(source, R.id.tv_privaty, "field 'tvPrivaty'", TextView.class);
    // This view is bound for its click alone; the target method takes no view argument.
    view = Utils.findRequiredView(source, R.id.ll_fragment_login, "method 'fragmentLoginSwitch'");
    llFragmentLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentLoginSwitch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mIvBack = null;
    target.tv_wx = null;
    target.tv_account = null;
    target.tv_fragment_more = null;
    target.cbPrivaty = null;
    target.tvPrivaty = null;

    // The listeners are removed so these views no longer call into the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWxView.setOnClickListener(null);
    btnWxView = null;
    accountTvView.setOnClickListener(null);
    accountTvView = null;
    llFragmentLoginView.setOnClickListener(null);
    llFragmentLoginView = null;
  }
}
