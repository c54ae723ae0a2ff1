/*
 * Robolectric tests of MainActivity against the local server started once for the class, plus
 * static helpers the other shop tests share. startMain logs in and builds the activity, and top
 * and shop find the fragment on fl_main_container and the shop fragment. opened starts the next
 * activity the app asked for, and send delivers a local broadcast and waits for it. The tests
 * cover the three bottom tabs, the broadcasts that push pages or return home, and the search
 * extras on the launch intent. They also cover toBrowserActivity and the clipboard check, which
 * offers a Taobao password or a copied product link once.
 */
package com.obdelia.grapebuy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdelia.config.AppConfig;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.MyApplication;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.fragment.IndexFragment;
import com.obdelia.grapebuy.view.fragment.RebateFragment;
import com.obdelia.grapebuy.view.fragment.SearchFragment;
import com.obdelia.grapebuy.view.fragment.SearchResultFragment;
import com.obdelia.grapebuy.view.fragment.ShopFragment;
import com.obdelia.grapebuy.widget.SearchProductDialog;
import com.obdelia.grapebuy.widget.SearchTKLDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * The main screen: its tabs, the broadcasts it routes, the links it opens and the clipboard check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }


    /**
     * Always logs in as 13800000001. setup() drives the activity through create, start and resume,
     * and the pump then lets its startup requests finish before any caller asserts.
     */
    static MainActivity startMain() {
        AppDriver.loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.pump(1500);
        AppDriver.routeOnThisApplication();
        return main;
    }

    static Fragment top(MainActivity main) {
        // findFragmentById returns the fragment most recently added to the container. That is the
        // newest overlay when one is open, and ShopFragment otherwise.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    static ShopFragment shop(MainActivity main) {
        return (ShopFragment) main.getSupportFragmentManager().findFragmentByTag("shop");
    }

    /**
     * The activity the app asked for (navigation reaches the main thread by a post), started.
     */
    static Activity opened() {
        // Each call is paired in the tests with one navigation the app has just made.
        AppDriver.pump(500);
        return AppDriver.startNext();
    }

    static void send(Intent intent) {
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, not at once, so
        // the pump that follows is what lets the receivers run before the caller asserts.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        AppDriver.pump(1500);
    }

    @Test
    public void eachBottomTabShowsItsPage() {
        MainActivity main = startMain();
        ShopFragment shop = shop(main);
        Fragment index = shop.getChildFragmentManager().findFragmentByTag("index");
        assertTrue(index instanceof IndexFragment);
        assertTrue(index.isVisible());

        ViewGroup tabs = main.findViewById(R.id.tabs);
        // There are three bottom tabs. The shop's children are found by the tags "index",
        // "category" and "search", which hold the home page, a SearchFragment and MeFragment2.
        // Each tap shows its page and hides the one shown before.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        AppDriver.pump(500);
        Fragment search = shop.getChildFragmentManager().findFragmentByTag("category");
        assertTrue(search instanceof SearchFragment);
        assertTrue(search.isVisible());
        assertFalse(index.isVisible());

        tabs.getChildAt(2).performClick();
        AppDriver.pump(500);
        Fragment me = shop.getChildFragmentManager().findFragmentByTag("search");
        assertEquals("MeFragment2", me.getClass().getSimpleName());
        assertTrue(me.isVisible());
        assertFalse(search.isVisible());

        tabs.getChildAt(0).performClick();
        AppDriver.pump(500);
        assertTrue(index.isVisible());
        assertFalse(me.isVisible());
    }

    @Test
    public void broadcastsOpenTheirPagesAndShowMainReturnsHome() {
        MainActivity main = startMain();
        send(new Intent("jump_search"));
        Fragment search = top(main);
        assertTrue(search instanceof SearchFragment);
        // A jump_search broadcast without extras pushes a SearchFragment whose TAB argument is
        // false, so it is not the bottom tab's instance.
        assertFalse(search.getArguments().getBoolean(SearchFragment.TAB));

        Intent rebate = new Intent("jump_rebate");
        rebate.putExtra("rebate_come", SaleTab.JD);
        send(rebate);
        Fragment page = top(main);
        assertTrue(page instanceof RebateFragment);
        assertEquals(SaleTab.JD, page.getArguments().getSerializable("rebate_come"));

        // the PLUS channel is the user params' PLUS list page
        rebate.putExtra("rebate_come", SaleTab.FLPLUS);
        send(rebate);
        // FLPLUS opens no fragment. It starts BrowserActivity at the PLUS list URL from
        // MyApplication.mUserInitParams.
        Activity plus = opened();
        assertEquals("BrowserActivity", plus.getClass().getSimpleName());
        assertEquals(MyApplication.mUserInitParams.getPutaoShop().getPlusListUrl(), plus.getIntent().getStringExtra("url"));

        ViewGroup tabs = main.findViewById(R.id.tabs);
        tabs.getChildAt(1).performClick();
        // JUMP_SHOW_MAIN, sent while tab 1 is selected, empties the back stack and shows the home
        // page again.
        send(new Intent("JUMP_SHOW_MAIN"));
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(top(main) instanceof ShopFragment);
        assertTrue(shop(main).getChildFragmentManager().findFragmentByTag("index").isVisible());

        // login_out goes to the Me tab (created here) without breaking the main screen
        tabs.getChildAt(2).performClick();
        send(new Intent("login_out"));
        // After login_out the Me page (tag "search") is still the visible child.
        assertTrue(shop(main).getChildFragmentManager().findFragmentByTag("search").isVisible());

        // back on an overlay closes the overlay
        send(new Intent("jump_search"));
        // Back with a search overlay open pops that overlay; the activity does not finish.
        main.onBackPressed();
        AppDriver.pump(300);
        assertTrue(top(main) instanceof ShopFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theRouteSearchExtrasOpenTheResults() {
        AppDriver.loginAs("13800000001");
        // The launch intent's search and searchPlatForm extras make the activity push
        // SearchResultFragment itself. The first row is the first earphone result the server
        // returns for jd.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("search", "耳机");
        intent.putExtra("searchPlatForm", "jd");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppDriver.pump(2000);
        Fragment results = top(main);
        assertTrue(results instanceof SearchResultFragment);
        assertEquals("jd", results.getArguments().getString(SearchResultFragment.PLATFORM));
        assertEquals("运动耳机 挂耳式 防汗", SearchTest.shown(results, R.id.rv_search_result).get(0).getTitle());
    }

    @Test
    public void toBrowserActivityOpensTheProductOrTheBrowser() {
        startMain();
        // With an empty url, the platform and id open ProductDetail2Activity, passed as product_id
        // and platform extras. With a url, BrowserActivity opens that url.
        MainActivity.toBrowserActivity("", "taobao", 1001L);
        Activity product = opened();
        assertEquals("ProductDetail2Activity", product.getClass().getSimpleName());
        assertEquals(1001L, product.getIntent().getLongExtra("product_id", 0));
        assertEquals("taobao", product.getIntent().getStringExtra("platform"));

        String url = AppDriver.server().baseUrl() + "web/item/1002";
        MainActivity.toBrowserActivity(url, "taobao", 1002L);
        Activity browser = opened();
        assertEquals("BrowserActivity", browser.getClass().getSimpleName());
        assertEquals(url, browser.getIntent().getStringExtra("url"));
    }

    private static void copy(String text) {
        // Puts plain text on the clipboard with no label; MainActivity reads it when it comes to
        // the front.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Test
    public void copiedTaobaoPasswordOffersToSearchTheItem() {
        // Long.toString(1001, 36) is "rt" (27 × 36 + 29), so the copied text is the TPWD_TAOBAO
        // prefix, then " ￥PTRT￥", which carries id 1001 in base 36. The dialog's title then names
        // that item, a dress.
        copy(AppConfig.TPWD_TAOBAO + " ￥PT" + Long.toString(1001, 36).toUpperCase() + "￥");
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SearchTKLDialog);
        String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
        assertTrue(title.contains("连衣裙"));

        // The JD button searches on jd using the dialog's title as the keyword.
        dialog.findViewById(R.id.ll_search_jd).performClick();
        AppDriver.pump(1500);
        Fragment results = top(main);
        assertTrue(results instanceof SearchResultFragment);
        assertEquals("jd", results.getArguments().getString(SearchResultFragment.PLATFORM));
        assertEquals(title, results.getArguments().getString(SearchResultFragment.SEARCH));
    }

    @Test
    public void copiedProductLinkOffersTheProductOnceAndOwnTextNothing() {
        String link = AppDriver.server().baseUrl() + "web/item/1006";
        copy(link);
        AppDriver.loginAs("13800000001");
        // The controller is kept so the same activity can later be paused and resumed, which runs
        // the clipboard check again without a new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.pump(1500);
        AppDriver.routeOnThisApplication();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SearchProductDialog);
        dialog.findViewById(R.id.get_btn).performClick();
        Activity product = opened();
        assertEquals("ProductDetail2Activity", product.getClass().getSimpleName());
        assertEquals(1006L, product.getIntent().getLongExtra("product_id", 0));

        // the same text on the next return is not asked about again
        ShadowDialog.reset();
        // The same link is still on the clipboard, yet no dialog appears on the second resume.
        controller.pause().resume();
        AppDriver.pump(1500);
        assertNull(ShadowDialog.getLatestDialog());

        // text the app copied itself is not asked about
        MyApplication.mContent = "hb-text";
        copy("hb-text");
        controller.pause().resume();
        AppDriver.pump(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
