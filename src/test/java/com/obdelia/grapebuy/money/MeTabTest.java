/*
 * Checks the Me tab of the main screen as the seed user: its figures, the screens its views lead
 * to, and how it clears after a logout broadcast. openMeTab logs in, builds MainActivity through
 * Robolectric, waits and taps the tab, and both tests start from it. Only routing is redone before
 * each test, since the login happens inside openMeTab.
 */
package com.obdelia.grapebuy.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.IncomeFormActivity;
import com.obdelia.grapebuy.view.activity.Incomes2Activity;
import com.obdelia.grapebuy.view.activity.InvitingFriendsActivity2;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.activity.MyTeamActivity;
import com.obdelia.grapebuy.view.activity.WithdrawDetailActivity;
import com.obdelia.grapebuy.view.fragment.FeedbackFragment;
import com.obdelia.grapebuy.view.fragment.MeFragment2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Me tab of the main screen as the seed user 13800000001 (葡萄小王, GB1001, 27587 fen of incomes).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void route() {
        AppDriver.routeOnThisApplication();
    }

    private static MainActivity openMeTab() {
        // The login comes before the activity is built, so the tab's first loads run for the seed
        // user.
        AppDriver.loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pump(1500) gives the main screen's first loads time before the tab bar's third child,
        // the Me tab, is tapped.
        AppDriver.pump(1500);
        Screens.tap(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2));
        return main;
    }

    @Test
    public void meTabShowsTheUsersFiguresAndLeadsToItsScreens() {
        MainActivity main = openMeTab();
        assertEquals("葡萄小王", Screens.text(main, R.id.name_tv));
        assertEquals("GB1001", Screens.text(main, R.id.code_tv));
        assertEquals("275.87", Screens.text(main, R.id.sum_money_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unbind_wx_tv).getVisibility());

        // Each tap starts a screen that Screens.next picks up, while main stays the activity being
        // tapped, so taps can follow one another on it.
        Screens.tap(main, R.id.team_ll);
        assertTrue(Screens.next() instanceof MyTeamActivity);
        Screens.tap(main, R.id.money_rl);
        assertTrue(Screens.next() instanceof IncomeFormActivity);
        Screens.tap(main, R.id.friend_ll);
        assertTrue(Screens.next() instanceof InvitingFriendsActivity2);

        RecyclerView grid = main.findViewById(R.id.rv);
        // The grid holds six entries; positions 0, 1 and 5 are checked.
        assertEquals(6, grid.getAdapter().getItemCount());
        Screens.tap(grid.getChildAt(0));
        assertTrue(Screens.next() instanceof Incomes2Activity);
        Screens.tap(grid.getChildAt(1));
        Activity history = Screens.next();
        assertTrue(history instanceof WithdrawDetailActivity);
        // The withdraw extra reads as 0 if it is missing, so the test needs an int of at least
        // 9000 to be passed.
        assertTrue(history.getIntent().getIntExtra("withdraw", 0) >= 9000);
        // The sixth entry starts no activity and instead puts FeedbackFragment into
        // fl_main_container.
        Screens.tap(grid.getChildAt(5));
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        assertTrue(String.valueOf(top), top instanceof FeedbackFragment);
    }

    @Test
    public void loggingOutClearsTheTabAndTapsGoToLogin() {
        MainActivity main = openMeTab();
        assertEquals("葡萄小王", Screens.text(main, R.id.name_tv));
        // The token is emptied before login_out is sent through LocalBroadcastManager, so whatever
        // the tab does on that broadcast finds no login.
        com.obdelia.config.AppConfig.TEMP_TOKEN = "";
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("login_out"));
        AppDriver.pump(800);
        // After the broadcast the name is empty, the sum reads 0.00, and a tap that needs a login
        // opens the login screen.
        assertEquals("", Screens.text(main, R.id.name_tv));
        assertEquals("0.00", Screens.text(main, R.id.sum_money_tv));
        Screens.tap(main, R.id.team_ll);
        Activity login = Screens.next();
        // The login screen is matched by simple class name, without importing its class.
        assertEquals("AccountActivity", login.getClass().getSimpleName());
    }
}
