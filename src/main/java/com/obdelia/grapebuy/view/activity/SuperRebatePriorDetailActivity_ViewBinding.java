/*
 * Looks up the three views SuperRebatePriorDetailActivity uses in a root view and stores them in
 * its fields, then nulls those fields on unbind. The one-argument constructor uses the window's
 * decor view as that root. Unbind may run only once, since a second call finds the target already
 * cleared and throws.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperRebatePriorDetailActivity_ViewBinding implements Unbinder {
  private SuperRebatePriorDetailActivity target;

  @UiThread
  public SuperRebatePriorDetailActivity_ViewBinding(SuperRebatePriorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRebatePriorDetailActivity_ViewBinding(final SuperRebatePriorDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tv_super_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_super_detail_money, "field 'tv_super_detail_money'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRebatePriorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.mRv = null;
    target.tv_super_detail_money = null;
    target.mRefreshLayout = null;
  }
}
