/*
 * Checks the two product share screens against the server. For ShareActivity2 it covers the
 * poster's prices, 淘口令, order link and QR image, the copy and save actions and the image strip;
 * for ProductShareActivity it covers the link copy. Before each test the same account is logged
 * in, and each test opens its screen with ShareActivity2.startAct or a route, after which
 * Screens.next waits for the activity and its answers. Copied text is read back from the system
 * clipboard, and the outcome of an action from Robolectric's latest toast.
 */
package com.obdelia.grapebuy.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.ShareImgAdapter;
import com.obdelia.grapebuy.view.activity.ProductShareActivity;
import com.obdelia.grapebuy.view.activity.ShareActivity2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The share screens of a product: the poster with its QR code and 淘口令, copying, saving, and the link share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Before
    public void login() {
        AppDriver.routeOnThisApplication();
        AppDriver.loginAs("13800000001");
    }

    /**
     * getPrimaryClip has no clip until something is copied, so this is called only after a copy
     * action; it reads the first item's text.
     */
    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void posterShowsPricesTokenAndTheOrderLinkAsQrCode() {
        ShareActivity2.startAct(1002, "taobao");
        Activity share = Screens.next();
        String shown = AppDriver.describe(share);
        assertTrue(shown, shown.contains("券前价：￥249"));
        assertTrue(shown, shown.contains("券后价：￥199"));
        // matches needs the whole description to fit, so the pattern is wrapped in .* and asks
        // only for non-space text after the label.
        assertTrue(shown, shown.matches(".*淘口令：\\S+.*"));
        assertTrue(shown, shown.contains("下单链接：" + AppDriver.server().baseUrl() + "web/coupon/1002"));
        // A drawable on iv_share_all_er shows the QR image has been set.
        assertNotNull(((ImageView) share.findViewById(R.id.iv_share_all_er)).getDrawable());

        share.findViewById(R.id.copy_tv).performClick();
        AppDriver.pump(100);
        assertEquals("复制到剪切板成功", ShadowToast.getTextOfLatestToast());
        String copied = clipboard(share);
        // The copied text starts with the title and then the price after coupon, 199, the same
        // price the poster shows.
        assertTrue(copied, copied.startsWith("无线蓝牙耳机 主动降噪\n【券后价】199"));
        assertTrue(copied, copied.contains("【淘口令】"));
    }

    @Test
    public void savingAsksForStorageAndSavesOnlyOnceGranted() {
        ShareActivity2.startAct(1001, "taobao");
        Activity share = Screens.next();
        share.findViewById(R.id.save_tv).performClick();
        // The click first asks for the permission, so no toast has appeared yet.
        assertNull("nothing is saved before the permission", ShadowToast.getTextOfLatestToast());
        // grantRequestedPermissions returns what the screen asked for and grants it; saving runs
        // only after this, and the 2000 ms pump lets the image be written and its toast appear.
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, AppDriver.grantRequestedPermissions(share));
        AppDriver.pump(2000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存图片"));
    }

    @Test
    public void theStripKeepsAtLeastOneImageSelected() {
        ShareActivity2.startAct(1001, "taobao");
        Activity share = Screens.next();
        RecyclerView strip = share.findViewById(R.id.rv);
        ShareImgAdapter images = (ShareImgAdapter) strip.getAdapter();
        assertEquals(3, images.getItemCount());
        // The strip holds three images, and only the first is selected at the start.
        assertEquals(images.getData().subList(0, 1), images.getSelectUrl());
        // Worked trace: the selection starts as {0}; clicking 1 gives {0,1}, clicking 0 gives {1},
        // and clicking 1 would empty it, so image 1 stays selected.
        strip.getChildAt(1).performClick();
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        assertEquals("the last selected image stays selected", images.getData().subList(1, 2), images.getSelectUrl());
    }

    @Test
    public void linkShareCopiesTheOrderLink() {
        // Screens.open picks withLong or withString by each value's Java class, so product_id goes
        // as a Long and platform as a String.
        Activity share = Screens.open("/share/product", "product_id", 1006L, "platform", "jd");
        assertTrue(share instanceof ProductShareActivity);
        String shown = AppDriver.describe(share);
        assertTrue(shown, shown.contains("5G智能手机 8+256G 全网通"));
        assertTrue(shown, shown.contains("京东"));
        share.findViewById(R.id.copy_url_btn).performClick();
        AppDriver.pump(100);
        // The copied text ends with the order link: the server base URL, then web/s/, then the
        // product id.
        assertTrue(clipboard(share), clipboard(share).endsWith("【下单链接】" + AppDriver.server().baseUrl() + "web/s/1006"));
    }
}
