// Stand-in for Umeng share's platform keys: accepted, no SDK behind them.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String id, String key) {
    }

    public static void setWeixin(String id, String secret) {
    }
}
