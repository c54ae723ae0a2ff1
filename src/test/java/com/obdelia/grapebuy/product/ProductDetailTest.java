/*
 * Opens product screens the way MainActivity.toBrowserActivity does for a banner link, then checks
 * what they show and what each action does: collecting, sharing, the rules page, and buying by
 * platform and by authorisation. open passes an empty first argument, the platform and the product
 * id, and Screens.next then waits for ARouter's worker thread to request the activity, starts it,
 * and pumps 1000 ms. Collecting is checked across new instances of the screen, so the state has to
 * come back from the server. Buying branches: taobao without authorisation leads through a dialog
 * to AuthActivity, taobao with authorisation sends out its promotion link, and pinduoduo depends
 * on whether the pinduoduo app is installed.
 */
package com.obdelia.grapebuy.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.AuthActivity;
import com.obdelia.grapebuy.view.activity.BrowserActivity;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.activity.ProductDetail2Activity;
import com.obdelia.grapebuy.view.activity.ShareActivity2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product screen as the home banner's "sale" link opens it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Before
    public void route() {
        AppDriver.routeOnThisApplication();
    }

    /**
     * Screens.next returns null if no activity is requested within 50 pumps of 100 ms, and that
     * null then fails the caller's checks.
     */
    private static Activity open(long productId, String platform) {
        MainActivity.toBrowserActivity("", platform, productId);
        return Screens.next();
    }

    @Test
    public void showsTheProductFromTheServer() {
        AppDriver.loginAs("13800000001");
        Activity detail = open(1001, "taobao");
        assertTrue(detail instanceof ProductDetail2Activity);
        // AppDriver.describe gives one text for the screen that the contains checks search, and
        // each failure message prints that text.
        String shown = AppDriver.describe(detail);
        assertTrue(shown, shown.contains("夏季碎花连衣裙 女装新款"));
        assertTrue(shown, shown.contains("花间小铺"));
        assertTrue(shown, shown.contains("预估再返 8.9"));
        assertTrue(shown, shown.contains("领券购买"));
    }

    @Test
    public void collectingTogglesAndTheServerKeepsIt() {
        AppDriver.loginAs("13800000001");
        Activity detail = open(1003, "tmall");
        assertTrue(AppDriver.describe(detail).contains("收藏"));
        // collection_ll toggles the favourite; after the 1000 ms pump the icon is selected and the
        // label reads 已收藏.
        detail.findViewById(R.id.collection_ll).performClick();
        AppDriver.pump(1000);
        assertTrue(detail.findViewById(R.id.collection_iv).isSelected());
        assertTrue(AppDriver.describe(detail).contains("已收藏"));

        // A new screen for the same product reads the favourite from the server, so a selected
        // icon shows the state outlived the first screen.
        Activity again = open(1003, "tmall");
        assertTrue("the server keeps the favourite", again.findViewById(R.id.collection_iv).isSelected());
        again.findViewById(R.id.collection_ll).performClick();
        AppDriver.pump(1000);
        // Clicking again removes the favourite, and a third screen checks that the server dropped
        // it too.
        assertTrue(!again.findViewById(R.id.collection_iv).isSelected());
        assertTrue(!open(1003, "tmall").findViewById(R.id.collection_iv).isSelected());
    }

    @Test
    public void shareOpensTheShareScreenWithTheProduct() {
        AppDriver.loginAs("13800000001");
        Activity detail = open(1002, "taobao");
        // share_iv starts ShareActivity2, which shows the title of the same product, 1002.
        detail.findViewById(R.id.share_iv).performClick();
        Activity share = Screens.next();
        assertTrue(share instanceof ShareActivity2);
        assertTrue(AppDriver.describe(share).contains("无线蓝牙耳机 主动降噪"));
    }

    @Test
    public void rebateRulesOpenTheBundledPageInTheBrowser() {
        AppDriver.loginAs("13800000001");
        Activity detail = open(1001, "taobao");
        // ll_rule_cash opens a page bundled in the app's assets, not a server URL.
        detail.findViewById(R.id.ll_rule_cash).performClick();
        Activity browser = Screens.next();
        assertTrue(browser instanceof BrowserActivity);
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/rebateSpecification.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void buyingWithoutTaobaoAuthAsksForItAndOpensTheAuthPage() {
        // This account has not authorised taobao, so ordering shows a dialog instead of leaving
        // the app.
        AppDriver.loginAs("13800000002");
        Activity detail = open(1001, "taobao");
        detail.findViewById(R.id.order_tv).performClick();
        // ShadowDialog returns the last dialog shown; its search button leads to the authorisation
        // page.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.search).performClick();
        // The authorisation page is started for a result, so startForResult waits for the request
        // recorded on the detail activity and builds the activity from that request's intent.
        Activity auth = Screens.startForResult(detail);
        assertTrue(auth instanceof AuthActivity);
        String url = shadowOf((WebView) auth.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The authorisation URL carries userId 10002 for the account logged in here.
        assertEquals(AppDriver.server().baseUrl() + "taobao/auth?userId=10002", url);
    }

    @Test
    public void buyingATaobaoItemOpensItsPromotionLink() {
        AppDriver.loginAs("13800000001");
        Activity detail = open(1002, "taobao");
        detail.findViewById(R.id.order_tv).performClick();
        // Only 200 ms is needed, because the promotion link goes out in an intent that the test
        // reads without starting it.
        AppDriver.pump(200);
        Intent next = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The link may come in the intent's data or in its extras, so both are joined into one
        // string to search.
        String opened = String.valueOf(next.getData()) + next.getExtras();
        assertTrue(opened, opened.contains("coupon/1002"));
    }

    @Test
    public void aPinduoduoItemIsBoughtThroughTheAppLinkOnlyWhenTheAppIsInstalled() {
        AppDriver.loginAs("13800000001");
        // Without the pinduoduo app installed, ordering opens the coupon page in the in-app web
        // view.
        Activity detail = open(1009, "pinduoduo");
        detail.findViewById(R.id.order_tv).performClick();
        Activity web = Screens.next();
        assertEquals(AppDriver.server().baseUrl() + "web/coupon/1009", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        PackageInfo pinduoduo = new PackageInfo();
        pinduoduo.packageName = "com.xunmeng.pinduoduo";
        // Registering a package with this name in Robolectric's package manager makes the same
        // button open the item link with m=1.
        shadowOf(detail.getPackageManager()).installPackage(pinduoduo);
        detail.findViewById(R.id.order_tv).performClick();
        Activity app = Screens.next();
        assertEquals(AppDriver.server().baseUrl() + "web/item/1009?m=1", shadowOf((WebView) app.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
