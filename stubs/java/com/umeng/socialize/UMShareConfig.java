// Stand-in for Umeng share's settings: accepted; the stand-in sign-in always answers with the user's profile.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
