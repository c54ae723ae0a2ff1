/*
 * Binds six view fields of a MyTeamMedalMemberActivity to views looked up by id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any root passed in. unbind may run only once, because a second
 * call throws.
 */
package com.obdelia.grapebuy.view.activity;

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

public class MyTeamMedalMemberActivity_ViewBinding implements Unbinder {
  private MyTeamMedalMemberActivity target;

  @UiThread
  public MyTeamMedalMemberActivity_ViewBinding(MyTeamMedalMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamMedalMemberActivity_ViewBinding(MyTeamMedalMemberActivity target, View source) {
    this.target = target;

    // Each required lookup throws an error naming the field if the id is absent from the source
    // hierarchy or the view has another type, so the layout must hold all six ids, including
    // imageView14.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.ll_medal_member = Utils.findRequiredViewAsType(source, R.id.ll_medal_member, "field 'll_medal_member'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView'", ImageView.class);
    target.tv_add_number_title = Utils.findRequiredViewAsType(source, R.id.tv_add_number_title, "field 'tv_add_number_title'", TextView.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamMedalMemberActivity target = this.target;
    // target is nulled before the fields are, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.ll_medal_member = null;
    target.imageView = null;
    target.tv_add_number_title = null;
    target.tv_add_number = null;
  }
}
