/*
 * Connects Message2Activity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one looks up each required view by id, stores it on the activity, and attaches
 * debounced listeners that call onClick for the delete button and back for the back button. unbind
 * may run once and clears the target, the fields and the listeners.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class Message2Activity_ViewBinding implements Unbinder {
  private Message2Activity target;

  private View btnMessageDeleteView;

  private View btnBackView;

  @UiThread
  public Message2Activity_ViewBinding(Message2Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Message2Activity_ViewBinding(final Message2Activity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.cbMessageAll = Utils.findRequiredViewAsType(source, R.id.cb_message_all, "field 'cbMessageAll'", CheckBox.class);
    // The delete button is both a field and a click source, so its view is also kept for removing
    // the listener later.
    view = Utils.findRequiredView(source, R.id.btn_message_delete, "field 'btnMessageDelete' and method 'onClick'");
    target.btnMessageDelete = Utils.castView(view, R.id.btn_message_delete, "field 'btnMessageDelete'", Button.class);
    btnMessageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.flMessageMenu = Utils.findRequiredViewAsType(source, R.id.fl_message_menu, "field 'flMessageMenu'", FrameLayout.class);
    // The back button has no field; its view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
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
    Message2Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.cbMessageAll = null;
    target.btnMessageDelete = null;
    target.flMessageMenu = null;

    btnMessageDeleteView.setOnClickListener(null);
    btnMessageDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
