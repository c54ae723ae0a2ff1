/*
 * Finds AccountSettingActivity's views and puts them in its fields, and sends clicks on the
 * avatar, WeChat setting, WeChat service row and log-out text to the activity's OnClick along with
 * the clicked view. Each clickable view is also kept in a field of this binding so that unbind can
 * remove its listener after clearing the activity's fields.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View headIvView;
  private View setWxTvView;
  private View wxServiceLlView;
  private View loginOutTvView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mGroupLv = Utils.findRequiredViewAsType(source, R.id.group_lv, "field 'mGroupLv'", QMUIGroupListView.class);
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // or method that needed it.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'OnClick'");
    // castView throws if the view found at head_iv is not an ImageView.
    target.mHeadIv = Utils.castView(view, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    headIvView = view;
    // ButterKnife's debouncing listener drops further clicks on any bound view until the main
    // thread has run its queued re-enable, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_wx_tv, "field 'setWx' and method 'OnClick'");
    target.setWx = Utils.castView(view, R.id.set_wx_tv, "field 'setWx'", TextView.class);
    setWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_service_ll, "field 'wxLL' and method 'OnClick'");
    target.wxLL = Utils.castView(view, R.id.wx_service_ll, "field 'wxLL'", LinearLayout.class);
    wxServiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The log-out text has no field on the activity; only its listener is bound, so unbind just
    // clears that listener.
    view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'OnClick'");
    loginOutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupLv = null;
    target.mHeadIv = null;
    target.setWx = null;
    target.wxLL = null;

    // Each listener holds the activity, so it is removed from the view itself; a view that
    // outlives the binding would otherwise keep the activity reachable.
    headIvView.setOnClickListener(null);
    headIvView = null;
    setWxTvView.setOnClickListener(null);
    setWxTvView = null;
    wxServiceLlView.setOnClickListener(null);
    wxServiceLlView = null;
    loginOutTvView.setOnClickListener(null);
    loginOutTvView = null;
  }
}
