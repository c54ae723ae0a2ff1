// Stand-in for Walle, which reads a channel written into the APK's signing block; no APK here, so the default.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
