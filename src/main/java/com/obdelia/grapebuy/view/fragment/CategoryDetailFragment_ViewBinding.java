/*
 * Connects a CategoryDetailFragment to its view tree. The constructor looks up five required views
 * by id, stores them in the fragment's fields, and wires the back button to target.back() through
 * a debounced click listener. unbind() may run only once; it clears those fields and the listener
 * so the views stop holding the fragment.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  /**
   * Kept so unbind() can remove the click listener set on the back button.
   */
  private View view7f090084;

  @UiThread
  public CategoryDetailFragment_ViewBinding(final CategoryDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout change fails here rather than later.
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.tlSearchFilter = Utils.findRequiredViewAsType(source, R.id.tl_search_result_filter, "field 'tlSearchFilter'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_result_container, "field 'flContainer'", FrameLayout.class);
    target.mSrlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'", SmartRefreshLayout.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailFragment target = this.target;
    // A second unbind() call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.tlSearchFilter = null;
    target.flContainer = null;
    target.mSrlSearch = null;
    target.segment = null;

    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
