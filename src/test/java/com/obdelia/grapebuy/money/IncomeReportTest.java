/*
 * Drives the income report, its chart and the income lists through Robolectric as the seed user,
 * checking what the screens show against the seed's fen totals. Each test opens a route with
 * Screens.open, acts with Screens.tap, scrollToEnd or drag, and reads text back, relying on the
 * pump inside those helpers to let the answers arrive before it asserts. The server is started
 * once for the class, while routing and login are redone before each test, so every test starts as
 * 13800000001 unless it logs in again itself.
 */
package com.obdelia.grapebuy.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.section.ProfitIncomeSection;
import com.obdelia.grapebuy.adapter.IncomeDetailNewAdapter;
import com.obdelia.grapebuy.utils.TimeUtils;
import com.obdelia.grapebuy.view.activity.IncomeDetailActivity;
import com.obdelia.grapebuy.view.activity.IncomeFormActivity;
import com.obdelia.grapebuy.view.activity.Incomes2Activity;
import com.obdelia.grapebuy.view.activity.WithDrawPasswordSetActivity;
import com.obdelia.grapebuy.widget.MyLineChart;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * The income report (/me/form) and the income list it leads to, with the seed user 13800000001's incomes:
 * 27587 fen in all, 22857 self-purchase, 1730 team, 3000 other.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeReportTest {

    /**
     * JUnit runs this once for the whole class, ahead of the per-test setup, so all tests below
     * share what AppDriver.server() prepares.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /**
     * Redone before every test because one test logs in as 13800000002, and the tests after it
     * must start as 13800000001 again.
     */
    @Before
    public void login() {
        AppDriver.routeOnThisApplication();
        AppDriver.loginAs("13800000001");
    }

    @Test
    public void reportShowsTotalsAndSwitchesChartRanges() throws Exception {
        // The sum is the seed's fen total in yuan with two decimals: 27587 / 100 = 275.87.
        Activity form = Screens.open("/me/form");
        assertTrue(form instanceof IncomeFormActivity);
        assertEquals("275.87", Screens.text(form, R.id.sum_money_tv));
        // today's incomes: 8.90 and 3.20
        List<String> shown = AppDriver.texts(form.getWindow().getDecorView());
        assertEquals("￥12.10", shown.get(shown.indexOf("今日") + 1));
        MyLineChart chart = form.findViewById(R.id.lineChart);
        // In the first range the left label and the x-axis maximum both use 14.
        assertEquals("14天前", Screens.text(form, R.id.tv_income_left));
        assertEquals(14f, chart.getXAxis().getAxisMaximum(), 0f);

        // The range tabs are reached by child index, and each tap changes both the left label and
        // the axis maximum checked after it.
        ViewGroup ranges = form.findViewById(R.id.ts_search_tab);
        Screens.tap(ranges.getChildAt(1));
        assertEquals("3周前", Screens.text(form, R.id.tv_income_left));
        assertEquals(3f, chart.getXAxis().getAxisMaximum(), 0f);
        Screens.tap(ranges.getChildAt(2));
        // In the third range the two differ, 11个月前 against an axis maximum of 12, whereas the
        // first two ranges share 14 and 3.
        assertEquals("11个月前", Screens.text(form, R.id.tv_income_left));
        assertEquals(12f, chart.getXAxis().getAxisMaximum(), 0f);
        // Switching back to the first tab before the touch puts the chart on the range the tap
        // below aims at.
        Screens.tap(ranges.getChildAt(0));
        assertEquals("今天", Screens.text(form, R.id.tv_income_right));

        // a tap on today's point (the right end) shows its date and today's income in the detail marker
        long time = SystemClock.uptimeMillis();
        // The x position is 9 dp converted to pixels with the display density, so the offset from
        // the edge is the same on any density; only an ACTION_UP is dispatched, with equal down
        // and event times.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, chart.getWidth() - 9 * chart.getResources().getDisplayMetrics().density,
                chart.getHeight() / 2f, 0));
        AppDriver.pump(100);
        // The chart is drawn into an off-screen ARGB_8888 bitmap of its own size before the
        // marker's texts are read, so that a draw pass has run for the tapped point.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // detailsMarkerView is private, so it is read by reflection; getDeclaredField throws
        // NoSuchFieldException if the field is renamed, which fails the test.
        Field markerField = IncomeFormActivity.class.getDeclaredField("detailsMarkerView");
        markerField.setAccessible(true);
        View marker = (View) markerField.get(form);
        // Both expectations come from code the app already uses, TimeUtils.getTime of now and the
        // form's day_2_tv text, so the test follows their format rather than a fixed string.
        assertEquals(TimeUtils.getTime(System.currentTimeMillis()), Screens.text(marker, R.id.tv_chart_time));
        assertEquals(Screens.text(form, R.id.day_2_tv), Screens.text(marker, R.id.tv_chart_money));
    }

    @Test
    public void withdrawBindsAlipayFirstThenAsksForAPassword() {
        // 13800000002 has neither Alipay nor a withdraw password
        AppDriver.loginAs("13800000002");
        // Opened after the second login, so the form belongs to the user without Alipay or a
        // password.
        Activity form = Screens.open("/me/form");
        Screens.tap(form, R.id.withdraw_tv);
        // This extra pump(1500) comes on top of the one in Screens.tap and leaves time for the
        // steps between the withdraw tap and the password screen before Screens.next reads the
        // last started activity.
        AppDriver.pump(1500);
        Activity password = Screens.next();
        // The message is the activity's string form, so a failure names what was opened instead.
        assertTrue(String.valueOf(password), password instanceof WithDrawPasswordSetActivity);
    }

    @Test
    public void incomeListShowsTotalsPagesAndFiltersByMonth() {
        Activity form = Screens.open("/me/form");
        Screens.tap(form, R.id.detail_tv);
        Activity list = Screens.next();
        assertTrue(list instanceof Incomes2Activity);
        // The four figures are the seed's fen totals in yuan: 27587 → 275.87, 22857 → 228.57, 1730
        // → 17.30, 3000 → 30.00.
        assertEquals("275.87", Screens.text(list, R.id.sum_money_0));
        assertEquals("228.57", Screens.text(list, R.id.sum_money_1));
        assertEquals("17.30", Screens.text(list, R.id.withdraw_money_2));
        assertEquals("30.00", Screens.text(list, R.id.withdraw_money_3));
        // indexOfSubList needs the labels and amounts as one unbroken run in this order, and a
        // result above 0 also needs some text before the first label.
        assertTrue(Collections.indexOfSubList(AppDriver.texts(list.getWindow().getDecorView()),
                List.of("自购收益(元)", "228.57", "团队收益(元)", "17.30", "其他收益(元)", "30.00")) > 0);

        RecyclerView rv = list.findViewById(R.id.income_rv);
        IncomeDetailNewAdapter adapter = (IncomeDetailNewAdapter) rv.getAdapter();
        // The first page holds 10 incomes; scrolling to the end asks for more and brings the
        // remaining 2, for 12, with header sections left out by incomes().
        assertEquals(10, incomes(adapter));
        Screens.scrollToEnd(rv);
        assertEquals(12, incomes(adapter));

        // the month wheel: the second row is this month
        Screens.tap(list, R.id.ll_income_time);
        // Opening the month picker makes view_income_details visible; confirming a month hides it
        // again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_income_details).getVisibility());
        // The wheel lives in a PopupWindow, found as the latest popup through Robolectric's shadow
        // of the application.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView<?> wheel = pop.findViewById(R.id.wheel_view_my);
        // Rows are taken as 40 dp high, so dragging from 3 rows down to 2 is a one-row drag
        // upward, which must leave the wheel at position 1.
        float row = 40 * list.getResources().getDisplayMetrics().density;
        Screens.drag(wheel, 3 * row, 2 * row);
        assertEquals(1, wheel.getCurrentPosition());
        Screens.tap(pop.findViewById(R.id.pop_time_ok));
        assertEquals(View.GONE, list.findViewById(R.id.view_income_details).getVisibility());
        // Each non-header row is compared on the first seven characters of TimeUtils.getTime, the
        // part the test takes as the month.
        String month = TimeUtils.getTime(System.currentTimeMillis()).substring(0, 7);
        for (ProfitIncomeSection section : adapter.getData()) {
            if (!section.isHeader) {
                assertEquals(month, TimeUtils.getTime(section.incomeBean.getCreateDate()).substring(0, 7));
            }
        }
    }

    @Test
    public void incomesByPlatformShowEachPlatformsRecords() {
        Activity tabs = Screens.open("/me/incomedetail");
        assertTrue(tabs instanceof IncomeDetailActivity);
        // Page 0 of the pager holds the first tab's list; page 2 is reached by tapping the
        // segment's third child.
        ViewPager pages = tabs.findViewById(R.id.income_vp);
        // the seed's Taobao incomes: 8.90, 3.20, 19.90, 25.90
        assertEquals(4, rows(pages.getChildAt(0).findViewById(R.id.income_rv)));
        Screens.tap(((ViewGroup) tabs.findViewById(R.id.segment)).getChildAt(2));
        assertEquals(2, pages.getCurrentItem());
        RecyclerView pinduoduo = pages.getChildAt(2).findViewById(R.id.income_rv);
        // The third tab's list holds three records, one of which shows 59.00.
        assertEquals(3, rows(pinduoduo));
        assertTrue(AppDriver.texts(pinduoduo).contains("59.00"));
    }

    /**
     * Counts the adapter's data, so rows not laid out on screen count too; the cast fails if the
     * adapter is not a BaseQuickAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Counts only the non-header sections, because the adapter's data mixes header sections with
     * income rows.
     */
    private static int incomes(IncomeDetailNewAdapter adapter) {
        int count = 0;
        for (ProfitIncomeSection section : adapter.getData()) {
            count += section.isHeader ? 0 : 1;
        }
        return count;
    }
}
