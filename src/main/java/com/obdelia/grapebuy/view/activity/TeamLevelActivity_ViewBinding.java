/*
 * Binds the views of the TeamLevelActivity layout into the activity's fields and attaches its
 * click handlers. Binding happens in the constructor, and unbind reverses it. Each id is looked up
 * under the source view as a required view. All three segment tabs share one handler, setSegment,
 * which receives the clicked view so it can tell them apart. unbind nulls every bound field and
 * removes every listener, and it may be called only once per instance.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;

public class TeamLevelActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields; it is set to null once unbind runs, which
     * marks the bindings as cleared.
     */
    private TeamLevelActivity target;

    /**
     * These views are stored only so unbind can detach the click listeners set on them.
     */
    private View segment1View;
    private View segment2View;
    private View segment3View;
    private View backView;
    private View copyView;

    @UiThread
    public TeamLevelActivity_ViewBinding(TeamLevelActivity target) {
        // Binds against the activity's whole window by using its decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamLevelActivity_ViewBinding(final TeamLevelActivity target, View source) {
        this.target = target;

        target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", ImageView.class);
        target.iv_me_head_medal = Utils.findRequiredViewAsType(source, R.id.iv_me_head_medal, "field 'iv_me_head_medal'", ImageView.class);
        target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
        target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
        target.tv_accumulated_income = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tv_accumulated_income'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
        target.personalNum2 = Utils.findRequiredViewAsType(source, R.id.personal_num2, "field 'personalNum2'", TextView.class);
        // The segment view both fills a field and gets a listener, so it is found once and then
        // cast, rather than looked up twice.
        View view = Utils.findRequiredView(source, R.id.tv_segment1, "field 'tv_segment1' and method 'setSegment'");
        target.tv_segment1 = Utils.castView(view, R.id.tv_segment1, "field 'tv_segment1'", TextView.class);
        segment1View = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap triggers setSegment
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed through, which is how setSegment tells
                // tv_segment1, tv_segment2 and tv_segment3 apart.
                target.setSegment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_segment2, "field 'tv_segment2' and method 'setSegment'");
        target.tv_segment2 = Utils.castView(view, R.id.tv_segment2, "field 'tv_segment2'", TextView.class);
        segment2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSegment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_segment3, "field 'tv_segment3' and method 'setSegment'");
        target.tv_segment3 = Utils.castView(view, R.id.tv_segment3, "field 'tv_segment3'", TextView.class);
        segment3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSegment(p0);
            }
        });
        target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'buyNumTv'", TextView.class);
        target.personlNum = Utils.findRequiredViewAsType(source, R.id.personl_num, "field 'personlNum'", TextView.class);
        target.person_num_indirect = Utils.findRequiredViewAsType(source, R.id.person_num_indirect, "field 'person_num_indirect'", TextView.class);
        target.personalNum = Utils.findRequiredViewAsType(source, R.id.personal_num, "field 'personalNum'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", QMUIObservableScrollView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.time_tv_register = Utils.findRequiredViewAsType(source, R.id.time_tv_register, "field 'time_tv_register'", TextView.class);
        target.wxLL = Utils.findRequiredViewAsType(source, R.id.wx_ll, "field 'wxLL'", LinearLayout.class);
        target.myWx = Utils.findRequiredViewAsType(source, R.id.my_wx, "field 'myWx'", TextView.class);
        // The back and copy buttons are not stored in activity fields, so their views are kept
        // here only to remove their listeners later.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_tv, "method 'copy'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamLevelActivity target = this.target;
        // A second unbind fails with a clear message instead of a null dereference further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later call to unbind takes the exception path
        // above.
        this.target = null;

        target.myIcon = null;
        target.iv_me_head_medal = null;
        target.myName = null;
        target.myId = null;
        target.tv_accumulated_income = null;
        target.mRv = null;
        target.toolbarLl = null;
        target.personalNum2 = null;
        target.tv_segment1 = null;
        target.tv_segment2 = null;
        target.tv_segment3 = null;
        target.buyNumTv = null;
        target.personlNum = null;
        target.person_num_indirect = null;
        target.personalNum = null;
        target.scrollView = null;
        target.contentLl = null;
        target.timeTv = null;
        target.time_tv_register = null;
        target.wxLL = null;
        target.myWx = null;

        // The anonymous listeners capture target, so removing them stops these views from holding
        // on to the activity after unbinding.
        segment1View.setOnClickListener(null);
        segment1View = null;
        segment2View.setOnClickListener(null);
        segment2View = null;
        segment3View.setOnClickListener(null);
        segment3View = null;
        backView.setOnClickListener(null);
        backView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
