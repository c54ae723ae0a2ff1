/*
 * Binds NoticeIncomeActivity's list and refresh layout from a root view, by default the window's
 * decor view, and nulls both on unbind. Each lookup throws, naming the field, when its id is
 * missing or the view has another type. A second unbind throws because the target is already
 * cleared.
 */
package com.obdelia.grapebuy.view.activity.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeIncomeActivity_ViewBinding implements Unbinder {
  private NoticeIncomeActivity target;

  @UiThread
  public NoticeIncomeActivity_ViewBinding(NoticeIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeIncomeActivity_ViewBinding(final NoticeIncomeActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
