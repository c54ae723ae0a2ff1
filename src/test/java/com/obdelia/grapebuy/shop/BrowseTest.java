/*
 * Robolectric tests that drive MainActivity against the local server started once for the class,
 * covering a rebate channel and the category screens. A rebate channel is opened by broadcasting
 * jump_rebate with a SaleTab extra. Its category tabs, paged product list, drop-down grid and
 * search box are then exercised. A separate test adds CategoryFragment2 to the main container and
 * checks that its left and right lists stay in step and that a sub-category opens its products.
 * Helpers in MainActivityTest and SearchTest start the activity, find the top fragment, read an
 * adapter's rows and perform a pull-up.
 */
package com.obdelia.grapebuy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.SearchResultBean;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.fragment.CategoryDetailFragment;
import com.obdelia.grapebuy.view.fragment.CategoryFragment2;
import com.obdelia.grapebuy.view.fragment.RebateFragment;
import com.obdelia.grapebuy.view.fragment.SearchFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The rebate channel (opened by a tile) and the category screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Calls AppDriver.server() before any test so the server the app talks to is in place;
     * SearchTest.pullUp later reads its request counts.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * Opens a channel the way a home tile does: a local jump_rebate broadcast whose rebate_come
     * extra picks the SaleTab, then the top fragment of fl_main_container is cast. The cast fails
     * for a tab that opens a browser instead, as FLPLUS does in MainActivityTest.
     */
    private static RebateFragment openRebate(MainActivity main, SaleTab tab) {
        Intent intent = new Intent("jump_rebate");
        intent.putExtra("rebate_come", tab);
        MainActivityTest.send(intent);
        AppDriver.pump(1500);
        return (RebateFragment) MainActivityTest.top(main);
    }

    @Test
    public void rebateChannelListsCategoriesPagesAndSwitchesCategory() {
        MainActivity main = MainActivityTest.startMain();
        RebateFragment rebate = openRebate(main, SaleTab.TAOBAO);
        TabLayout tabs = rebate.getView().findViewById(R.id.tl_rebate_filter);
        // Five category tabs, with "精选" first and selected at start.
        assertEquals(5, tabs.getTabCount());
        assertEquals("精选", tabs.getTabAt(0).getText().toString());

        // "精选" holds all 7 Taobao and Tmall products on sale: a page of 6, then 1, then an empty page ends
        List<SearchResultBean> first = SearchTest.shown(rebate, R.id.rv_rebate);
        assertEquals(6, first.size());
        SmartRefreshLayout refresh = rebate.getView().findViewById(R.id.srl_rebate);
        RecyclerView list = rebate.getView().findViewById(R.id.rv_rebate);
        // pullUp returns how many api/sale/list requests the gesture caused. Here the first 1
        // brings page two, which holds the seventh product, so the list grows from 6 to 7 rows.
        // The next 1 fetches the empty third page and leaves 7 rows, which ends paging.
        assertEquals(1, SearchTest.pullUp(refresh, list, "api/sale/list"));
        assertEquals(7, SearchTest.shown(rebate, R.id.rv_rebate).size());
        assertEquals(1, SearchTest.pullUp(refresh, list, "api/sale/list"));
        assertEquals(7, SearchTest.shown(rebate, R.id.rv_rebate).size());
        // after the empty page a further pull-up asks for nothing and adds no rows
        assertEquals(0, SearchTest.pullUp(refresh, list, "api/sale/list"));
        assertEquals(7, SearchTest.shown(rebate, R.id.rv_rebate).size());

        // another category lists its own products and may load more again
        tabs.getTabAt(1).select();
        AppDriver.pump(1500);
        List<SearchResultBean> women = SearchTest.shown(rebate, R.id.rv_rebate);
        assertEquals(2, women.size());
        // Selecting another tab starts paging afresh, so a pull-up sends a request again even
        // though the previous tab had stopped loading.
        assertEquals(1, SearchTest.pullUp(refresh, list, "api/sale/list"));

        // the grid of categories selects a tab too
        rebate.getView().findViewById(R.id.iv_filter_drop).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.rv_filter_drop);
        // The popup's grid is not laid out by the test window, so it is measured and laid out by
        // hand; without this, findViewHolderForAdapterPosition would have no holder to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_filter).performClick();
        AppDriver.pump(1500);
        // Tapping cell 3 of the grid must select tab 3, so grid positions and tab positions match.
        assertEquals(3, tabs.getSelectedTabPosition());

        // The channel's search box pushes a SearchFragment over the channel.
        rebate.getView().findViewById(R.id.tv_search_content).performClick();
        AppDriver.pump(1000);
        assertTrue(MainActivityTest.top(main) instanceof SearchFragment);
    }

    @Test
    public void vipChannelsFirstTabListsEveryVipProduct() {
        MainActivity main = MainActivityTest.startMain();
        // The VIP channel's "精选" tab is checked to hold exactly 3 products, each with platform
        // "vip".
        RebateFragment rebate = openRebate(main, SaleTab.WEIPINHUI);
        TabLayout tabs = rebate.getView().findViewById(R.id.tl_rebate_filter);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        List<SearchResultBean> shown = SearchTest.shown(rebate, R.id.rv_rebate);
        assertEquals(3, shown.size());
        for (SearchResultBean bean : shown) {
            assertEquals("vip", bean.getPlatform());
        }
    }

    @Test
    public void rebateItemOpensItsLink() {
        MainActivity main = MainActivityTest.startMain();
        RebateFragment rebate = openRebate(main, SaleTab.JD);
        RecyclerView list = rebate.getView().findViewById(R.id.rv_rebate);
        // Measuring and laying out the list creates the holder for row 0 so that it can be
        // clicked; a JD row opens BrowserActivity.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity opened = MainActivityTest.opened();
        assertEquals("BrowserActivity", opened.getClass().getSimpleName());
    }

    /**
     * Lays the list out in a window of this height (a short one makes it scroll).
     */
    private static void layOut(RecyclerView list, int height) {
        // Both specs are EXACTLY, so the list is 780 px wide and exactly height px tall whatever
        // its content. At 240 px only a few rows fit, which leaves the right list room to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(780, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 780, height);
    }

    @Test
    public void categoriesKeepBothSidesInStepAndASubCategoryListsItsProducts() {
        MainActivity main = MainActivityTest.startMain();
        // The fragment is added straight into fl_main_container with addToBackStack, so it stacks
        // over the shop screen like the other overlays.
        CategoryFragment2 categories = new CategoryFragment2();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_container, categories).addToBackStack(null).commit();
        AppDriver.pump(2000);
        RecyclerView left = categories.getView().findViewById(R.id.rv_sort);
        // Five categories on the left. The 15 rows on the right are 5 title rows plus 10
        // sub-category rows.
        assertEquals(5, left.getAdapter().getItemCount());
        RecyclerView right = categories.getView().findViewById(R.id.rv_sort_detail);
        // a title row per category and a row per sub-category
        assertEquals(15, right.getAdapter().getItemCount());

        left.measure(0, 0);
        left.layout(0, 0, 300, 1920);
        // Tapping left item 2 must bring category 2's title to the top of the right list, at
        // position 6. Categories 0 and 1, with their titles and sub-rows, therefore fill positions
        // 0 to 5. Item 2 also becomes selected.
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.pump(500);
        // The right list is placed only by a layout, so its first visible position is read after
        // this layout rather than straight after the click.
        layOut(right, 240);
        assertEquals(6, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(left.findViewHolderForAdapterPosition(2).itemView.isSelected());
        // the user's own scroll that follows moves the left list along
        frame(right);
        // One draw before and one after the large scrollBy act as the frames around a user's
        // scroll. The right list's scroll then reaches its end and moves the left selection off
        // item 2.
        right.scrollBy(0, 100000);
        frame(right);
        // The left list is laid out again so that its holders show the new selection state.
        left.measure(0, 0);
        left.layout(0, 0, 300, 1920);
        assertFalse(left.findViewHolderForAdapterPosition(2).itemView.isSelected());

        // the sub-category 连衣裙 lists Pinduoduo's dresses
        right.scrollToPosition(0);
        layOut(right, 1920);
        View dress = right.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("连衣裙", AppDriver.texts(dress).get(0));
        dress.performClick();
        AppDriver.pump(2000);
        // The last fragment in the manager's list is the newest one added, here the page the
        // sub-category opened.
        Fragment detail = main.getSupportFragmentManager().getFragments()
                .get(main.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(detail instanceof CategoryDetailFragment);
        List<SearchResultBean> shown = SearchTest.shown(detail, R.id.rv_search_result);
        assertEquals(1, shown.size());
        assertEquals("pinduoduo", shown.get(0).getPlatform());

        // its search box opens the search page over the results
        detail.getView().findViewById(R.id.tv_search_content).performClick();
        AppDriver.pump(1000);
        Fragment search = MainActivityTest.top(main);
        assertTrue(search instanceof SearchFragment);
        // The detail view stays attached to fl_main_container and the search view is that
        // container's last child. The search page is therefore stacked on top of the results, not
        // put in their place.
        ViewGroup container = main.findViewById(R.id.fl_main_container);
        assertEquals(container, detail.getView().getParent());
        assertEquals(container.getChildCount() - 1, container.indexOfChild(search.getView()));
    }

    /**
     * Draws the list once, as the next frame does.
     */
    private static void frame(View list) {
        // Draws into an off-screen bitmap the size of the list. The list must already have a
        // non-zero width and height, or Bitmap.createBitmap throws.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
