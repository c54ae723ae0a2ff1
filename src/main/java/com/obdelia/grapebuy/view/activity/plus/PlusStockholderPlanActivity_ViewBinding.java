package com.obdelia.grapebuy.view.activity.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.widget.GradientProgressBar;

/**
 * Connects fifteen views of the stockholder plan screen to the fields of a
 * PlusStockholderPlanActivity and later releases them. The two-argument constructor looks up each
 * id under the given root, checks its class and assigns it. unbind detaches the activity and nulls
 * the same fields, after which the activity's response handler would find null views.
 */
public class PlusStockholderPlanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the binding as cleared.
     */
    private PlusStockholderPlanActivity target;

    @UiThread
    public PlusStockholderPlanActivity_ViewBinding(PlusStockholderPlanActivity target) {
        // Uses the window's decor view as lookup root, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlusStockholderPlanActivity_ViewBinding(PlusStockholderPlanActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is absent or of another
        // class.
        target.iv_plus_head = Utils.findRequiredViewAsType(source, R.id.iv_plus_head, "field 'iv_plus_head'", ImageView.class);
        target.plus_name_tv = Utils.findRequiredViewAsType(source, R.id.plus_name_tv, "field 'plus_name_tv'", TextView.class);
        target.tv_plus_id = Utils.findRequiredViewAsType(source, R.id.tv_plus_id, "field 'tv_plus_id'", TextView.class);
        target.tv_plus_area = Utils.findRequiredViewAsType(source, R.id.tv_plus_area, "field 'tv_plus_area'", TextView.class);
        target.iv_plus_icon = Utils.findRequiredViewAsType(source, R.id.iv_plus_icon, "field 'iv_plus_icon'", ImageView.class);
        target.tv_plus_stock1 = Utils.findRequiredViewAsType(source, R.id.tv_plus_stock1, "field 'tv_plus_stock1'", TextView.class);
        target.tv_plus_stock2 = Utils.findRequiredViewAsType(source, R.id.tv_plus_stock2, "field 'tv_plus_stock2'", TextView.class);
        target.cl_charge1 = Utils.findRequiredViewAsType(source, R.id.cl_charge1, "field 'cl_charge1'", ConstraintLayout.class);
        target.tv_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_charge1, "field 'tv_charge1'", TextView.class);
        // The progress bars must be the app's GradientProgressBar, since the activity calls
        // setMyProgress on them.
        target.gpb_charge1 = Utils.findRequiredViewAsType(source, R.id.gpb_charge1, "field 'gpb_charge1'", GradientProgressBar.class);
        target.tv_progress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tv_progress1'", TextView.class);
        target.cl_charge2 = Utils.findRequiredViewAsType(source, R.id.cl_charge2, "field 'cl_charge2'", ConstraintLayout.class);
        target.tv_charge2 = Utils.findRequiredViewAsType(source, R.id.tv_charge2, "field 'tv_charge2'", TextView.class);
        target.gpb_charge2 = Utils.findRequiredViewAsType(source, R.id.gpb_charge2, "field 'gpb_charge2'", GradientProgressBar.class);
        target.tv_progress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tv_progress2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlusStockholderPlanActivity target = this.target;
        // Guards against a second unbind; clearing target before the fields makes any repeat call
        // fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the two lists must stay in
        // step when views are added or removed.
        target.iv_plus_head = null;
        target.plus_name_tv = null;
        target.tv_plus_id = null;
        target.tv_plus_area = null;
        target.iv_plus_icon = null;
        target.tv_plus_stock1 = null;
        target.tv_plus_stock2 = null;
        target.cl_charge1 = null;
        target.tv_charge1 = null;
        target.gpb_charge1 = null;
        target.tv_progress1 = null;
        target.cl_charge2 = null;
        target.tv_charge2 = null;
        target.gpb_charge2 = null;
        target.tv_progress2 = null;
    }
}
