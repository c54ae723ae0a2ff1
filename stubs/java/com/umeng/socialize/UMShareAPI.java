// Stand-in for Umeng share's UMShareAPI. There is no WeChat or QQ client to sign in with: a platform counts as
// installed when its client's package is, and getPlatformInfo answers the listener on the main thread with a test
// identity (the profile keys the app reads), as the SDK does once the client returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String clientPackage = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE
                ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "test-unionid");
        profile.put("openid", "test-openid-" + platform.name().toLowerCase());
        profile.put("name", "测试用户");
        profile.put("gender", "男");
        profile.put("country", "中国");
        profile.put("province", "浙江");
        profile.put("city", "杭州");
        profile.put("profile_image_url", "");
        profile.put("expires_in", "7200");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, profile));
    }

    /**
     * The SDK reads the client's answer here; the stand-in answers in getPlatformInfo, so there is nothing to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
