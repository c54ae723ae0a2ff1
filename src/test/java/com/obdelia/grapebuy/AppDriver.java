package com.obdelia.grapebuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.server.StubServer;
import com.obdelia.grapebuy.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's and the user's part around the app under Robolectric: the stub server the app talks to
 * (through the grapebuy.server setting), the main looper's clock, the activities the app starts, and what a
 * screen shows.
 */
public final class AppDriver {

    private static StubServer sServer;

    private AppDriver() {
    }

    /**
     * The stub server, started once on a free loopback port, with the app pointed at it.
     */
    public static synchronized StubServer server() {
        if (sServer == null) {
            try {
                sServer = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("grapebuy.server", sServer.baseUrl());
        }
        return sServer;
    }

    /**
     * A real app process starts ARouter once, but Robolectric makes a new application for each test while
     * ARouter keeps its first one: points ARouter at the current application, so that its navigation starts
     * activities there. Call before a test navigates.
     */
    public static void routeOnThisApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores a login for the seed user with this phone, as the app does after logging in.
     */
    public static void loginAs(String phone) {
        String token = server().tokenFor(phone);
        SPUtils.getInstance().setValue("app_token", token);
        SPUtils.getInstance().setValue("first_use_app", false);
        AppConfig.TEMP_TOKEN = token;
    }

    /**
     * Runs the step with the server out of reach, as when the network drops, then reaches it again.
     */
    public static void offline(Runnable step) {
        String server = System.getProperty("grapebuy.server");
        System.setProperty("grapebuy.server", "http://127.0.0.1:1/");
        RetrofitFactory.clean();
        try {
            step.run();
        } finally {
            System.setProperty("grapebuy.server", server);
            RetrofitFactory.clean();
        }
    }

    /**
     * Drags a finger over the layout from fromY to toY and lifts it; what the app posts in answer
     * waits for the caller to pump.
     */
    public static void drag(View layout, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * Lets millis of the app's time pass, giving the network threads real time to answer on the way.
     */
    public static void pump(long millis) {
        long step = 50;
        for (long passed = 0; passed <= millis; passed += step) {
            for (int i = 0; i < 4; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep(5);
            }
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app asked for, passing over the system's own (permission) screens; or null.
     */
    public static Intent nextStartedIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /**
     * Starts the next activity the app asked for (or null), as the system would.
     */
    public static Activity startNext() {
        ActivityController<? extends Activity> controller = startNextController();
        return controller == null ? null : controller.get();
    }

    /**
     * As startNext, keeping the activity's controller, so that a test can leave it and come back.
     */
    public static ActivityController<? extends Activity> startNextController() {
        Intent intent = nextStartedIntent();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the activity's last permission request as a user who grants all; returns what was asked, or null.
     */
    public static String[] grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return null;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }

    /**
     * Hosts the fragment with these arguments in an activity of the app's theme, as a tab host does, and lets its
     * first answers arrive.
     */
    public static ActivityController<AppCompatActivity> hostController(Fragment fragment, Bundle args) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        pump(800);
        return controller;
    }

    public static AppCompatActivity host(Fragment fragment, Bundle args) {
        return hostController(fragment, args).get();
    }

    /**
     * The texts a view tree shows, in order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
