/*
 * Looks up ten required views in PlusIntegralActivity's layout, assigns them to its fields and
 * clears them on unbind. No click listeners are registered, so binding is only field assignment.
 * The constructor must run once the content view exists, and unbind may run only once.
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

public class PlusIntegralActivity_ViewBinding implements Unbinder {
  private PlusIntegralActivity target;

  @UiThread
  public PlusIntegralActivity_ViewBinding(PlusIntegralActivity target) {
    // Searches from the window's decor view, which requires the activity's layout to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusIntegralActivity_ViewBinding(PlusIntegralActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with the field named in the message,
    // so a layout change that drops one of these ids fails at bind time.
    target.iv_plus_head = Utils.findRequiredViewAsType(source, R.id.iv_plus_head, "field 'iv_plus_head'", ImageView.class);
    target.plus_name_tv = Utils.findRequiredViewAsType(source, R.id.plus_name_tv, "field 'plus_name_tv'", TextView.class);
    target.tv_plus_id = Utils.findRequiredViewAsType(source, R.id.tv_plus_id, "field 'tv_plus_id'", TextView.class);
    // Field names and view ids differ here: llRanking and tvRanking come from the integral honor
    // ranking ids.
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_integral_honor_ranking, "field 'llRanking'", LinearLayout.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_integral_honor_ranking, "field 'tvRanking'", TextView.class);
    target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
    target.iv_plus_icon = Utils.findRequiredViewAsType(source, R.id.iv_plus_icon, "field 'iv_plus_icon'", ImageView.class);
    target.tv_plus_integral_time = Utils.findRequiredViewAsType(source, R.id.tv_plus_integral_time, "field 'tv_plus_integral_time'", TextView.class);
    target.refreshLayout_plus = Utils.findRequiredViewAsType(source, R.id.refreshLayout_plus, "field 'refreshLayout_plus'", SmartRefreshLayout.class);
    target.rv_plus = Utils.findRequiredViewAsType(source, R.id.rv_plus, "field 'rv_plus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusIntegralActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes any repeated unbind throw rather than succeed
    // silently.
    this.target = null;

    target.iv_plus_head = null;
    target.plus_name_tv = null;
    target.tv_plus_id = null;
    target.llRanking = null;
    target.tvRanking = null;
    target.tv_plus_area = null;
    target.iv_plus_icon = null;
    target.tv_plus_integral_time = null;
    target.refreshLayout_plus = null;
    target.rv_plus = null;
  }
}
