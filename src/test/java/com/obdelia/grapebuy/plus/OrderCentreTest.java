/*
 * Hosts OrderFragment in a bare activity, where the order_come argument picks the platform, and
 * reads the status tab titles and each tab's list page through the ViewPager's adapter. rows
 * counts the adapter's data, so rows that are not laid out are included. The paging tests pull up
 * at the end of the list and pump the looper so that each answer arrives before the count is read.
 * Steps wrapped in AppDriver.offline are expected to fail their requests. The last test goes from
 * the find-order input through the search result to a claim, and checks the centre's count
 * afterwards.
 */
package com.obdelia.grapebuy.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.FindOrderActivity;
import com.obdelia.grapebuy.view.activity.OrderFindSearchActivity;
import com.obdelia.grapebuy.view.fragment.OrderFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The Me tab's order centres (the order_come argument MainActivity.openOrderFragment passes), their
 * status tabs and pages, and finding and claiming an order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderCentreTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void route() {
        AppDriver.routeOnThisApplication();
    }

    /**
     * Each call hosts a new fragment, so earlier centres do not share list state with it.
     */
    private static AppCompatActivity openCentre(int come) {
        Bundle args = new Bundle();
        args.putInt("order_come", come);
        return AppDriver.host(new OrderFragment(), args);
    }

    /**
     * The list page of a tab (0 all, 1 pending, 2 settled, 3 invalid).
     */
    private static View page(Activity centre, int tab) {
        ViewPager pager = centre.findViewById(R.id.vp_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.rv_order_pager);
        // Reads the size of the adapter's data, not the children of the RecyclerView.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void eachCentreCountsAndListsByStatus() {
        AppDriver.loginAs("13800000001");
        AppCompatActivity taobao = openCentre(OrderFragment.TAOBAO);
        List<String> tabs = AppDriver.texts(taobao.findViewById(R.id.tl_order_tab));
        // Each tab title carries a count: 1 pending + 2 settled + 1 invalid = 4, which matches the
        // all tab.
        assertTrue(tabs.toString(), tabs.containsAll(List.of("全部(4)", "待结算(1)", "已结算(2)", "无效(1)")));
        assertEquals(4, rows(page(taobao, 0)));
        assertEquals(2, rows(page(taobao, 2)));
        List<String> all = AppDriver.texts(page(taobao, 0));
        assertTrue(all.toString(), all.contains("已结算") && all.contains("￥89.00") && all.contains("x1"));

        AppCompatActivity jd = openCentre(OrderFragment.JINGDONG);
        assertTrue(AppDriver.texts(jd.findViewById(R.id.tl_order_tab)).contains("全部(1)"));
        // The JD centre hides the find-order button that the Taobao centre shows.
        assertEquals(View.GONE, jd.findViewById(R.id.btn_menu).getVisibility());
        assertEquals("￥2499.00", ((TextView) page(jd, 0).findViewById(R.id.tv_order_price)).getText().toString());
    }

    /**
     * Scrolls the page's list to its end and pulls up there, as a finger would, and lets the answer arrive.
     */
    private static void pullUpAtTheEnd(View page) {
        // The large offset is clamped to the list's end, whatever the list's length.
        page.findViewById(R.id.rv_order_pager).scrollBy(0, 100000);
        Screens.pullUp(page.findViewById(R.id.srv_order_pager));
        AppDriver.pump(500);
    }

    @Test
    public void theListPagesToItsEndAgainAfterComingBack() {
        // 玫瑰香 has 13 Taobao orders: pages of 6, 6 and 1, then an empty page ends the list
        AppDriver.loginAs("13800000005");
        Bundle args = new Bundle();
        args.putInt("order_come", OrderFragment.TAOBAO);
        ActivityController<AppCompatActivity> centre = AppDriver.hostController(new OrderFragment(), args);
        View all = page(centre.get(), 0);
        // From 6 rows, the first pull gives 12, the second 13, and the third gets the empty page
        // that ends the list.
        for (int pull = 0; pull < 3; pull++) {
            pullUpAtTheEnd(all);
        }
        assertEquals(13, rows(all));
        // Pausing and resuming reloads from the first page, so the count drops to 6; the three
        // pulls must reach 13 again, which fails if paging state kept from before stops the
        // loading early.
        centre.pause().resume();
        AppDriver.pump(500);
        assertEquals(6, rows(all));
        pullUpAtTheEnd(all);
        pullUpAtTheEnd(all);
        pullUpAtTheEnd(all);
        assertEquals(13, rows(all));
        // a pull down refreshes from the first page, and the end can be reached again
        all.findViewById(R.id.rv_order_pager).scrollBy(0, -100000);
        Screens.pullDown(all.findViewById(R.id.srv_order_pager));
        AppDriver.pump(500);
        // The refresh resets the list to 6 rows, so two pulls reach 6 + 6 + 1 = 13.
        assertEquals(6, rows(all));
        pullUpAtTheEnd(all);
        pullUpAtTheEnd(all);
        assertEquals(13, rows(all));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        AppDriver.loginAs("13800000005");
        View all = page(openCentre(OrderFragment.TAOBAO), 0);
        // The offline pull fails and leaves 6 rows; the next two pulls must still fetch pages two
        // and three to reach 13, so the failed page is asked for again and not skipped.
        AppDriver.offline(() -> pullUpAtTheEnd(all));
        assertEquals(6, rows(all));
        pullUpAtTheEnd(all);
        pullUpAtTheEnd(all);
        assertEquals(13, rows(all));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        AppDriver.loginAs("13800000001");
        AppCompatActivity centre = openCentre(OrderFragment.TAOBAO);
        SmartRefreshLayout refresh = page(centre, 0).findViewById(R.id.srv_order_pager);
        AppDriver.offline(() -> {
            Screens.pullDown(refresh);
            // The refresh layout's last child is the view checked as the spinner.
            View spinner = refresh.getChildAt(refresh.getChildCount() - 1);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            // One second lets the failed request finish; the spinner must then be gone.
            AppDriver.pump(1000);
            assertEquals(View.GONE, spinner.getVisibility());
        });
    }

    @Test
    public void anOrderFoundByNumberIsClaimedOnce() {
        // 巨峰 has no orders yet
        AppDriver.loginAs("13800000004");
        AppCompatActivity centre = openCentre(OrderFragment.TAOBAO);
        TextView find = centre.findViewById(R.id.btn_menu);
        assertEquals("找回订单", find.getText().toString());
        Screens.tap(find);
        Activity input = AppDriver.startNext();
        assertTrue(input instanceof FindOrderActivity);

        ((EditText) input.findViewById(R.id.et_find_order)).setText("T00000000");
        Screens.tap(input.findViewById(R.id.btn_find_order));
        Activity none = AppDriver.startNext();
        AppDriver.pump(500);
        assertEquals(View.GONE, none.findViewById(R.id.find_btn).getVisibility());

        ((EditText) input.findViewById(R.id.et_find_order)).setText("T20249999");
        Screens.tap(input.findViewById(R.id.btn_find_order));
        Activity found = AppDriver.startNext();
        assertTrue(found instanceof OrderFindSearchActivity);
        AppDriver.pump(500);
        RecyclerView rows = found.findViewById(R.id.rv_find_order);
        // The result list has two items, and one of them shows the order number.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(rows).contains("订单编号：T20249999"));
        Screens.tap(found.findViewById(R.id.find_btn));
        AppDriver.pump(500);
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
        assertTrue(found.isFinishing());

        // The input still holds the same number, so the same search runs again and the second
        // claim is refused.
        Screens.tap(input.findViewById(R.id.btn_find_order));
        Activity again = AppDriver.startNext();
        AppDriver.pump(500);
        Screens.tap(again.findViewById(R.id.find_btn));
        AppDriver.pump(500);
        assertEquals("该订单已在您的订单中", ShadowToast.getTextOfLatestToast());

        AppCompatActivity after = openCentre(OrderFragment.TAOBAO);
        // A newly opened centre must show the claim in its all-tab count.
        assertTrue(AppDriver.texts(after.findViewById(R.id.tl_order_tab)).contains("全部(2)"));
    }
}
