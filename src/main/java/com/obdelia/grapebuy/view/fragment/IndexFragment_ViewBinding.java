/*
 * Binds IndexFragment's app bar, banner pager, list, refresh layout and message-remind view from
 * source, and wires two tappable views: the banner search text calls onClickSearch() and the
 * message icon calls onClick(). Both tappable views are also kept in this binding so unbind() can
 * detach their listeners after clearing the fragment's seven view fields. The constructor is
 * marked for the main thread, and unbind() works only once.
 */
package com.obdelia.grapebuy.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvalia.loopviewpagers.LoopViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View tvIndexBannerSearchView;
  private View messageIvView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mHomeToolbar = Utils.findRequiredViewAsType(source, R.id.home_appbarlayout, "field 'mHomeToolbar'", AppBarLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_index_banner, "field 'mVp'", LoopViewPager.class);
    // One lookup serves both the field and the click: findRequiredView fails if the id is missing,
    // then castView checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_index_banner_search, "field 'tvSearchBanner' and method 'onClickSearch'");
    target.tvSearchBanner = Utils.castView(view, R.id.tv_index_banner_search, "field 'tvSearchBanner'", TextView.class);
    tvIndexBannerSearchView = view;
    // The debouncing listener drops a tap that arrives before the main thread has run the
    // re-enable step posted by an earlier tap, so a fast double tap starts the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "field 'mMessageIv' and method 'onClick'");
    target.mMessageIv = Utils.castView(view, R.id.message_iv, "field 'mMessageIv'", ImageView.class);
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.view_msg_remind = Utils.findRequiredView(source, R.id.view_msg_remind, "field 'view_msg_remind'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeToolbar = null;
    target.mVp = null;
    target.tvSearchBanner = null;
    target.mMessageIv = null;
    target.rvIndex = null;
    target.refreshLayout = null;
    target.view_msg_remind = null;

    // The anonymous listeners capture the constructor's target, not the field. Nulling this.target
    // alone would leave taps calling into the fragment; removing each listener ends that.
    tvIndexBannerSearchView.setOnClickListener(null);
    tvIndexBannerSearchView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
  }
}
