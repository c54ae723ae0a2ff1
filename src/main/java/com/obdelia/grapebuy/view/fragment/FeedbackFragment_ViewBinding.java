/*
 * Connects FeedbackFragment's three annotated view fields and its submit click handler to the
 * views under the given root view, and unbind reverses each of those assignments. The constructor
 * looks each view up by id and type, and taps on the submit button reach onClick through a
 * debouncing listener.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obdelia.grapebuy.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private FeedbackFragment target;

  /**
   * The submit button is kept so unbind can detach its click listener.
   */
  private View view7f09008a;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when a view is missing or has another type; the quoted text names the
    // field in that error.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", TextInputEditText.class);
    target.mRvFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.rv_feedback_phone, "field 'mRvFeedbackPhone'", RecyclerView.class);
    target.mTvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tv_photo_hint, "field 'mTvPhotoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onClick'");
    view7f09008a = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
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
    FeedbackFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvFeedbackPhone = null;
    target.mTvPhotoHint = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
