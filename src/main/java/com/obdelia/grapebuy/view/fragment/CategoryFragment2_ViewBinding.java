/*
 * Connects a CategoryFragment2 to its view tree. The constructor finds tv_search_content, rv_sort
 * and lin_fragment by id and stores them in the fragment's fields, then attaches debounced click
 * listeners that call clickSearch and clickMessage. unbind() may run once; it nulls the fields,
 * which the fragment's network callback checks, and removes both listeners.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class CategoryFragment2_ViewBinding implements Unbinder {
  private CategoryFragment2 target;

  /**
   * This view and view7f0901c8 are kept only so unbind() can clear their listeners.
   */
  private View view7f090482;

  private View view7f0901c8;

  @UiThread
  public CategoryFragment2_ViewBinding(final CategoryFragment2 target, View source) {
    this.target = target;

    View view;
    // The search text view is looked up once and serves both as the bound field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'clickSearch'");
    target.tvSearchContent = Utils.castView(view, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.linFragment = Utils.findRequiredViewAsType(source, R.id.lin_fragment, "field 'linFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_action_message, "method 'clickMessage'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment2 target = this.target;
    // Reached on a second unbind(), because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchContent = null;
    target.rvSort = null;
    target.linFragment = null;

    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
