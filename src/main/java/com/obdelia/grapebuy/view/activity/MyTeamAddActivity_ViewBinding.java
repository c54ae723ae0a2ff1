/*
 * Puts the views of a MyTeamAddActivity layout into the activity's fields and clears them again.
 * The one-argument constructor searches under the window's decor view, and the two-argument one
 * searches under any given root. unbind may run only once, because a second call throws before
 * anything changes.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null after unbind, which marks the bindings as cleared.
   */
  private MyTeamAddActivity target;

  @UiThread
  public MyTeamAddActivity_ViewBinding(MyTeamAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamAddActivity_ViewBinding(MyTeamAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tv_add_number_title = Utils.findRequiredViewAsType(source, R.id.tv_add_number_title, "field 'tv_add_number_title'", TextView.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
    target.personalNum = Utils.findRequiredViewAsType(source, R.id.personal_num, "field 'personalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamAddActivity target = this.target;
    // Reading target into a local first lets the field be nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.mRefreshLayout = null;
    target.mRv = null;
    target.tv_add_number_title = null;
    target.tv_add_number = null;
    target.personalNum = null;
  }
}
