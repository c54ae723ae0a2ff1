/*
 * Binds thirteen required views of PlusMeActivity's layout into its fields and nulls them again in
 * unbind. These cover the profile header, the ranking row, the earnings texts and a refreshable
 * list. No listeners are registered. The constructor must run after the content view is set, and
 * unbind is valid only once.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlusMeActivity_ViewBinding implements Unbinder {
  private PlusMeActivity target;

  @UiThread
  public PlusMeActivity_ViewBinding(PlusMeActivity target) {
    // The decor view is the search root, so the layout must be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusMeActivity_ViewBinding(PlusMeActivity target, View source) {
    this.target = target;

    // Lookups throw on a missing id or a wrong view class, so removing any of these ids from the
    // layout makes binding fail for the whole screen.
    target.iv_plus_head = Utils.findRequiredViewAsType(source, R.id.iv_plus_head, "field 'iv_plus_head'", ImageView.class);
    target.plus_name_tv = Utils.findRequiredViewAsType(source, R.id.plus_name_tv, "field 'plus_name_tv'", TextView.class);
    target.tv_plus_id = Utils.findRequiredViewAsType(source, R.id.tv_plus_id, "field 'tv_plus_id'", TextView.class);
    target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
    // llRanking and tvRanking are bound from the integral honor ranking ids, not from ids matching
    // their names.
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_integral_honor_ranking, "field 'llRanking'", LinearLayout.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_integral_honor_ranking, "field 'tvRanking'", TextView.class);
    target.iv_plus_icon = Utils.findRequiredViewAsType(source, R.id.iv_plus_icon, "field 'iv_plus_icon'", ImageView.class);
    target.tv_plus_all_earnings = Utils.findRequiredViewAsType(source, R.id.tv_plus_all_earnings, "field 'tv_plus_all_earnings'", TextView.class);
    target.tv_plus_me_1 = Utils.findRequiredViewAsType(source, R.id.tv_plus_me_1, "field 'tv_plus_me_1'", TextView.class);
    target.tv_plus_me_2 = Utils.findRequiredViewAsType(source, R.id.tv_plus_me_2, "field 'tv_plus_me_2'", TextView.class);
    target.tv_plus_me_item3 = Utils.findRequiredViewAsType(source, R.id.tv_plus_me_item3, "field 'tv_plus_me_item3'", TextView.class);
    target.refreshLayout_plus = Utils.findRequiredViewAsType(source, R.id.refreshLayout_plus, "field 'refreshLayout_plus'", SmartRefreshLayout.class);
    target.rv_plus = Utils.findRequiredViewAsType(source, R.id.rv_plus, "field 'rv_plus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusMeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, any further unbind call throws because target is already null.
    this.target = null;

    target.iv_plus_head = null;
    target.plus_name_tv = null;
    target.tv_plus_id = null;
    target.tv_plus_area = null;
    target.llRanking = null;
    target.tvRanking = null;
    target.iv_plus_icon = null;
    target.tv_plus_all_earnings = null;
    target.tv_plus_me_1 = null;
    target.tv_plus_me_2 = null;
    target.tv_plus_me_item3 = null;
    target.refreshLayout_plus = null;
    target.rv_plus = null;
  }
}
