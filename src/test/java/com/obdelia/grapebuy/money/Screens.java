package com.obdelia.grapebuy.money;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;

import org.robolectric.shadows.ShadowToast;

/**
 * What the money tests do on a screen: open a route as the app does, tap, scroll, read (AppDriver hosts a page).
 */
final class Screens {

    private Screens() {
    }

    /**
     * Opens the route as a caller does (extras already set on the postcard) and lets its first answers arrive.
     */
    static Activity open(Postcard postcard) {
        postcard.navigation();
        Activity activity = AppDriver.startNext();
        AppDriver.pump(800);
        return activity;
    }

    static Activity open(String path) {
        return open(ARouter.getInstance().build(path));
    }

    /**
     * The activity the app started last, with its first answers in.
     */
    static Activity next() {
        Activity activity = AppDriver.startNext();
        AppDriver.pump(800);
        return activity;
    }

    /**
     * Taps the view, then lets the tap's work, the answers and the debounce pass.
     */
    static void tap(View view) {
        view.performClick();
        AppDriver.pump(800);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls the list to its end as a finger would, so that it asks for more.
     */
    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        AppDriver.pump(800);
    }

    /**
     * Drags a finger over the view from fromY to toY and lifts it.
     */
    static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, 10,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 10, toY, 0));
        AppDriver.pump(1000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
