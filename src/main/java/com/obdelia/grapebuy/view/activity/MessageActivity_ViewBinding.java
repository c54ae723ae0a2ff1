/*
 * Butter Knife binding for MessageActivity: the constructor fills the four view fields from the
 * root view and attaches debounced click listeners that call onClick for the delete button and
 * back for the back button. unbind nulls the fields and detaches both listeners, so it must be
 * called at most once.
 */
package com.obdelia.grapebuy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View viewMessageDelete;
    private View viewBack;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.cbMessageAll = Utils.findRequiredViewAsType(source, R.id.cb_message_all, "field 'cbMessageAll'", CheckBox.class);
        // The delete button is both a field and a click target, so it is looked up once and then
        // cast, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_message_delete, "field 'btnMessageDelete' and method 'onClick'");
        target.btnMessageDelete = Utils.castView(view, R.id.btn_message_delete, "field 'btnMessageDelete'", Button.class);
        viewMessageDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.flMessageMenu = Utils.findRequiredViewAsType(source, R.id.fl_message_menu, "field 'flMessageMenu'", FrameLayout.class);

        // The back button has a click handler but no field, so it is only looked up, not cast.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessage = null;
        target.cbMessageAll = null;
        target.btnMessageDelete = null;
        target.flMessageMenu = null;

        // The anonymous listeners hold the final target, so clearing them stops these views from
        // keeping the activity reachable.
        viewMessageDelete.setOnClickListener(null);
        viewMessageDelete = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
