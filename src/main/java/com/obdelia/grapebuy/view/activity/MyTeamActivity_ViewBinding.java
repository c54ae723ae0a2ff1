/*
 * Links MyTeamActivity's view fields to views in the layout and attaches three click handlers that
 * all call target.back. unbind nulls those fields and removes the listeners, after which a second
 * unbind throws. The header, search box, tab bar and list are all looked up under the given source
 * view.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View btnBackView;
  private View llTeamAddTodayView;
  private View llTeamAddWeekView;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_myteam, "field 'tabSegment'", QMUITabSegment.class);
    target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myLevel = Utils.findRequiredViewAsType(source, R.id.my_level, "field 'myLevel'", TextView.class);
    target.mSumPeopleTv = Utils.findRequiredViewAsType(source, R.id.sum_people_tv, "field 'mSumPeopleTv'", TextView.class);
    target.et_team_search = Utils.findRequiredViewAsType(source, R.id.et_team_search, "field 'et_team_search'", EditText.class);
    target.tv_team_4 = Utils.findRequiredViewAsType(source, R.id.tv_team_4, "field 'tv_team_4'", TextView.class);
    target.tvFanAllCount = Utils.findRequiredViewAsType(source, R.id.tv_fan_all_count, "field 'tvFanAllCount'", TextView.class);
    target.tv_all_number = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tv_all_number'", TextView.class);
    target.avartIv = Utils.findRequiredViewAsType(source, R.id.avart_iv, "field 'avartIv'", ImageView.class);
    target.iv_me_head_medal = Utils.findRequiredViewAsType(source, R.id.iv_me_head_medal, "field 'iv_me_head_medal'", ImageView.class);
    // All three views route to the same back(View) method, so back must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps double
    // taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_add_today, "method 'back'");
    llTeamAddTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_add_week, "method 'back'");
    llTeamAddWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.tabSegment = null;
    target.myIcon = null;
    target.nameTv = null;
    target.myId = null;
    target.myName = null;
    target.myLevel = null;
    target.mSumPeopleTv = null;
    target.et_team_search = null;
    target.tv_team_4 = null;
    target.tvFanAllCount = null;
    target.tv_all_number = null;
    target.avartIv = null;
    target.iv_me_head_medal = null;

    // Detaching the listeners stops them from holding the unbound activity through these views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llTeamAddTodayView.setOnClickListener(null);
    llTeamAddTodayView = null;
    llTeamAddWeekView.setOnClickListener(null);
    llTeamAddWeekView = null;
  }
}
