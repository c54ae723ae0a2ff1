/*
 * Butter Knife binding for MyWalletActivity: the constructor fills the eight TextView fields from
 * the root view and gives four views a debounced click listener that passes the clicked view to
 * onClick, where the view id picks the action. unbind nulls every field and removes those four
 * listeners, and throws if called twice.
 */
package com.obdelia.grapebuy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * The four click targets, kept so unbind can detach their listeners.
     */
    private View viewWithdrawBtn;
    private View viewIncomeDetail;
    private View viewWithdrawDetail;
    private View viewBack;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        // findRequiredView throws if the id is absent and castView then checks the type, so a
        // click target that is also a field is looked up only once.
        view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onClick'");
        target.mWithdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
        viewWithdrawBtn = view;
        // DebouncingOnClickListener ignores any debounced click that arrives before its posted
        // re-enable runs, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.myMonetTv = Utils.findRequiredViewAsType(source, R.id.my_money_tv, "field 'myMonetTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.income_detail_tv, "field 'mIcomeDeatilTv' and method 'onClick'");
        target.mIcomeDeatilTv = Utils.castView(view, R.id.income_detail_tv, "field 'mIcomeDeatilTv'", TextView.class);
        viewIncomeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPassiveMoneyTv = Utils.findRequiredViewAsType(source, R.id.passive_money, "field 'mPassiveMoneyTv'", TextView.class);
        target.mWithdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'mWithdrawMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.withdraw_detail_tv, "field 'mWithDrawDetailTv' and method 'onClick'");
        target.mWithDrawDetailTv = Utils.castView(view, R.id.withdraw_detail_tv, "field 'mWithDrawDetailTv'", TextView.class);
        viewWithdrawDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sum_money_tv, "field 'mSumMoneyTv'", TextView.class);

        // The back button has no field; it only feeds onClick, whose btn_back case calls
        // onBackPressed.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBack = view;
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
        MyWalletActivity target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyTv = null;
        target.mWithdrawBtn = null;
        target.myMonetTv = null;
        target.mIcomeDeatilTv = null;
        target.mPassiveMoneyTv = null;
        target.mWithdrawMoneyTv = null;
        target.mWithDrawDetailTv = null;
        target.mSumMoneyTv = null;

        // Removing the listeners drops their references to the final target, so the views no
        // longer keep the activity reachable.
        viewWithdrawBtn.setOnClickListener(null);
        viewWithdrawBtn = null;
        viewIncomeDetail.setOnClickListener(null);
        viewIncomeDetail = null;
        viewWithdrawDetail.setOnClickListener(null);
        viewWithdrawDetail = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
