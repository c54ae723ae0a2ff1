package com.obdelia.grapebuy.plus;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obdelia.grapebuy.AppDriver;

import org.robolectric.android.controller.ActivityController;

/**
 * What the PLUS, notice and order tests do on a screen: start the next activity keeping its controller,
 * tap, and pull a refresh layout as a finger would.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Starts the next activity the app asked for, keeping its controller, and lets its first answers arrive.
     */
    static ActivityController<? extends Activity> startNextController() {
        ActivityController<? extends Activity> controller = AppDriver.startNextController();
        AppDriver.pump(500);
        return controller;
    }

    /**
     * Taps the view, then lets the tap's work and the debounce pass.
     */
    static void tap(View view) {
        view.performClick();
        AppDriver.pump(300);
    }

    /**
     * Drags a finger over the layout from fromY to toY and lifts it; what the app posts in answer
     * waits for the caller to pump.
     */
    static void drag(View layout, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    static void pullDown(View layout) {
        drag(layout, 10, 600);
    }

    static void pullUp(View layout) {
        drag(layout, 400, 100);
    }
}
