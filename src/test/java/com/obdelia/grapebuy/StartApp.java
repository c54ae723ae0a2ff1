package com.obdelia.grapebuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdelia.grapebuy.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as its host runs it (README): Robolectric creates MyApplication from the manifest and
 * starts the launcher activity against the stub server; this does the user's part (accepts the privacy popup,
 * grants the permissions asked for) and prints each screen reached. With -Dgrapebuy.user=PHONE, a seed user's
 * earlier login is kept, as on a returning start. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stub server: " + AppDriver.server().baseUrl());
        String user = System.getProperty("grapebuy.user");
        if (user != null) {
            // A returning start: this seed user logged in on an earlier start.
            AppDriver.loginAs(user);
            System.out.println("logged in earlier: " + user);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        AppDriver.pump(500);
        show(screen);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup " + AppDriver.texts(popup.getContentView()));
            View sure = popup.getContentView().findViewById(R.id.sure);
            System.out.println("user: taps " + ((TextView) sure).getText());
            sure.performClick();
            AppDriver.pump(500);
        }
        String[] granted = AppDriver.grantRequestedPermissions(screen);
        if (granted != null) {
            System.out.println("user: grants " + String.join(", ", granted));
        }
        for (int i = 0; i < 5; i++) {
            AppDriver.pump(4000);
            Activity next = AppDriver.startNext();
            if (next == null) {
                break;
            }
            AppDriver.pump(1000);
            show(next);
        }
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + AppDriver.describe(activity));
    }
}
