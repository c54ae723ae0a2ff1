/*
 * Connects seven views of the dividend screen to the fields of a PlusStockholderDividendActivity
 * and later releases them. The two-argument constructor finds each view by resource id under a
 * given root and assigns it to the matching field. unbind clears the stored activity first and
 * then nulls every field, so the binding can be undone only once.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class PlusStockholderDividendActivity_ViewBinding implements Unbinder {
    private PlusStockholderDividendActivity target;

    @UiThread
    public PlusStockholderDividendActivity_ViewBinding(PlusStockholderDividendActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlusStockholderDividendActivity_ViewBinding(PlusStockholderDividendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception carrying the quoted field description if
        // the id is missing or the view is not of the given class.
        target.iv_plus_head = Utils.findRequiredViewAsType(source, R.id.iv_plus_head, "field 'iv_plus_head'", ImageView.class);
        target.plus_name_tv = Utils.findRequiredViewAsType(source, R.id.plus_name_tv, "field 'plus_name_tv'", TextView.class);
        target.tv_plus_id = Utils.findRequiredViewAsType(source, R.id.tv_plus_id, "field 'tv_plus_id'", TextView.class);
        // The field names differ from the layout ids here: llRanking and tvRanking come from the
        // integral-honor-ranking ids.
        target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_integral_honor_ranking, "field 'llRanking'", LinearLayout.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_integral_honor_ranking, "field 'tvRanking'", TextView.class);
        target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
        target.tv_plus_task = Utils.findRequiredViewAsType(source, R.id.tv_plus_task, "field 'tv_plus_task'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlusStockholderDividendActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_plus_head = null;
        target.plus_name_tv = null;
        target.tv_plus_id = null;
        target.llRanking = null;
        target.tvRanking = null;
        target.tv_plus_area = null;
        target.tv_plus_task = null;
    }
}
