/*
 * Shows a splash image from its arguments and then hands control back to WelcomeActivity.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.WelcomeActivity;

public class SplashFragment extends BaseFragment {
    @BindView(R.id.iv_splash_pic)
    ImageView mIvSplashPic;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The image comes from the optional "url" argument and skips Glide's memory cache, so an
        // earlier image cached under the same URL is not reused. With no arguments, no load
        // starts. jumpActivity(2000L) is called either way, and the cast fails unless the host is
        // WelcomeActivity.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("url");
            Glide.with(this).load(url).apply(new RequestOptions().skipMemoryCache(true)).into(mIvSplashPic);
        }
        ((WelcomeActivity) getActivity()).jumpActivity(2000L);
    }
}
