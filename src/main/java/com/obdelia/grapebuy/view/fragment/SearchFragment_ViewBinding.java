/*
 * Generated ButterKnife binding for SearchFragment: the constructor fills six view fields from the
 * root view and attaches debouncing click listeners that call back, search and deleteHistory.
 * unbind nulls those fields and detaches the listeners. The tag groups, input and title that the
 * presenter gets through the fragment's getters are these bound fields, so they are null once
 * unbind has run.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null to mark the binding as cleared.
     */
    private SearchFragment target;

    private View viewBack;
    private View viewSearch;
    private View viewDelete;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the layout has no
        // view with that id or the view has another type.
        target.mToggleSwitchButton = Utils.findRequiredViewAsType(source, R.id.ts_search_tab, "field 'mToggleSwitchButton'", ToggleSwitch.class);
        target.etSerachContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSerachContent'", EditText.class);
        target.mTagHistoryGroup = Utils.findRequiredViewAsType(source, R.id.tag_history_group, "field 'mTagHistoryGroup'", TagGroup.class);
        target.mTagHotGroup = Utils.findRequiredViewAsType(source, R.id.tag_hot_group, "field 'mTagHotGroup'", TagGroup.class);
        target.tvHotSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_search_title, "field 'tvHotSearchTitle'", TextView.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
        View view;
        // The back button is bound even when the fragment hides it, because GONE does not remove
        // it from the layout.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        viewBack = view;
        // Debouncing drops a second click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search_ticket, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteHistory'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteHistory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // Calling unbind twice throws rather than failing later on the views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToggleSwitchButton = null;
        target.etSerachContent = null;
        target.mTagHistoryGroup = null;
        target.mTagHotGroup = null;
        target.tvHotSearchTitle = null;
        target.view = null;

        // Detaching the listeners releases the anonymous classes that capture the fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
