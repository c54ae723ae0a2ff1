/*
 * Runs the task centre for the seed user 13800000002 in the main screen. The test builds
 * MainActivity, adds TaskFragment to its container, and reads the three task slots and the
 * blackboard title. It then claims two tasks, each answered by a TaskCompletionDialog, and follows
 * the invite task to the invite screen.
 */
package com.obdelia.grapebuy.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.InvitingFriendsActivity2;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.fragment.TaskFragment;
import com.obdelia.grapebuy.widget.TaskCompletionDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task centre in the main screen as the seed user 13800000002 (青提: no task done yet, one invitee).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void route() {
        AppDriver.routeOnThisApplication();
    }

    @Test
    public void taskCentreShowsProgressAndCompletesATask() {
        AppDriver.loginAs("13800000002");
        // The login comes first, so the main screen and then the fragment load this user's data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.pump(1500);
        // commitNow adds the fragment at once, so its views exist before the pump lets its
        // requests answer.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_container, new TaskFragment()).commitNow();
        AppDriver.pump(1000);
        assertEquals("青提", Screens.text(main, R.id.name_tv));
        assertEquals("首次分享", Screens.text(main, R.id.tv_charge1));
        // The second slot shows the invite task's progress as done/needed.
        assertEquals("1/3", Screens.text(main, R.id.tv_progress2));
        assertEquals("新人签到", Screens.text(main, R.id.tv_charge3));
        assertTrue(Screens.text(main, R.id.tv_blackboard_title1).startsWith("勋章体系全新升级"));

        // receive: the server credits the task, a dialog tells so, and the next open task moves up
        Screens.tap(main, R.id.iv_progress3);
        // The latest dialog after the tap must be a TaskCompletionDialog; it is dismissed before
        // the slot is read again.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof TaskCompletionDialog);
        done.dismiss();
        // After the claim, slot 3 shows 新人礼包 in place of 新人签到.
        assertEquals("新人礼包", Screens.text(main, R.id.tv_charge3));

        Screens.tap(main, R.id.iv_progress1);
        // The second claim must open a new dialog, checked by identity against the first one.
        assertTrue(ShadowDialog.getLatestDialog() != done);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskCompletionDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The invite task's slot leads to InvitingFriendsActivity2 rather than to a dialog.
        Screens.tap(main, R.id.iv_progress2);
        assertTrue(Screens.next() instanceof InvitingFriendsActivity2);
    }
}
