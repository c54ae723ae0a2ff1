/*
 * Connects SetWithPassActivity to its layout. The constructor finds the password EditText and the
 * confirm button in a source view, stores the field, and sends debounced clicks to onViewClicked.
 * unbind undoes both. The constructor must run before the activity touches withdrawPass, and
 * unbind may run only once.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class SetWithPassActivity_ViewBinding implements Unbinder {
  private SetWithPassActivity target;

  private View btnSureView;

  @UiThread
  public SetWithPassActivity_ViewBinding(SetWithPassActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWithPassActivity_ViewBinding(final SetWithPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText, and names the field in the
    // message.
    target.withdrawPass = Utils.findRequiredViewAsType(source, R.id.withdraw_pass, "field 'withdrawPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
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
    SetWithPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawPass = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
