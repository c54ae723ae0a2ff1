package com.obdelia.grapebuy.single;

import android.os.SystemClock;

/**
 * Guards against taps that come too fast one after another.
 */
public class DoubleClickSingle {

    private static final long MIN_INTERVAL = 500;
    private static final DoubleClickSingle sInstance = new DoubleClickSingle();

    private long mLastClickTime;

    public static DoubleClickSingle getInstance() {
        return sInstance;
    }

    /**
     * True when the tap may go on (far enough from the last one), which then counts as the last.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    public void setLastClickTime() {
        mLastClickTime = SystemClock.elapsedRealtime();
    }
}
