/*
 * Drives WelcomeActivity under Robolectric through four start-up paths: first use with the privacy
 * popup, declining that popup, a returning user, and a failed splash request. Each test launches a
 * fresh activity, advances time with AppDriver.pump and then checks the next started intent or
 * whether the activity is finishing. The tests that never touch "first_use_app" expect the
 * first-use popup. The tests that set it to false do so before launch, because a value written
 * afterwards would be too late for the activity's start.
 */
package com.obdelia.grapebuy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void routeHere() {
        AppDriver.routeOnThisApplication();
    }

    private WelcomeActivity launch() {
        // setup() runs the activity through create, start and resume before returning, so start-up
        // code has already run when a test gets the instance.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /**
     * First use: the privacy popup with its two linked titles, then the permissions, then the account screen
     * without back.
     */
    @Test
    public void firstUseShowsPrivacyThenPermissionsThenAccount() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = launch();
        AppDriver.pump(200);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        String text = ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString();
        // Two different positions for 《 mean at least two bracketed titles. With exactly one,
        // indexOf equals lastIndexOf, and with none both give -1, so either case fails the check.
        assertTrue(text.indexOf('《') != text.lastIndexOf('《'));
        assertNull("no permission asked before consent", shadowOf(welcome).getLastRequestedPermission());

        popup.getContentView().findViewById(R.id.sure).performClick();
        AppDriver.pump(200);
        assertFalse(popup.isShowing());
        // Permissions are asked only after consent, and exactly three of them.
        assertEquals(3, AppDriver.grantRequestedPermissions(welcome).length);

        // 4000 ms leaves room beyond the 2 s start delay before the next screen is read.
        AppDriver.pump(4000);
        Intent next = AppDriver.nextStartedIntent();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means the check passes only when the extra is present and explicitly
        // false.
        assertFalse(next.getBooleanExtra("account_back", true));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void decliningPrivacyCloses() {
        WelcomeActivity welcome = launch();
        AppDriver.pump(200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.not_sure).performClick();
        // No pump follows the click, so declining has to finish the activity within the click
        // itself.
        assertTrue(welcome.isFinishing());
    }

    /**
     * A returning user goes through the permissions straight on to the main screen.
     */
    @Test
    public void returningUserGoesToMain() {
        SPUtils.getInstance().setValue("first_use_app", false);
        WelcomeActivity welcome = launch();
        // No popup step here: for a returning user the permissions are asked without any consent
        // click.
        AppDriver.grantRequestedPermissions(welcome);
        AppDriver.pump(4000);
        Intent next = AppDriver.nextStartedIntent();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * With the server down the splash request fails, and the start still moves on after 2 s.
     */
    @Test
    public void splashFailureStillMovesOn() {
        // The whole flow, launch included, runs inside offline, so the splash request is made with
        // the server unreachable.
        AppDriver.offline(() -> {
            SPUtils.getInstance().setValue("first_use_app", false);
            WelcomeActivity welcome = launch();
            AppDriver.grantRequestedPermissions(welcome);
            AppDriver.pump(4000);
            Intent next = AppDriver.nextStartedIntent();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        });
    }
}
