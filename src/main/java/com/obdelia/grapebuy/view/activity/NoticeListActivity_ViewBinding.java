/*
 * Looks up the refresh layout and RecyclerView of NoticeListActivity and stores them in its
 * fields; both lookups throw if the view is missing or has the wrong type. unbind nulls the fields
 * and clears the target, and throws if it is called a second time.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // With no root given, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
  }
}
