/*
 * Wires a TaskFragment to its inflated layout: the constructor looks up every widget by resource
 * id under the given root view, stores each one in the matching fragment field, and routes taps on
 * eleven of them to the fragment's single onViewClicked(View). The eleven tappable views are also
 * kept in this object's own fields so that unbind() can detach their listeners later. The expected
 * order is construct once after the layout exists, then call unbind() exactly once when the
 * fragment's views go away; a second unbind() throws.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.widget.GradientProgressBar;

/**
 * Holds the fragment while bound; a null target marks this binding as already released, which
 * unbind() checks to refuse a repeat call.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(), so it is non-null only between
   * those two calls.
   */
  private TaskFragment target;

  /**
   * Each of these View fields is a tappable view that has a listener attached. It is kept here,
   * separately from the fragment's typed field, so unbind() can still reach the view after it has
   * nulled the fragment's fields.
   */
  private View moneyRlView;

  private View ivChargeLogoView;

  private View ivProgress1View;

  private View ivProgress2View;

  private View ivProgress3View;

  private View rlUnlockTaskView;

  private View ivInviteView;

  private View llBlackboard1View;

  private View llBlackboard2View;

  private View copyTvView;

  private View llTaskBlackboardView;

  /**
   * Must run on the main thread, because it touches views and sets listeners. Any id missing from
   * source, or any view of the wrong class, throws an IllegalStateException naming the field or
   * method in the quoted text, so the layout and the fragment's field types must stay in step.
   */
  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view under source and casts it to the given class in one
    // step. Plain display widgets that need no listener are bound this way.
    target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.ll_nike_medal = Utils.findRequiredViewAsType(source, R.id.ll_nike_medal, "field 'll_nike_medal'", LinearLayout.class);
    target.iv_nike_medal = Utils.findRequiredViewAsType(source, R.id.iv_nike_medal, "field 'iv_nike_medal'", ImageView.class);
    target.tv_nike_medal = Utils.findRequiredViewAsType(source, R.id.tv_nike_medal, "field 'tv_nike_medal'", TextView.class);
    target.tv_unbind_integral = Utils.findRequiredViewAsType(source, R.id.tv_unbind_integral, "field 'tv_unbind_integral'", TextView.class);
    // Tappable views are found untyped first, so that the same reference can be cast for the
    // fragment field and also kept for unbind(). The text names both the field and the method, so
    // an error message points at either.
    View view = Utils.findRequiredView(source, R.id.money_rl, "field 'moneyRl' and method 'onViewClicked'");
    // castView fails if money_rl in the layout is not an ImageView, even though the listener
    // itself would accept any View.
    target.moneyRl = Utils.castView(view, R.id.money_rl, "field 'moneyRl'", ImageView.class);
    // Kept so unbind() can remove this listener; without it, the view would keep a reference
    // through the anonymous listener to the captured fragment.
    moneyRlView = view;
    // The debouncing listener drops taps that arrive before its re-enable step has run on the main
    // thread, so a quick double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view forwards to the same handler with itself as p0. onViewClicked must
        // therefore branch on the view's id: for example, tapping iv_progress2 passes that
        // ImageView, whose id is R.id.iv_progress2.
        target.onViewClicked(p0);
      }
    });
    target.tv_main_task_info = Utils.findRequiredViewAsType(source, R.id.tv_main_task_info, "field 'tv_main_task_info'", TextView.class);
    target.tv_main_task_pro = Utils.findRequiredViewAsType(source, R.id.tv_main_task_pro, "field 'tv_main_task_pro'", TextView.class);
    target.gpb_main_task = Utils.findRequiredViewAsType(source, R.id.gpb_main_task, "field 'gpb_main_task'", GradientProgressBar.class);
    target.ll_charge_all = Utils.findRequiredViewAsType(source, R.id.ll_charge_all, "field 'll_charge_all'", LinearLayout.class);
    target.iv_charge_title_icon = Utils.findRequiredViewAsType(source, R.id.iv_charge_title_icon, "field 'iv_charge_title_icon'", ImageView.class);
    target.tv_charge_title = Utils.findRequiredViewAsType(source, R.id.tv_charge_title, "field 'tv_charge_title'", TextView.class);
    target.tv_charge_title_info = Utils.findRequiredViewAsType(source, R.id.tv_charge_title_info, "field 'tv_charge_title_info'", TextView.class);
    // Same pattern as money_rl: a required lookup, a cast to ImageView for the fragment field, the
    // reference kept for unbind(), then a debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_charge_logo, "field 'iv_charge_logo' and method 'onViewClicked'");
    target.iv_charge_logo = Utils.castView(view, R.id.iv_charge_logo, "field 'iv_charge_logo'", ImageView.class);
    ivChargeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three charge rows from here on repeat one structure, each with a container, a title, a
    // GradientProgressBar, a progress text and a tappable icon, distinguished only by the suffix
    // 1, 2 or 3.
    target.cl_charge1 = Utils.findRequiredViewAsType(source, R.id.cl_charge1, "field 'cl_charge1'", ConstraintLayout.class);
    target.tv_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_charge1, "field 'tv_charge1'", TextView.class);
    target.gpb_charge1 = Utils.findRequiredViewAsType(source, R.id.gpb_charge1, "field 'gpb_charge1'", GradientProgressBar.class);
    target.tv_progress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tv_progress1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress1, "field 'iv_progress1' and method 'onViewClicked'");
    target.iv_progress1 = Utils.castView(view, R.id.iv_progress1, "field 'iv_progress1'", ImageView.class);
    ivProgress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_charge2 = Utils.findRequiredViewAsType(source, R.id.cl_charge2, "field 'cl_charge2'", ConstraintLayout.class);
    target.tv_charge2 = Utils.findRequiredViewAsType(source, R.id.tv_charge2, "field 'tv_charge2'", TextView.class);
    target.gpb_charge2 = Utils.findRequiredViewAsType(source, R.id.gpb_charge2, "field 'gpb_charge2'", GradientProgressBar.class);
    target.tv_progress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tv_progress2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress2, "field 'iv_progress2' and method 'onViewClicked'");
    target.iv_progress2 = Utils.castView(view, R.id.iv_progress2, "field 'iv_progress2'", ImageView.class);
    ivProgress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_charge3 = Utils.findRequiredViewAsType(source, R.id.cl_charge3, "field 'cl_charge3'", ConstraintLayout.class);
    target.tv_charge3 = Utils.findRequiredViewAsType(source, R.id.tv_charge3, "field 'tv_charge3'", TextView.class);
    target.gpb_charge3 = Utils.findRequiredViewAsType(source, R.id.gpb_charge3, "field 'gpb_charge3'", GradientProgressBar.class);
    target.tv_progress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'tv_progress3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress3, "field 'iv_progress3' and method 'onViewClicked'");
    target.iv_progress3 = Utils.castView(view, R.id.iv_progress3, "field 'iv_progress3'", ImageView.class);
    ivProgress3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_unlock_task = Utils.findRequiredViewAsType(source, R.id.tv_unlock_task, "field 'tv_unlock_task'", TextView.class);
    // Here the whole RelativeLayout row is tappable, not just an icon inside it, so a tap anywhere
    // in the row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_unlock_task, "field 'rl_unlock_task' and method 'onViewClicked'");
    target.rl_unlock_task = Utils.castView(view, R.id.rl_unlock_task, "field 'rl_unlock_task'", RelativeLayout.class);
    rlUnlockTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_side_task = Utils.findRequiredViewAsType(source, R.id.cl_side_task, "field 'cl_side_task'", ConstraintLayout.class);
    target.cl_invite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'cl_invite'", ConstraintLayout.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_invite_progress = Utils.findRequiredViewAsType(source, R.id.tv_invite_progress, "field 'tv_invite_progress'", TextView.class);
    target.tv_invite_introduce = Utils.findRequiredViewAsType(source, R.id.tv_invite_introduce, "field 'tv_invite_introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'iv_invite' and method 'onViewClicked'");
    target.iv_invite = Utils.castView(view, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_blackboard_all = Utils.findRequiredViewAsType(source, R.id.ll_blackboard_all, "field 'll_blackboard_all'", LinearLayout.class);
    // Both blackboard rows are tappable containers; their title and message text views are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.ll_blackboard1, "field 'll_blackboard1' and method 'onViewClicked'");
    target.ll_blackboard1 = Utils.castView(view, R.id.ll_blackboard1, "field 'll_blackboard1'", LinearLayout.class);
    llBlackboard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_blackboard_title1 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_title1, "field 'tv_blackboard_title1'", TextView.class);
    target.tv_blackboard_msg1 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_msg1, "field 'tv_blackboard_msg1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_blackboard2, "field 'll_blackboard2' and method 'onViewClicked'");
    target.ll_blackboard2 = Utils.castView(view, R.id.ll_blackboard2, "field 'll_blackboard2'", LinearLayout.class);
    llBlackboard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_blackboard_title2 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_title2, "field 'tv_blackboard_title2'", TextView.class);
    target.tv_blackboard_msg2 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_msg2, "field 'tv_blackboard_msg2'", TextView.class);
    // copy_tv has a listener but no fragment field, so the fragment can reach this view only
    // through the p0 argument of onViewClicked. The error text therefore names only the method.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_task_blackboard is likewise handled only through clicks; its reference is kept in
    // llTaskBlackboardView for unbind() and nowhere else.
    view = Utils.findRequiredView(source, R.id.ll_task_blackboard, "method 'onViewClicked'");
    llTaskBlackboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fragment fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of this method can
    // still reach the fragment after the binding has been marked released.
    TaskFragment target = this.target;
    // A second call throws here instead of silently doing nothing, because the first call has
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls every fragment field that the constructor set, so the fragment no longer holds widgets
    // from the old layout; any fragment code that runs afterwards must expect these fields to be
    // null.
    target.ivMeHead = null;
    target.nameTv = null;
    target.codeTv = null;
    target.ll_nike_medal = null;
    target.iv_nike_medal = null;
    target.tv_nike_medal = null;
    target.tv_unbind_integral = null;
    target.moneyRl = null;
    target.tv_main_task_info = null;
    target.tv_main_task_pro = null;
    target.gpb_main_task = null;
    target.ll_charge_all = null;
    target.iv_charge_title_icon = null;
    target.tv_charge_title = null;
    target.tv_charge_title_info = null;
    target.iv_charge_logo = null;
    target.cl_charge1 = null;
    target.tv_charge1 = null;
    target.gpb_charge1 = null;
    target.tv_progress1 = null;
    target.iv_progress1 = null;
    target.cl_charge2 = null;
    target.tv_charge2 = null;
    target.gpb_charge2 = null;
    target.tv_progress2 = null;
    target.iv_progress2 = null;
    target.cl_charge3 = null;
    target.tv_charge3 = null;
    target.gpb_charge3 = null;
    target.tv_progress3 = null;
    target.iv_progress3 = null;
    target.tv_unlock_task = null;
    target.rl_unlock_task = null;
    target.cl_side_task = null;
    target.cl_invite = null;
    target.tv_invite = null;
    target.tv_invite_progress = null;
    target.tv_invite_introduce = null;
    target.iv_invite = null;
    target.ll_blackboard_all = null;
    target.ll_blackboard1 = null;
    target.tv_blackboard_title1 = null;
    target.tv_blackboard_msg1 = null;
    target.ll_blackboard2 = null;
    target.tv_blackboard_title2 = null;
    target.tv_blackboard_msg2 = null;

    // Removing each listener breaks the path from the view to the anonymous listener to the
    // captured fragment; nulling the field then drops this object's own reference to the view.
    moneyRlView.setOnClickListener(null);
    moneyRlView = null;
    ivChargeLogoView.setOnClickListener(null);
    ivChargeLogoView = null;
    ivProgress1View.setOnClickListener(null);
    ivProgress1View = null;
    ivProgress2View.setOnClickListener(null);
    ivProgress2View = null;
    ivProgress3View.setOnClickListener(null);
    ivProgress3View = null;
    rlUnlockTaskView.setOnClickListener(null);
    rlUnlockTaskView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    llBlackboard1View.setOnClickListener(null);
    llBlackboard1View = null;
    llBlackboard2View.setOnClickListener(null);
    llBlackboard2View = null;
    // copy_tv and ll_task_blackboard are released only here, because the fragment has no fields
    // for them to clear above.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    // This is the last of the eleven listeners set in the constructor. A view that gets a listener
    // in the constructor needs a matching pair of lines here.
    llTaskBlackboardView.setOnClickListener(null);
    llTaskBlackboardView = null;
  }
}
