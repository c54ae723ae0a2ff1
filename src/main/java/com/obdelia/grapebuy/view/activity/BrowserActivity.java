package com.obdelia.grapebuy.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.BaseBackActivity;

/**
 * The in-app browser: shows the page at "url" (http pages and file:///android_asset pages) with the page's
 * title in the bar. "platform" and "product_id" name the product a shopping link belongs to. Links with other
 * schemes (a shop app's own) go to the app that handles them.
 */
@Route(path = "/browser/detail")
public class BrowserActivity extends BaseBackActivity {

    @Autowired(name = "url")
    String url;
    @Autowired(name = "platform")
    String platform;
    @Autowired(name = "product_id")
    long productId;

    WebView mWebView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_browser;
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
        return "";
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
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return openOutside(link);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                TextView titleView = findViewById(R.id.tv_title);
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * http(s) and file pages stay in the WebView; another scheme is handed to the app that handles it.
     */
    private boolean openOutside(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no app for the scheme: the page stays as it is
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
