/*
 * Logger hands each formatted line here and it goes to logcat unchanged, with its priority and
 * tag.
 */
package com.obdelia.grapebuy.utils;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * Writes Logger's lines to logcat.
 */
public class LogCatStrategy implements LogStrategy {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
