/*
 * Binds the views of SetWxActivity. The two-argument constructor finds the edit text and the
 * clickable text view under the given root, stores them in the activity's fields, and routes taps
 * on the text view to the activity's onViewClicked. Each lookup throws if its id is missing or the
 * view has another type. unbind clears the fields and the listener, and may be called only once.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class SetWxActivity_ViewBinding implements Unbinder {
    private SetWxActivity target;

    /**
     * Kept here so unbind can still reach the clickable view after the activity's field has been
     * cleared.
     */
    private View setWxView;

    @UiThread
    public SetWxActivity_ViewBinding(SetWxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetWxActivity_ViewBinding(final SetWxActivity target, View source) {
        this.target = target;

        View view;
        target.wxEt = Utils.findRequiredViewAsType(source, R.id.wx_et, "field 'wxEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.set_wx, "field 'setWx' and method 'onViewClicked'");
        target.setWx = Utils.castView(view, R.id.set_wx, "field 'setWx'", TextView.class);
        setWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetWxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxEt = null;
        target.setWx = null;

        setWxView.setOnClickListener(null);
        setWxView = null;
    }
}
