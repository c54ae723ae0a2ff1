/*
 * Thin static wrappers forward custom analytics events to the Umeng MobclickAgent. An event can
 * carry its name alone, a single string value, or a map of string attributes.
 */
package com.obdelia.grapebuy.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengLog {
    /**
     * 自定义事件,发Event请求类型的Log
     */
    public static final void eventClick(Context context,String name) {
        MobclickAgent.onEvent(context, name);
    }

    /**
     * 自定义事件,发Event请求类型的Log
     */
    public static final void event(Context context,String name,String value) {
        MobclickAgent.onEvent(context, name, value);
    }

    /**
     * 带参数的自定义事件
     */
    public static final void event(Context context,String name,Map<String, String> value) {
        MobclickAgent.onEvent(context, name, value);
    }
}
