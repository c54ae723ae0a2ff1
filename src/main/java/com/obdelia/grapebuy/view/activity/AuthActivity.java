package com.obdelia.grapebuy.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.BaseBackActivity;

/**
 * The Taobao authorisation page for "userId" (AppConfig.BASE_URL_AUTH + userId, on the grapebuy.server host
 * where that is set). Leaving it answers RESULT_OK to a caller that opened it for a result (request code 100 on
 * the product screen, which then reloads the user's auth status).
 */
@Route(path = "/browser/auth")
public class AuthActivity extends BaseBackActivity {

    @Autowired(name = "isLogin")
    boolean isLogin;
    @Autowired(name = "userId")
    int userId;

    WebView mWebView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auth;
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected String setTitle() {
        return "淘宝授权";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(authUrl() + userId);
        setResult(RESULT_OK);
    }

    /**
     * AppConfig.BASE_URL_AUTH, with its host replaced by the grapebuy.server setting where that is set.
     */
    static String authUrl() {
        String server = System.getProperty("grapebuy.server");
        if (server == null) {
            return AppConfig.BASE_URL_AUTH;
        }
        return server + AppConfig.BASE_URL_AUTH.substring(AppConfig.BASE_URL_TAOBAO.length());
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
