/*
 * Binds MeFragment2's profile, earnings, ranking and plus-area views from source and makes
 * fourteen views tappable, each calling the same onViewClicked(View) with the tapped view. Four of
 * the tappable views (the head image, unbind_wx_tv, setWxTv and moneyRl) are also stored on the
 * fragment; the other ten exist only as fields of this binding. The constructor looks views up in
 * order and stops with an IllegalStateException at the first missing id or wrong type, leaving
 * earlier fields assigned. unbind() clears the seventeen fragment fields, then detaches all
 * fourteen listeners.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;

public class MeFragment2_ViewBinding implements Unbinder {
  private MeFragment2 target;

  /**
   * Views that received a listener, kept so unbind() can remove each one; ten of them are
   * referenced nowhere else once the constructor returns.
   */
  private View ivMeHeadView;
  private View unbindWxTvView;
  private View setWxTvView;
  private View moneyRlView;
  private View copyTvView;
  private View settingFlView;
  private View messageFlView;
  private View teamLlView;
  private View friendLlView;
  private View taobaoLlView;
  private View jdLlView;
  private View pinduoduoLlView;
  private View wphLlView;
  private View tabTvView;

  @UiThread
  public MeFragment2_ViewBinding(final MeFragment2 target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so an IllegalStateException for
    // a missing iv_me_head says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_me_head, "field 'ivMeHead' and method 'onViewClicked'");
    target.ivMeHead = Utils.castView(view, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    ivMeHeadView = view;
    // The listener is a debouncing one, whose enable flag is shared by all such listeners, so a
    // second tap on any of the fourteen views is dropped until the main thread runs the re-enable
    // step posted by the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is the only argument, so it is how onViewClicked can tell the head image
        // apart from the other thirteen views sharing this handler.
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind_wx_tv, "field 'unbind_wx_tv' and method 'onViewClicked'");
    // unbind_wx_tv is cast to LinearLayout, so castView throws if the view with that id is any
    // other type.
    target.unbind_wx_tv = Utils.castView(view, R.id.unbind_wx_tv, "field 'unbind_wx_tv'", LinearLayout.class);
    unbindWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_wx_tv, "field 'setWxTv' and method 'onViewClicked'");
    target.setWxTv = Utils.castView(view, R.id.set_wx_tv, "field 'setWxTv'", TextView.class);
    setWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The earnings, estimate, medal, ranking and plus-area views below are fields only, with no
    // click handling.
    target.sumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sum_money_tv, "field 'sumMoneyTv'", TextView.class);
    target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'withdrawMoneyTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // view_msg_remind is kept as a plain View with no type check.
    target.view_msg_remind = Utils.findRequiredView(source, R.id.view_msg_remind, "field 'view_msg_remind'");
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today_estimate, "field 'tvToday'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month_estimated, "field 'tvMonth'", TextView.class);
    target.iv_me_head_medal = Utils.findRequiredViewAsType(source, R.id.iv_me_head_medal, "field 'iv_me_head_medal'", ImageView.class);
    target.ll_me_honor_ranking = Utils.findRequiredViewAsType(source, R.id.ll_me_honor_ranking, "field 'll_me_honor_ranking'", LinearLayout.class);
    target.tv_me_honor_ranking = Utils.findRequiredViewAsType(source, R.id.tv_me_honor_ranking, "field 'tv_me_honor_ranking'", TextView.class);
    target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
    target.iv_plus_icon = Utils.findRequiredViewAsType(source, R.id.iv_plus_icon, "field 'iv_plus_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.money_rl, "field 'moneyRl' and method 'onViewClicked'");
    target.moneyRl = Utils.castView(view, R.id.money_rl, "field 'moneyRl'", RelativeLayout.class);
    moneyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for the click only: the fragment gets no field, and the
    // reference lives solely in copyTvView and the similar fields of this binding.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fl, "method 'onViewClicked'");
    settingFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_fl, "method 'onViewClicked'");
    messageFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_ll, "method 'onViewClicked'");
    teamLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_ll, "method 'onViewClicked'");
    friendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taobao_ll, "method 'onViewClicked'");
    taobaoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jd_ll, "method 'onViewClicked'");
    jdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinduoduo_ll, "method 'onViewClicked'");
    pinduoduoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wph_ll, "method 'onViewClicked'");
    wphLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_tv, "method 'onViewClicked'");
    tabTvView = view;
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
    MeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeated unbind() throws instead of touching already
    // cleared fields.
    this.target = null;

    target.ivMeHead = null;
    target.nameTv = null;
    target.codeTv = null;
    target.unbind_wx_tv = null;
    target.setWxTv = null;
    target.sumMoneyTv = null;
    target.withdrawMoneyTv = null;
    target.rv = null;
    target.view_msg_remind = null;
    target.tvToday = null;
    target.tvMonth = null;
    target.iv_me_head_medal = null;
    target.ll_me_honor_ranking = null;
    target.tv_me_honor_ranking = null;
    target.tv_plus_area = null;
    target.iv_plus_icon = null;
    target.moneyRl = null;

    // This step reads only this binding's own view fields, so it does not depend on the fragment
    // fields just nulled. Skipping it would leave each listener holding the fragment it captured
    // in the constructor.
    ivMeHeadView.setOnClickListener(null);
    ivMeHeadView = null;
    unbindWxTvView.setOnClickListener(null);
    unbindWxTvView = null;
    setWxTvView.setOnClickListener(null);
    setWxTvView = null;
    moneyRlView.setOnClickListener(null);
    moneyRlView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    settingFlView.setOnClickListener(null);
    settingFlView = null;
    messageFlView.setOnClickListener(null);
    messageFlView = null;
    teamLlView.setOnClickListener(null);
    teamLlView = null;
    friendLlView.setOnClickListener(null);
    friendLlView = null;
    taobaoLlView.setOnClickListener(null);
    taobaoLlView = null;
    jdLlView.setOnClickListener(null);
    jdLlView = null;
    pinduoduoLlView.setOnClickListener(null);
    pinduoduoLlView = null;
    wphLlView.setOnClickListener(null);
    wphLlView = null;
    tabTvView.setOnClickListener(null);
    tabTvView = null;
  }
}
