/*
 * Connects LoginInviterFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that on unbind. The constructor finds each required view in source and casts
 * it onto the matching target field. It gives the back and inviter buttons debounced listeners
 * that call back() and onClick(view), and it keeps those two views so unbind can remove the
 * listeners later.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class LoginInviterFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value afterwards marks the binding as already released.
     */
    private LoginInviterFragment target;

    private View btnBackView;
    private View btnInviterView;

    @UiThread
    public LoginInviterFragment_ViewBinding(final LoginInviterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found in source, putting the description
        // string in the message, so a layout without btn_back fails here rather than later.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        btnBackView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.iv_inviter_head = Utils.findRequiredViewAsType(source, R.id.iv_inviter_head, "field 'iv_inviter_head'", ImageView.class);
        target.tv_inviter_name = Utils.findRequiredViewAsType(source, R.id.tv_inviter_name, "field 'tv_inviter_name'", TextView.class);
        target.tv_inviter_number = Utils.findRequiredViewAsType(source, R.id.tv_inviter_number, "field 'tv_inviter_number'", TextView.class);
        target.cl_inviter_container = Utils.findRequiredViewAsType(source, R.id.cl_inviter_container, "field 'cl_inviter_container'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_inviter, "field 'btn_inviter' and method 'onClick'");
        target.btn_inviter = Utils.castView(view, R.id.btn_inviter, "field 'btn_inviter'", Button.class);
        btnInviterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, which is what lets onClick check
                // view.getId().
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginInviterFragment target = this.target;
        // A second unbind fails fast here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.editText = null;
        target.iv_inviter_head = null;
        target.tv_inviter_name = null;
        target.tv_inviter_number = null;
        target.cl_inviter_container = null;
        target.btn_inviter = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnInviterView.setOnClickListener(null);
        btnInviterView = null;
    }
}
