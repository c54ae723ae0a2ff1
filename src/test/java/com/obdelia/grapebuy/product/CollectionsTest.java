/*
 * Checks the collections screen against the server, which keeps collections per user: listing
 * newest first, opening a row in the browser, loading more pages on scroll, and deleting a row.
 * Each test logs in as its own account, so products that one test adds do not reach another test's
 * list. collect adds products through the app's CollectionsApi before the screen opens, so the
 * first load already includes them. Screens.open routes to the screen and waits for it and its
 * answers, and rows returns the screen's MyCollectionAdapter for the assertions to read.
 */
package com.obdelia.grapebuy.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyCollectionAdapter;
import com.obdelia.grapebuy.api.CollectionsApi;
import com.obdelia.grapebuy.bean.CollectionBean;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.view.activity.BrowserActivity;
import com.obdelia.grapebuy.view.activity.MyCollectionsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * My collections against the stub server, which keeps each user's collections.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Before
    public void route() {
        // Runs before each test because Robolectric gives each test a new application.
        AppDriver.routeOnThisApplication();
    }

    /**
     * blockingFirst waits for each answer, so the products are added in the order given before the
     * caller continues.
     */
    private static void collect(long... productIds) {
        for (long id : productIds) {
            RetrofitFactory.getInstance(CollectionsApi.class).addCollections(0, "1", id).blockingFirst();
        }
    }

    /**
     * The cast is unchecked, so the list must use a MyCollectionAdapter.
     */
    private static MyCollectionAdapter rows(Activity screen) {
        return (MyCollectionAdapter) ((RecyclerView) screen.findViewById(R.id.collections_rv)).getAdapter();
    }

    @Test
    public void listsTheCollectionsNewestFirstAndOpensOne() {
        AppDriver.loginAs("13800000001");
        Activity screen = Screens.open("/me/collections");
        assertTrue(screen instanceof MyCollectionsActivity);
        // This account already has three collections on the server, and this test adds none.
        assertEquals(3, rows(screen).getData().size());
        RecyclerView list = screen.findViewById(R.id.collections_rv);
        // Children follow adapter order from the top, so child 0 holds the newest collection.
        assertEquals("新疆葡萄干 1kg 免洗", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        // The click goes to the row's content view; the delete test clicks the row's right view
        // instead.
        list.getChildAt(0).findViewById(R.id.content).performClick();
        Activity browser = Screens.next();
        assertTrue(browser instanceof BrowserActivity);
        // The browser loads the product's item page under the server's base URL, here for product
        // 1009.
        assertEquals(AppDriver.server().baseUrl() + "web/item/1009",
                shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void loadMoreFetchesTheNextPageOnce() {
        AppDriver.loginAs("13800000003");
        // Eight products against a page of six: the first load shows 6 rows, and one more page
        // brings the last 2.
        collect(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008);
        Activity screen = Screens.open("/me/collections");
        assertEquals("a page holds 6", 6, rows(screen).getData().size());
        RecyclerView list = screen.findViewById(R.id.collections_rv);
        // Scrolling to the last loaded row starts load-more, and the 1500 ms pump lets that page
        // answer.
        list.scrollToPosition(rows(screen).getItemCount() - 1);
        AppDriver.pump(1500);
        // A product id loaded twice would make this set smaller than the row count, so the two
        // sizes together show every row is distinct.
        Set<Long> ids = new HashSet<>();
        for (CollectionBean.ResultsBean row : rows(screen).getData()) {
            ids.add(row.getSale().getId());
        }
        assertEquals(8, rows(screen).getData().size());
        assertEquals("no row twice", 8, ids.size());
    }

    @Test
    public void deletingRemovesTheRowAndTheServersCollection() {
        AppDriver.loginAs("13800000004");
        // 1011 is added after 1010, so it is the newest and becomes the first row.
        collect(1010, 1011);
        Activity screen = Screens.open("/me/collections");
        assertEquals(2, rows(screen).getData().size());
        RecyclerView list = screen.findViewById(R.id.collections_rv);
        // right is the row's delete view; the 1000 ms pump lets the server confirm before the
        // adapter is read.
        list.getChildAt(0).findViewById(R.id.right).performClick();
        AppDriver.pump(1000);
        assertEquals(1, rows(screen).getData().size());
        assertEquals(1010, rows(screen).getData().get(0).getSale().getId());
        // The server is asked directly, so the check covers the server's stored collections and
        // not only the adapter.
        CollectionBean left = RetrofitFactory.getInstance(CollectionsApi.class).getCollections(0).blockingFirst().getData();
        assertEquals(1, left.getResults().size());
    }
}
