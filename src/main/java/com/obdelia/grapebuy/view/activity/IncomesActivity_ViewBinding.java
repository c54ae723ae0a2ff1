/*
 * Butter Knife view binding for IncomesActivity: the constructor finds the tab segment and the
 * view pager by id under the given root view and stores them in the activity's fields, and unbind
 * nulls those fields again.
 */
package com.obdelia.grapebuy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class IncomesActivity_ViewBinding implements Unbinder {
    private IncomesActivity target;

    @UiThread
    public IncomesActivity_ViewBinding(IncomesActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomesActivity_ViewBinding(IncomesActivity target, View source) {
        this.target = target;

        target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", QMUITabSegment.class);
        target.mIncomeVp = Utils.findRequiredViewAsType(source, R.id.income_vp, "field 'mIncomeVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomesActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSegment = null;
        target.mIncomeVp = null;
    }
}
