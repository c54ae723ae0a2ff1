package com.obdelia.grapebuy.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * What the PLUS, notice and order tests do on a screen: host a page as its tab or parent activity
 * does, tap, and pull a refresh layout as a finger would.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Hosts the fragment with these arguments in an activity of the app's theme, as a tab host does.
     */
    static AppCompatActivity host(Fragment fragment, Bundle args) {
        return hostController(fragment, args).get();
    }

    static ActivityController<AppCompatActivity> hostController(Fragment fragment, Bundle args) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppDriver.pump(500);
        return controller;
    }


    /**
     * Starts the next activity the app asked for, as AppDriver.startNext does, keeping its controller
     * so that a test can leave it and come back.
     */
    static ActivityController<? extends Activity> startNextController() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            AppDriver.pump(500);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
