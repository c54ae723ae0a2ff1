package com.obdelia.grapebuy.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信/朋友圈回调Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
