/*
 * Binds SuperRebateDetailActivity's refresh layout, list, and money and ranking text views by id
 * from the root view. It also sends taps on the ll_super_detail_money container to the activity's
 * onClick. The activity has no field for that container; only this class keeps it, in
 * detailMoneyView, so that unbind can detach the listener. Each lookup throws if its id is missing
 * or the view has another type, and unbind may run only once.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperRebateDetailActivity_ViewBinding implements Unbinder {
    private SuperRebateDetailActivity target;

    /**
     * The only reference to the clickable container, since the activity has no field for it.
     */
    private View detailMoneyView;

    @UiThread
    public SuperRebateDetailActivity_ViewBinding(SuperRebateDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperRebateDetailActivity_ViewBinding(final SuperRebateDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.tv_super_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_super_detail_money, "field 'tv_super_detail_money'", TextView.class);
        target.tv_super_rebate_ranking = Utils.findRequiredViewAsType(source, R.id.tv_super_rebate_ranking, "field 'tv_super_rebate_ranking'", TextView.class);
        target.super_money_tv1 = Utils.findRequiredViewAsType(source, R.id.super_money_tv1, "field 'super_money_tv1'", TextView.class);
        target.super_money_tv2 = Utils.findRequiredViewAsType(source, R.id.super_money_tv2, "field 'super_money_tv2'", TextView.class);
        target.super_money_tv3 = Utils.findRequiredViewAsType(source, R.id.super_money_tv3, "field 'super_money_tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_super_detail_money, "method 'onClick'");
        detailMoneyView = view;
        // Debounced listener that passes the tapped view on, so the activity's onClick receives
        // the container itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperRebateDetailActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRv = null;
        target.tv_super_detail_money = null;
        target.tv_super_rebate_ranking = null;
        target.super_money_tv1 = null;
        target.super_money_tv2 = null;
        target.super_money_tv3 = null;

        // Removes the listener that captures the activity; after this the binding holds no views.
        detailMoneyView.setOnClickListener(null);
        detailMoneyView = null;
    }
}
