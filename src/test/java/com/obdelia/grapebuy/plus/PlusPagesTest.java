/*
 * Drives the PLUS screens through ARouter under Robolectric with a PLUS member logged in, and
 * checks what they show against the server that AppDriver.server starts once for the class. Each
 * test builds a route, calls AppDriver.startNext to start the activity the app then requests, and
 * lets time pass with AppDriver.pump so the page's requests answer before any view is read. The
 * text and rows helpers read a TextView or the row texts that AppDriver.texts collects from a
 * RecyclerView, and count tallies texts that match a whole-string pattern. The h1600dp qualifier
 * makes the screen 1600dp tall, so a list lays out more of its rows as children.
 */
package com.obdelia.grapebuy.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.plus.PlusMeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The PLUS routes opened with a PLUS member logged in: income details, integral, member centre and
 * the centre as an activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PlusPagesTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void loginShareholder() {
        // Robolectric builds a new application for each test, so routing and login are redone
        // before every test rather than once per class.
        AppDriver.routeOnThisApplication();
        AppDriver.loginAs("13800000001");
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity; any other view throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The tests compare indexOf results on this list, so they depend on AppDriver.texts returning
     * the texts in the order the rows appear.
     */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return AppDriver.texts(list);
    }

    @Test
    public void incomesShowTotalsAndDayGroupedProfits() {
        // With isPlus set to true the page opens as a member's view; later in this test the same
        // route with false shows the non-member view.
        ARouter.getInstance().build("/plus/incomes").withBoolean("isPlus", true).navigation();
        Activity member = AppDriver.startNext();
        // The 800 ms pump lets the income requests answer, so the totals below hold the server's
        // figures and not the layout's defaults.
        AppDriver.pump(800);
        assertEquals("543.00", text(member, R.id.sum_money_0));
        assertEquals("198.00", text(member, R.id.sum_money_1));
        assertEquals("330.00", text(member, R.id.withdraw_money_2));
        assertEquals("15.00", text(member, R.id.withdraw_money_3));
        // For a member the unlock hint cl_plus_value stays GONE; the non-member check below
        // expects it VISIBLE.
        assertEquals(View.GONE, member.findViewById(R.id.cl_plus_value).getVisibility());
        List<String> rows = rows(member, R.id.income_rv);
        // newest first; the share profit names who it came from
        assertTrue(rows.toString(), rows.indexOf("分享开店") < rows.indexOf("股东分红"));
        assertTrue(rows.toString(), rows.contains("(巨峰)"));
        assertTrue(rows.toString(), rows.contains("250.00"));
        // String.matches needs the whole text to fit the pattern, so only bare times count: 12:05
        // counts, while 12:05:30 or a time with text before it does not.
        assertEquals(rows.toString(), 5, count(rows, "\\d\\d:\\d\\d"));

        // the month picker dims the list while open; confirming "全部" keeps all months
        Screens.tap(member.findViewById(R.id.ll_income_time));
        // view_income_details is the overlay that dims the list, and it stays VISIBLE while the
        // month popup is open.
        assertEquals(View.VISIBLE, member.findViewById(R.id.view_income_details).getVisibility());
        // Robolectric records the latest popup the application showed, so this is the month picker
        // the tap just opened.
        PopupWindow picker = shadowOf(member.getApplication()).getLatestPopupWindow();
        // Screens.tap clicks and then pumps 300 ms, so the label and overlay have already changed
        // when they are checked below.
        Screens.tap(picker.getContentView().findViewById(R.id.pop_time_ok));
        assertEquals("全部", text(member, R.id.tv_income_time));
        assertEquals(View.GONE, member.findViewById(R.id.view_income_details).getVisibility());

        // a non-member sees the unlock hint and the pre-income mark on the pending dividend
        ARouter.getInstance().build("/plus/incomes").withBoolean("isPlus", false).navigation();
        // The member activity from above is still open; startNext starts the newly requested page,
        // so nonMember is a second instance.
        Activity nonMember = AppDriver.startNext();
        AppDriver.pump(800);
        assertEquals(View.VISIBLE, nonMember.findViewById(R.id.cl_plus_value).getVisibility());
        RecyclerView list = nonMember.findViewById(R.id.income_rv);
        // Only laid-out children are counted, not every adapter item, and exactly one of them may
        // show its label_btn.
        int marked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a label_btn returns null here, so the check skips that row instead of
            // throwing.
            View mark = list.getChildAt(i).findViewById(R.id.label_btn);
            if (mark != null && mark.getVisibility() == View.VISIBLE) {
                marked++;
            }
        }
        assertEquals(1, marked);
    }

    /**
     * A text counts only when it matches the whole pattern, not a part of it; an empty list gives
     * 0.
     */
    private static int count(List<String> texts, String pattern) {
        int count = 0;
        for (String text : texts) {
            if (text.matches(pattern)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void integralRanksMembersOfThePeriod() {
        ARouter.getInstance().build("/plus/integral").withLong("targetUserId", 0L).navigation();
        Activity integral = AppDriver.startNext();
        AppDriver.pump(800);
        assertEquals("葡萄小王", text(integral, R.id.plus_name_tv));
        assertEquals("No.3", text(integral, R.id.tv_integral_honor_ranking));
        List<String> rows = rows(integral, R.id.rv_plus);
        // Scores are listed highest first, so 320.5 comes before 120 and 青提's row comes before
        // 巨峰's.
        assertTrue(rows.toString(), rows.indexOf("320.5") < rows.indexOf("120"));
        assertTrue(rows.toString(), rows.indexOf("青提") < rows.indexOf("巨峰"));
    }

    @Test
    public void memberCentreOpensFromTheCentreWithTeamCounts() {
        ARouter.getInstance().build("/plus/main").navigation();
        Activity main = AppDriver.startNext();
        AppDriver.pump(800);
        assertEquals("PLUS中心", text(main, R.id.tv_title));
        // The centre shows the same total earnings, 543.00, as the incomes page shows for this
        // account.
        assertEquals("543.00", text(main, R.id.tv_plus_all_earnings));
        // Tapping the first item requests PlusMeActivity; startNext starts it, and the instanceof
        // check confirms the target before its views are read.
        Screens.tap(main.findViewById(R.id.ll_plus_main_item1));
        Activity me = AppDriver.startNext();
        assertTrue(me instanceof PlusMeActivity);
        AppDriver.pump(800);
        // PLUS members of 葡萄小王's team: 青提 (direct) and 巨峰 (under 青提)
        assertEquals("2", text(me, R.id.tv_plus_all_earnings));
        assertEquals("直属 1 / 间接 1", text(me, R.id.tv_plus_me_item3));
        List<String> rows = rows(me, R.id.rv_plus);
        assertTrue(rows.toString(), rows.contains("青提") && rows.contains("巨峰"));
    }
}
