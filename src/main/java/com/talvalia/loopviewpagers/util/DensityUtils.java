package com.talvalia.loopviewpagers.util;

import android.content.Context;

/**
 * Converts dp to pixels for the device's density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
