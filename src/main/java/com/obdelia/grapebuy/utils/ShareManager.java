package com.obdelia.grapebuy.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Sharing helper kept by the share screen for its activity; the sharing itself goes through ShareUtils.
 */
public class ShareManager {

    private final WeakReference<Activity> mActivity;

    public ShareManager(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }
}
