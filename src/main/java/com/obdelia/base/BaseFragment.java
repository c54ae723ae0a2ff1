/*
 * Base class for fragments that work with a presenter. onCreate builds the presenter through
 * createPresenter, registers it as a lifecycle observer and attaches the fragment as its view.
 * onCreateView inflates the subclass layout, binds ButterKnife, runs initView, resizes an optional
 * status-bar placeholder and only then calls the presenter's init. onDestroy unbinds the views and
 * detaches the presenter. It also offers an optional PageLayout overlay for loading, error and
 * empty states, Umeng page-timing helpers and a loading tip dialog built on request.
 */
package com.obdelia.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hankkin.pagelayout.PageLayout;
import com.obdelia.grapebuy.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

/**
 *
 * Fragment基类
 */

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected QMUITipDialog mloadDialog;
    protected T mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null, and every presenter call below is null-guarded, so a
        // fragment without a presenter still works.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
            // Unchecked cast: V is erased at runtime, so the fragment must itself implement V for
            // the presenter's later calls to work.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        @SuppressLint("ResourceType") View rootView = inflater.inflate(createViewLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView(rootView,savedInstanceState);
        // The default of 0 means no placeholder; otherwise that view's height is set to the status
        // bar height.
        if (getStatusBarView() != 0) {
            View statusBar = rootView.findViewById(getStatusBarView());
            if (statusBar != null) {
                ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
                lp.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
            }
        }
        // init runs after binding and initView, so the presenter sees views that are already set
        // up.
        if (mPresenter != null) {
            mPresenter.init();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is still null if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
        }
    }


    /**
     * This is an overload, not a lifecycle override, so the framework never calls it. A subclass
     * passes its page name to start Umeng page timing, paired with onPause(String).
     */
    public void onResume(String pageName) {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    public void onPause(String pageName) {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeView();
        System.gc();
    }

    /**
     * This only builds the dialog and does not show it; mloadDialog stays null until a subclass
     * calls it.
     */
    protected void initWidget() {
        // icon type 1: loading spinner
        mloadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(1)
                .setTipWord("正在加载")
                    .create();
    }

    protected void removeView() {

    }

    protected int getStatusBarView() {
        return 0;
    }

    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    protected abstract int createViewLayoutId();

    protected abstract T createPresenter();

    /**
     * Returns false, so by default the key event is reported as not handled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Intent intent) {

    }
    /**
     * PageLayout兼容处理
     */

    private PageLayout mPageLayout;

    /**
     * Does nothing when getPageView returns null or the layout already exists, so repeated calls
     * are harmless. It must run after the page view exists.
     */
    protected void setPageLayout() {
        if (getPageView() == null) {
            return;
        }
        if (mPageLayout != null) {
            return;
        }
        mPageLayout = new PageLayout.Builder(getContext())
                .initPage(getPageView())
                .setLoading(R.layout.layout_loading)
                .setEmpty(R.layout.layout_empty, R.id.tv_empty)
                .setError(R.layout.layout_error, new PageLayout.OnRetryClickListener() {
                    @Override
                    public void onRetry(@NotNull View view) {
                        // The click is routed by view id: the refresh icon calls onErrorTry and
                        // the back icon calls onErrorBack.
                        if (view.getId() == R.id.iv_refrush) {
                            onErrorTry();
                        } else if (view.getId() == R.id.iv_back) {
                            onErrorBack();
                        }
                    }
                }, R.id.iv_refrush, R.id.iv_back)
                .create();
    }

    protected View getPageView() {
        return null;
    }

    protected void onErrorTry() {

    }

    protected void onErrorBack() {

    }

    /**
     * 展示加载中界面
     */
    protected void showLoading() {
        // Each show and hide method does nothing until setPageLayout has created the layout.
        if (mPageLayout != null) {
            mPageLayout.showLoading();
        }
    }

    /**
     * 展示错误界面
     */
    protected void showError() {
        if (mPageLayout != null) {
            mPageLayout.showError();
        }
    }

    /**
     * 展示空数据界面
     */
    protected void showEmpty() {
        if (mPageLayout != null) {
            mPageLayout.showEmpty();
        }
    }

    /**
     * 关闭展示页面
     */
    protected void showHide() {
        if (mPageLayout != null) {
            mPageLayout.hide();
        }
    }

    /**
     * A non-static inner receiver, so it keeps a reference to the fragment. It forwards every
     * received intent to receiverBroadCast.
     */
    public class UnreadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receiverBroadCast(intent);
        }
    }

    protected void receiverBroadCast(Intent intent) {
    }

    public static final String MESSAGE_CHANGE_ADD = "message_change_add";
    public static final String MESSAGE_CHANGE_REMOVE = "message_change_remove";
}
