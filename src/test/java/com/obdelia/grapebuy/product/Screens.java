package com.obdelia.grapebuy.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * ARouter hands a navigation to its worker thread first: these wait for the screen the app asked for.
 */
final class Screens {

    private Screens() {
    }


    /**
     * Lets the app's time pass until it asks for an activity, then starts it and lets its requests answer.
     */
    static Activity next() {
        for (int i = 0; i < 50; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (intent != null) {
                Activity activity = AppDriver.startNext();
                AppDriver.pump(1000);
                return activity;
            }
            AppDriver.pump(100);
        }
        return null;
    }

    /**
     * Opens a route with these long extras, as the app's callers do.
     */
    static Activity open(String path, Object... extras) {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Long) {
                postcard.withLong((String) extras[i], (Long) value);
            } else if (value instanceof Integer) {
                postcard.withInt((String) extras[i], (Integer) value);
            } else {
                postcard.withString((String) extras[i], (String) value);
            }
        }
        postcard.navigation();
        return next();
    }

    /**
     * Starts an activity the app asked for with startActivityForResult.
     */
    static Activity startForResult(Activity from) {
        for (int i = 0; i < 50 && shadowOf(from).peekNextStartedActivityForResult() == null; i++) {
            AppDriver.pump(100);
        }
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
