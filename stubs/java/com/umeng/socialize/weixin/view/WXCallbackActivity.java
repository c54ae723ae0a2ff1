// Stand-in for Umeng share's WeChat callback activity. The SDK reads WeChat's answer here; with no WeChat client
// there is no answer, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
