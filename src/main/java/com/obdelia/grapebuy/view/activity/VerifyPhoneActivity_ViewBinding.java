/*
 * Binds phone_et into phoneEt and routes clicks on the next button to next(), using debounced
 * clicks. unbind clears the field and the listener, and it throws if the bindings were already
 * cleared.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    private VerifyPhoneActivity target;

    /**
     * The next button has no field in the activity, so its view is kept only so unbind can remove
     * its listener.
     */
    private View nextView;

    @UiThread
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;

        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;

        // Removing the listener drops the reference it holds to the activity, so the view no
        // longer keeps it alive.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
