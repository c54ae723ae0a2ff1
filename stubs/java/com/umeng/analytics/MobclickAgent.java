// Stand-in for Umeng analytics: page and event statistics are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * Every call in this class is dropped, where the Umeng SDK records and uploads these
     * statistics.
     */
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, String label) {
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
    }
}
