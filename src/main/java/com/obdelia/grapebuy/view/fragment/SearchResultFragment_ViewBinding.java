/*
 * Binds SearchResultFragment's views from an inflated source view into the fragment's fields and
 * sends taps on the back button to target.back(); unbind() later clears those fields and the
 * listener. The constructor must run on the UI thread before the fragment uses those fields, and
 * unbind() may run only once afterwards.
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

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    /**
     * Keeps the back button view so unbind() can remove the click listener it was given.
     */
    private View view7f090084;

    @UiThread
    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a view missing from source, or of a type other than the class
        // passed, fails the binding here instead of leaving a null field, and the quoted text
        // names the field in that error.
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.tlSearchFilter = Utils.findRequiredViewAsType(source, R.id.tl_search_result_filter, "field 'tlSearchFilter'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_result_container, "field 'flContainer'", FrameLayout.class);
        target.mSrlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'", SmartRefreshLayout.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'tabSegment'", QMUITabSegment.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        view7f090084 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps do not call back() several times.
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
        SearchResultFragment target = this.target;
        // A second unbind() throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchResult = null;
        target.tlSearchFilter = null;
        target.flContainer = null;
        target.mSrlSearch = null;
        target.tabSegment = null;

        view7f090084.setOnClickListener(null);
        view7f090084 = null;
    }
}
