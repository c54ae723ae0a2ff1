/*
 * Connects a MeFragment to the views under a given root view. The constructor looks up each
 * required view by id, stores most of them in the fragment's fields, and attaches click listeners
 * that forward taps to the fragment's handler methods. Every view that gets a listener is also
 * kept in a field here so that unbind can detach it later. unbind clears the fragment's view
 * fields and all listeners, and a second call throws.
 */
package com.obdelia.grapebuy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MeFragment target;

  /**
   * This and the other View fields below exist only so unbind can remove the click listeners it
   * attached.
   */
  private View ivHeadView;

  private View btnMeRightView;

  private View llMeTotalMoneyView;

  private View llMeReturnMoneyView;

  private View llMePutForwardView;

  private View messageView;

  private View llClickView;

  /**
   * Runs on the UI thread because it reads the view hierarchy and sets listeners; source must
   * already contain every id looked up here.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View iv_me_head;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    iv_me_head = Utils.findRequiredView(source, R.id.iv_me_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(iv_me_head, R.id.iv_me_head, "field 'ivHead'", ImageView.class);
    ivHeadView = iv_me_head;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the earlier click
    // has been handled, so a quick double tap calls onClick once.
    iv_me_head.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views with no click handler are looked up and cast in one step, with no extra reference
    // kept.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvPutForward = Utils.findRequiredViewAsType(source, R.id.tv_put_forward, "field 'tvPutForward'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.rvMash = Utils.findRequiredViewAsType(source, R.id.rv_me_mash, "field 'rvMash'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    View btn_me_right;
    btn_me_right = Utils.findRequiredView(source, R.id.btn_me_right, "field 'btnMeRight' and method 'rightArrow'");
    target.btnMeRight = Utils.castView(btn_me_right, R.id.btn_me_right, "field 'btnMeRight'", Button.class);
    btnMeRightView = btn_me_right;
    btn_me_right.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rightArrow();
      }
    });
    View ll_me_total_money;
    ll_me_total_money = Utils.findRequiredView(source, R.id.ll_me_total_money, "field 'llMeTotalMoney' and method 'onClickWallet'");
    target.llMeTotalMoney = Utils.castView(ll_me_total_money, R.id.ll_me_total_money, "field 'llMeTotalMoney'", LinearLayout.class);
    llMeTotalMoneyView = ll_me_total_money;
    ll_me_total_money.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both money layouts route to onClickWallet, and the clicked view is passed so the handler
        // can tell which layout was tapped.
        target.onClickWallet(view);
      }
    });
    View ll_me_return_money;
    ll_me_return_money = Utils.findRequiredView(source, R.id.ll_me_return_money, "field 'llMeReturnMoney' and method 'onClickWallet'");
    target.llMeReturnMoney = Utils.castView(ll_me_return_money, R.id.ll_me_return_money, "field 'llMeReturnMoney'", LinearLayout.class);
    llMeReturnMoneyView = ll_me_return_money;
    ll_me_return_money.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickWallet(view);
      }
    });
    View ll_me_put_forward;
    ll_me_put_forward = Utils.findRequiredView(source, R.id.ll_me_put_forward, "field 'llMePutForward', method 'putForward', and method 'onClickWallet'");
    target.llMePutForward = Utils.castView(ll_me_put_forward, R.id.ll_me_put_forward, "field 'llMePutForward'", LinearLayout.class);
    llMePutForwardView = ll_me_put_forward;
    ll_me_put_forward.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // One tap on this layout calls putForward first and then onClickWallet with the same view.
        target.putForward();
        target.onClickWallet(view);
      }
    });
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    View iv_me_message;
    // This view is not stored on the fragment; only its listener is bound, so messageView is the
    // sole reference used later to detach it.
    iv_me_message = Utils.findRequiredView(source, R.id.iv_me_message, "method 'message'");
    messageView = iv_me_message;
    iv_me_message.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.message();
      }
    });
    View ll;
    // Same pattern as the message icon: no fragment field, just a handler that receives the
    // clicked view.
    ll = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    llClickView = ll;
    ll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind, after which the fragment's fields and the listener views are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its layout is gone.
    target.ivHead = null;
    target.tvTotalMoney = null;
    target.tvPutForward = null;
    target.tvReturnMoney = null;
    target.rvMash = null;
    target.nameTv = null;
    target.codeTv = null;
    target.btnMeRight = null;
    target.llMeTotalMoney = null;
    target.llMeReturnMoney = null;
    target.llMePutForward = null;
    target.linearLayout4 = null;
    target.imageView10 = null;
    target.textView12 = null;

    // Removing each listener matters because the anonymous listeners keep a reference to the
    // fragment, and the views would otherwise keep it reachable.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnMeRightView.setOnClickListener(null);
    btnMeRightView = null;
    llMeTotalMoneyView.setOnClickListener(null);
    llMeTotalMoneyView = null;
    llMeReturnMoneyView.setOnClickListener(null);
    llMeReturnMoneyView = null;
    llMePutForwardView.setOnClickListener(null);
    llMePutForwardView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    llClickView.setOnClickListener(null);
    llClickView = null;
  }
}
