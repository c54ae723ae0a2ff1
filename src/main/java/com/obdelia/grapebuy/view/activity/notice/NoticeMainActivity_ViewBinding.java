package com.obdelia.grapebuy.view.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class NoticeMainActivity_ViewBinding implements Unbinder {
  private NoticeMainActivity target;

  private View incomeView;
  private View teamView;
  private View systemView;

  @UiThread
  public NoticeMainActivity_ViewBinding(NoticeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMainActivity_ViewBinding(final NoticeMainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_notice_income = Utils.findRequiredViewAsType(source, R.id.tv_notice_income, "field 'tv_notice_income'", TextView.class);
    target.view_notice_incmoe = Utils.findRequiredView(source, R.id.view_notice_income, "field 'view_notice_incmoe'");
    target.tv_notice_team = Utils.findRequiredViewAsType(source, R.id.tv_notice_team, "field 'tv_notice_team'", TextView.class);
    target.view_notice_team = Utils.findRequiredView(source, R.id.view_notice_team, "field 'view_notice_team'");
    target.tv_notice_system = Utils.findRequiredViewAsType(source, R.id.tv_notice_system, "field 'tv_notice_system'", TextView.class);
    target.view_notice_system = Utils.findRequiredView(source, R.id.view_notice_system, "field 'view_notice_system'");
    view = Utils.findRequiredView(source, R.id.ll_notice_main_income, "method 'back'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_main_team, "method 'back'");
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_main_system, "method 'back'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice_income = null;
    target.view_notice_incmoe = null;
    target.tv_notice_team = null;
    target.view_notice_team = null;
    target.tv_notice_system = null;
    target.view_notice_system = null;

    incomeView.setOnClickListener(null);
    incomeView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    systemView.setOnClickListener(null);
    systemView = null;
  }
}
