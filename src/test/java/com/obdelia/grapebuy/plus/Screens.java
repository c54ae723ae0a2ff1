package com.obdelia.grapebuy.plus;

import android.app.Activity;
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

    static void pullDown(View layout) {
        AppDriver.drag(layout, 10, 600);
    }

    static void pullUp(View layout) {
        AppDriver.drag(layout, 400, 100);
    }
}
