/*
 * Robolectric tests of the home tab inside MainActivity's shop fragment, against the local server
 * started once for the class. Before the activity starts, a user is logged in and given a user_id.
 * The tests then check the banner ViewPager, each row of the rv_index multi-type list, the tiles,
 * the search bar, the unread-message dot and the red-envelope dialogs. Rows are bound by hand
 * through the adapter rather than by scrolling, so every row can be inspected whatever the screen
 * height. The red-envelope test authorises the user on the server and then starts the activity a
 * second time to see the changed outcome.
 */
package com.obdelia.grapebuy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.IndexTypeBean;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.fragment.IndexFragment;
import com.obdelia.grapebuy.view.fragment.RebateFragment;
import com.obdelia.grapebuy.view.fragment.SearchFragment;
import com.obdelia.grapebuy.widget.AuthDialog;
import com.obdelia.grapebuy.widget.SuperDoubleDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: banners, the entry rows and their delegates, the tiles, the search bar and the red envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * Unlike MainActivityTest.startMain, this takes the phone and stores userId under user_id
     * before the activity is built. Two users are used here: 10001 for the plain home tests and
     * 10002 for the red-envelope flow.
     */
    private static MainActivity startMain(String phone, long userId) {
        AppDriver.loginAs(phone);
        SPUtils.getInstance().setValue("user_id", userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.pump(2000);
        AppDriver.routeOnThisApplication();
        return main;
    }

    private static IndexFragment index(MainActivity main) {
        // The home page is the shop fragment's child tagged "index".
        return (IndexFragment) MainActivityTest.shop(main).getChildFragmentManager().findFragmentByTag("index");
    }

    /**
     * Binds row i into a fresh holder, as the list does when the row scrolls into view.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        // createViewHolder and bindViewHolder are the adapter's own entry points. The delegate for
        // the row's view type therefore builds and fills a fresh holder, even though the row is
        // not attached to the list, and its click handlers are bound as usual.
        MultiItemTypeAdapter<IndexTypeBean> adapter = (MultiItemTypeAdapter<IndexTypeBean>) list.getAdapter();
        ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.getConvertView();
    }

    @SuppressWarnings("unchecked")
    private static List<IndexTypeBean> rows(RecyclerView list) {
        return ((MultiItemTypeAdapter<IndexTypeBean>) list.getAdapter()).getDatas();
    }

    @Test
    public void homeShowsBannersAndEachEntryTypeWithItsDelegate() {
        MainActivity main = startMain("13800000001", 10001L);
        // The banner view wraps its pager, so findPager searches its tree; the seed has 3 banners.
        ViewPager pager = findPager(main.findViewById(R.id.vp_index_banner));
        assertEquals(3, pager.getAdapter().getCount());

        RecyclerView list = main.findViewById(R.id.rv_index);
        List<IndexTypeBean> rows = rows(list);
        List<Integer> types = new ArrayList<>();
        for (IndexTypeBean row : rows) {
            types.add(row.getItemType());
        }
        // The row order starts with the MASH row and ends with the SPLIT_NEW row, and a SKILL row
        // appears somewhere in between.
        assertEquals(IndexTypeBean.Companion.getMASH(), (int) types.get(0));
        assertEquals(IndexTypeBean.Companion.getSPLIT_NEW(), (int) types.get(types.size() - 1));
        assertTrue(types.contains(IndexTypeBean.Companion.getSKILL()));
        for (int i = 0; i < rows.size(); i++) {
            View view = row(list, i);
            List<String> texts = AppDriver.texts(view);
            // The cases switch on raw view-type numbers; row types without a case are still bound,
            // so a delegate that throws fails the test.
            switch (types.get(i)) {
                case 0:
                    assertNotNull(view.findViewById(R.id.index_mash_tao));
                    assertNull(view.findViewById(R.id.btn_super_receiver));
                    break;
                case 3:
                    assertTrue(texts.contains(rows.get(i).getTitle()));
                    break;
                case 5:
                    RecyclerView horizontal = view.findViewById(R.id.rv_horizontal_list);
                    assertEquals(rows.get(i).getSales().size(), horizontal.getAdapter().getItemCount());
                    break;
                case 6:
                    // The texts are joined with "|" so that a sale title found inside any one text
                    // counts as a match.
                    assertTrue(String.join("|", texts).contains(rows.get(i).getSales().get(0).getTitle()));
                    break;
                default:
                    break;
            }
        }
        // refresh loads the page again without adding rows twice
        index(main).onRefresh(index(main).getRefreshView());
        AppDriver.pump(2000);
        // The list is looked up again after the refresh and compared with the row count taken
        // before it. If rows had been appended instead of replaced, the count would grow.
        assertEquals(rows.size(), rows((RecyclerView) main.findViewById(R.id.rv_index)).size());
    }

    /**
     * Depth-first search that returns the view itself if it is a ViewPager, otherwise the first
     * ViewPager found among its descendants, or null if there is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Test
    public void tilesSearchBarAndUnreadDotLeadWhereTheyShould() {
        MainActivity main = startMain("13800000001", 10001L);
        RecyclerView list = main.findViewById(R.id.rv_index);
        // The JD tile on row 0 pushes a RebateFragment whose rebate_come argument is SaleTab.JD.
        // Back then pops it before the next check.
        row(list, 0).findViewById(R.id.index_mash_jingdong).performClick();
        AppDriver.pump(1500);
        assertTrue(MainActivityTest.top(main) instanceof RebateFragment);
        assertEquals(SaleTab.JD, MainActivityTest.top(main).getArguments().getSerializable("rebate_come"));
        main.onBackPressed();
        AppDriver.pump(300);

        // The banner's search bar pushes a SearchFragment.
        main.findViewById(R.id.tv_index_banner_search).performClick();
        AppDriver.pump(1500);
        assertTrue(MainActivityTest.top(main) instanceof SearchFragment);
        main.onBackPressed();
        AppDriver.pump(300);

        View dot = main.findViewById(R.id.view_msg_remind);
        // Each send pumps for 1500 ms, so the dot's visibility has already followed
        // message_change_add and message_change_remove by the time it is asserted.
        MainActivityTest.send(new Intent("message_change_add"));
        assertEquals(View.VISIBLE, dot.getVisibility());
        MainActivityTest.send(new Intent("message_change_remove"));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void bannerAndProductTapsOpenTheirTargets() {
        MainActivity main = startMain("13800000001", 10001L);
        ViewPager pager = findPager(main.findViewById(R.id.vp_index_banner));
        // Jumps to page 0 without a smooth scroll so the pager settles within the short pump
        // before child 0 is clicked.
        pager.setCurrentItem(0, false);
        AppDriver.pump(100);
        pager.getChildAt(0).performClick();
        // banner 0 is the seed's first banner, a web page: it opens in the browser
        Activity target = MainActivityTest.opened();
        assertEquals("BrowserActivity", target.getClass().getSimpleName());
        assertTrue(target.getIntent().getStringExtra("url").endsWith("web/activity/summer"));

        RecyclerView list = main.findViewById(R.id.rv_index);
        List<IndexTypeBean> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Only the first two-item (DOUBLE) row is tried. The method returns after checking it,
            // and finishing the loop without finding one fails the test.
            if (rows.get(i).getItemType() == IndexTypeBean.Companion.getDOUBLE()) {
                row(list, i).findViewById(R.id.rl1).performClick();
                Activity browser = MainActivityTest.opened();
                assertEquals("BrowserActivity", browser.getClass().getSimpleName());
                assertTrue(browser.getIntent().getStringExtra("url").contains("web/"));
                return;
            }
        }
        throw new AssertionError("no two-item row");
    }

    @Test
    public void redEnvelopeAsksForTaobaoAuthThenOpensTheEnvelope() throws Exception {
        // For user 10002 the start shows a SuperDoubleDialog, and row 0 carries the
        // index_mash_xiecheng tile.
        MainActivity main = startMain("13800000002", 10002L);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SuperDoubleDialog);
        RecyclerView list = main.findViewById(R.id.rv_index);
        assertNotNull(row(list, 0).findViewById(R.id.index_mash_xiecheng));

        // Before authorisation, the envelope button leads to an AuthDialog, and that dialog's
        // search button opens AuthActivity.
        dialog.findViewById(R.id.btn_super_receiver).performClick();
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof AuthDialog);
        auth.findViewById(R.id.search).performClick();
        Activity authPage = MainActivityTest.opened();
        assertEquals("AuthActivity", authPage.getClass().getSimpleName());

        // the user authorises on the page the auth screen shows; the next start opens the envelope
        HttpURLConnection page = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "taobao/auth?userId=10002")
                .openConnection();
        // getResponseCode sends the request, so the server has handled the authorisation for user
        // 10002 by the time the 200 is checked.
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        // The reset clears the dialog record, so getLatestDialog returns the dialog shown on the
        // second start and not the first one.
        ShadowDialog.reset();
        startMain("13800000002", 10002L);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_super_receiver).performClick();
        // After authorisation the envelope button starts an ACTION_VIEW intent for the user's
        // web/redpacket page; getNextStartedActivity reads it from the application's started
        // intents.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().contains("web/redpacket?userId=10002"));
    }
}
