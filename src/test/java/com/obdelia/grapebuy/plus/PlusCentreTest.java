/*
 * Hosts PlusFragment as the PLUS tab does and checks what it shows, and where its rows lead, for
 * three seed users: a shareholder, a member without shares, and a non-member. Row taps are
 * followed through AppDriver.startNext or the application's next started intent. The pages they
 * open are pumped so that their requests are answered before their texts are read. The last test
 * loads UserParamsModel itself, so that MyApplication.mUserInitParams holds the shop links that
 * the order row passes on.
 */
package com.obdelia.grapebuy.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.MyApplication;
import com.obdelia.grapebuy.model.UserParamsModel;
import com.obdelia.grapebuy.view.activity.plus.PlusIncomesActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusIntegralActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusStockholderDividendActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusStockholderPlanActivity;
import com.obdelia.grapebuy.view.fragment.PlusFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The PLUS centre as the tab hosts it: the member's profile and totals, and where its rows lead by
 * the member's state.
 */
@RunWith(RobolectricTestRunner.class)
public class PlusCentreTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void route() {
        AppDriver.routeOnThisApplication();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shareholderSeesTotalsAndOpensDividendAndIncomes() {
        AppDriver.loginAs("13800000001");
        Activity centre = AppDriver.host(new PlusFragment(), null);

        // The nickname is searched for in every text of the window, and AppDriver.describe(centre)
        // serves as the failure message.
        assertTrue(AppDriver.describe(centre), AppDriver.texts(centre.getWindow().getDecorView()).contains("葡萄小王"));
        assertEquals("PLUS中心", text(centre, R.id.tv_title));
        assertEquals("No.3", text(centre, R.id.tv_integral_honor_ranking));
        assertEquals("市", text(centre, R.id.tv_plus_area));
        // seed PLUS profits: share 99+99, bonus 250+80, other 15 (yuan)
        assertEquals("543.00", text(centre, R.id.tv_plus_all_earnings));
        assertEquals("198.00", text(centre, R.id.tv_plus_main_1));
        assertEquals("330.00", text(centre, R.id.tv_plus_main_2));
        assertEquals("15.00", text(centre, R.id.tv_plus_main_3));
        // The upgrade hint stays hidden for a member.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_plus_hint).getVisibility());

        Screens.tap(centre.findViewById(R.id.ll_plus_main_item2));
        Activity dividend = AppDriver.startNext();
        assertTrue(dividend instanceof PlusStockholderDividendActivity);
        AppDriver.pump(500);
        assertEquals("No.3", text(dividend, R.id.tv_integral_honor_ranking));
        // weekTaskVal comes in fen and shows in yuan
        assertTrue(text(dividend, R.id.tv_plus_task), text(dividend, R.id.tv_plus_task).matches("\\d+\\.\\d\\d"));

        Screens.tap(centre.findViewById(R.id.cl_plus_value));
        Activity incomes = AppDriver.startNext();
        assertTrue(incomes instanceof PlusIncomesActivity);
        // The incomes page is told through the isPlus extra that it was opened from the PLUS
        // centre.
        assertTrue(incomes.getIntent().getBooleanExtra("isPlus", false));
    }

    @Test
    public void rowsFollowMembershipAndShares() {
        AppDriver.loginAs("13800000003");
        Activity nonMember = AppDriver.host(new PlusFragment(), null);
        assertEquals(View.VISIBLE, nonMember.findViewById(R.id.tv_plus_hint).getVisibility());
        Screens.tap(nonMember.findViewById(R.id.ll_plus_main_item2));
        // A non-member gets a toast instead of a page, and the null from startNext confirms that
        // nothing opened.
        assertEquals("您不是plus会员，请尽快升级", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.startNext());
        // Resetting the toasts makes the next assertion see a toast raised by the second row, not
        // the one left over from the first.
        ShadowToast.reset();
        Screens.tap(nonMember.findViewById(R.id.ll_plus_main_item3));
        assertEquals("您不是plus会员，请尽快升级", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.startNext());

        // a member who is no shareholder, with blank shares left: the plan, and the icon instead of a rank
        AppDriver.loginAs("13800000002");
        Activity member = AppDriver.host(new PlusFragment(), null);
        // A member without shares sees the icon in place of the rank.
        assertEquals(View.GONE, member.findViewById(R.id.ll_integral_honor_ranking).getVisibility());
        assertEquals(View.VISIBLE, member.findViewById(R.id.iv_plus_icon).getVisibility());
        Screens.tap(member.findViewById(R.id.ll_plus_main_item2));
        Activity plan = AppDriver.startNext();
        assertTrue(plan instanceof PlusStockholderPlanActivity);
        AppDriver.pump(500);
        // On the plan page, tv_plus_stock2 reads 1, and the first condition is the count of direct
        // PLUS members against a target of 5.
        assertEquals("1", text(plan, R.id.tv_plus_stock2));
        assertEquals("直推PLUS会员", text(plan, R.id.tv_charge1));
        // 青提's direct PLUS members: 巨峰
        assertEquals("1/5", text(plan, R.id.tv_progress1));

        Screens.tap(member.findViewById(R.id.ll_plus_main_item3));
        Activity integral = AppDriver.startNext();
        assertTrue(integral instanceof PlusIntegralActivity);
        // The integral page receives the member's user id as a long extra.
        assertEquals(10002L, integral.getIntent().getLongExtra("targetUserId", 0));
        AppDriver.pump(500);
        assertEquals("青提", text(integral, R.id.plus_name_tv));
        assertFalse(text(integral, R.id.tv_plus_integral_time).isEmpty());
    }

    @Test
    public void shopLinksUseTheUserParams() {
        AppDriver.loginAs("13800000001");
        AppCompatActivity centre = AppDriver.host(new PlusFragment(), null);
        // the shop's links come with the user params, which the main screen loads
        new ViewModelProvider(centre, ViewModelProvider.AndroidViewModelFactory.getInstance(centre.getApplication()))
                .get(UserParamsModel.class).getUserParams();
        AppDriver.pump(500);

        Screens.tap(centre.findViewById(R.id.ll_plus_main_item4));
        // The order row must pass the loaded shop order-list URL as the url extra of the activity
        // it starts.
        Intent orders = shadowOf(centre.getApplication()).getNextStartedActivity();
        assertEquals(MyApplication.mUserInitParams.getPutaoShop().getOrderListUrl(), orders.getStringExtra("url"));

        Screens.tap(centre.findViewById(R.id.plus_main_invite_btn));
        // The invite button opens a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
