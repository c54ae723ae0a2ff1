/*
 * Sets up every activity in a fixed order in onCreate: status bar mode, content view, the
 * beforeBind hook, ButterKnife binding, status bar spacer, loading dialog, presenter, then a
 * receiver for the app's local broadcasts. onDestroy undoes the receiver, dialog, binding and
 * presenter. Subclasses supply the layout and presenter and may override the hooks. The static
 * sBaseActivity and toBrowserActivity let code without an activity at hand reach the current
 * screen and open links by route.
 */
package com.obdelia.grapebuy.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

/**
 * Activity基类: content view, ButterKnife binding, status bar, loading dialog and the app's local broadcasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity that was created or resumed last.
     */
    protected static WeakReference<Activity> sBaseActivity;

    /**
     * Created in onCreate, so it is non-null from then on; onDestroy dismisses it if it is still
     * showing.
     */
    protected QMUITipDialog mloadDialog;
    protected BasePresenter mPresenter;
    private Unbinder mUnbinder;
    /**
     * Forwards each received broadcast to receiverBroadCast; it is held in a field so onDestroy
     * can unregister the same instance.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receiverBroadCast(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sBaseActivity = new WeakReference<>(this);
        // Applied before setContentView, so the layout is laid out under a translucent status bar.
        if (isTranStatusbar()) {
            QMUIStatusBarHelper.translucent(this);
        }
        setContentView(provideContentViewId());
        beforeBind();
        // Binding after beforeBind means ButterKnife's listeners replace any listener set in
        // beforeBind on the same view.
        mUnbinder = ButterKnife.bind(this);
        // When a subclass names a spacer view, its height is set to the status bar height so the
        // content starts below the bar.
        if (getStatusBarView() != 0) {
            View statusBar = findViewById(getStatusBarView());
            if (statusBar != null) {
                ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
                lp.height = QMUIStatusBarHelper.getStatusbarHeight(this);
                statusBar.setLayoutParams(lp);
            }
        }
        mloadDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        // Created after the views are bound; a null presenter skips both lifecycle observation and
        // attachView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
            mPresenter.attachView(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_info_change");
        filter.addAction("with_draw_success");
        // Registered per instance, so every live activity receives user_info_change and
        // with_draw_success until it is destroyed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on resume so that returning to an older activity makes it the current one again.
        sBaseActivity = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (mloadDialog != null && mloadDialog.isShowing()) {
            mloadDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
        }
    }

    /**
     * Runs after setContentView and before the ButterKnife binding.
     */
    protected void beforeBind() {
    }

    protected abstract int provideContentViewId();

    protected abstract BasePresenter createPresenter();

    public boolean isTranStatusbar() {
        return false;
    }

    /**
     * An id in the layout that gets the status bar's height, or 0.
     */
    protected int getStatusBarView() {
        return 0;
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the app's local broadcasts: user_info_change and with_draw_success.
     */
    protected void receiverBroadCast(Intent intent) {
    }

    /**
     * Opens a link: with no url the product screen for productId, else the in-app browser.
     */
    public static void toBrowserActivity(String url, String platform, Long productId) {
        // An empty or null url opens the product screen; a null productId is sent as 0 on both
        // routes.
        if (TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/product/detail")
                    .withLong("product_id", productId == null ? 0 : productId)
                    .withString("platform", platform).navigation();
        } else {
            ARouter.getInstance().build("/browser/detail")
                    .withString("url", url)
                    .withString("platform", platform)
                    .withLong("product_id", productId == null ? 0 : productId).navigation();
        }
    }
}
