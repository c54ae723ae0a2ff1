/*
 * Binds MoneyWithdrawActivity's view fields and click handlers to its layout and releases them on
 * unbind. The constructor finds each required view by id, assigns its field, and gives clickable
 * views a debounced listener: the account row, the lost-money text, the withdraw detail text and
 * the confirm button call OnClick with the clicked view, while the more text calls more and the
 * withdraw-all text calls allWithDraw. Each clickable view is also held in a private field so
 * unbind can detach its listener after clearing the activity's fields.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class MoneyWithdrawActivity_ViewBinding implements Unbinder {
  private MoneyWithdrawActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View selectAccountLlView;

  private View loseMoneyView;

  private View moreTvView;

  private View tvWithdrawDetailView;

  private View sureWithdrawBtnView;

  private View tvWithdrawAllView;

  @UiThread
  public MoneyWithdrawActivity_ViewBinding(MoneyWithdrawActivity target) {
    // Searches from the decor view, so call this after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyWithdrawActivity_ViewBinding(final MoneyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.mAccountIv = Utils.findRequiredViewAsType(source, R.id.account_iv, "field 'mAccountIv'", ImageView.class);
    target.mAccountPhoneTv = Utils.findRequiredViewAsType(source, R.id.account_phone_tv, "field 'mAccountPhoneTv'", TextView.class);
    // Shares OnClick with the lost-money, detail and confirm views; passing p0 lets the handler
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.select_account_ll, "field 'mSelectAccountLl' and method 'OnClick'");
    target.mSelectAccountLl = Utils.castView(view, R.id.select_account_ll, "field 'mSelectAccountLl'", RelativeLayout.class);
    selectAccountLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lose_money, "field 'mLoseMoneyTv' and method 'OnClick'");
    target.mLoseMoneyTv = Utils.castView(view, R.id.lose_money, "field 'mLoseMoneyTv'", TextView.class);
    loseMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The amount entry and hint text are fields only and get no listener.
    target.mWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'mWithDrawMoney'", EditText.class);
    target.mWidthDrawHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint, "field 'mWidthDrawHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'more'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_detail, "field 'tvWithdrawDetail' and method 'OnClick'");
    target.tvWithdrawDetail = Utils.castView(view, R.id.tv_withdraw_detail, "field 'tvWithdrawDetail'", TextView.class);
    tvWithdrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm and withdraw-all views get listeners but no field on the activity.
    view = Utils.findRequiredView(source, R.id.sure_withdraw_btn, "method 'OnClick'");
    sureWithdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'allWithDraw'");
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allWithDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyWithdrawActivity target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountIv = null;
    target.mAccountPhoneTv = null;
    target.mSelectAccountLl = null;
    target.mLoseMoneyTv = null;
    target.mWithDrawMoney = null;
    target.mWidthDrawHint = null;
    target.moreTv = null;
    target.tvWithdrawDetail = null;

    // Listeners are removed so the views stop referencing the activity.
    selectAccountLlView.setOnClickListener(null);
    selectAccountLlView = null;
    loseMoneyView.setOnClickListener(null);
    loseMoneyView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    tvWithdrawDetailView.setOnClickListener(null);
    tvWithdrawDetailView = null;
    sureWithdrawBtnView.setOnClickListener(null);
    sureWithdrawBtnView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
  }
}
