/*
 * Puts the views of a MyTeamAdd15Activity layout into the activity's fields and clears them again.
 * The one-argument constructor looks the views up under the window's decor view, and the
 * two-argument one looks them up under any root it is given. unbind may run only once, because a
 * second call throws.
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

public class MyTeamAdd15Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null after unbind, which marks the bindings as cleared.
   */
  private MyTeamAdd15Activity target;

  @UiThread
  public MyTeamAdd15Activity_ViewBinding(MyTeamAdd15Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamAdd15Activity_ViewBinding(MyTeamAdd15Activity target, View source) {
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
    MyTeamAdd15Activity target = this.target;
    // A second unbind fails here, before any field is touched.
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
