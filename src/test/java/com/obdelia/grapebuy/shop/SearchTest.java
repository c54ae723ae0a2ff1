/*
 * Robolectric tests of the search tab and SearchResultFragment against the local server started
 * once for the class, with helpers that other classes reuse. shown reads the rows a
 * BaseQuickAdapter holds, and pullUp performs a load-more gesture and counts the server requests
 * it caused. The search tab is reached through bottom tab 1, and a search types into
 * et_search_content then clicks btn_search_ticket. History is read back from the JSON array
 * SPUtils keeps under "history". The result tests push SearchResultFragment through
 * startSearchResultFragment and exercise the filter tabs, price sorting, the platform segment,
 * paging, refresh and a retry after an offline first load.
 */
package com.obdelia.grapebuy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.SearchBean;
import com.obdelia.grapebuy.bean.SearchResultBean;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.fragment.SearchFragment;
import com.obdelia.grapebuy.view.fragment.SearchResultFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search tab, its history and hot keywords, and the results: filters, sorting, platforms and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private static SearchFragment searchTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        AppDriver.pump(1500);
        // Bottom tab 1's page is the shop's child tagged "category".
        return (SearchFragment) MainActivityTest.shop(main).getChildFragmentManager().findFragmentByTag("category");
    }

    private static void search(SearchFragment page, String text) {
        ((EditText) page.getView().findViewById(R.id.et_search_content)).setText(text);
        page.getView().findViewById(R.id.btn_search_ticket).performClick();
        AppDriver.pump(2000);
    }

    @SuppressWarnings("unchecked")
    static List<SearchResultBean> shown(Fragment page, int listId) {
        RecyclerView list = page.getView().findViewById(listId);
        // Returns the adapter's data list itself, not a copy; one test relies on that by comparing
        // two results by identity.
        return ((BaseQuickAdapter<SearchResultBean, ?>) list.getAdapter()).getData();
    }

    private static List<String> history() {
        // An empty stored value means no history and gives an empty list. Otherwise the names keep
        // the stored order, newest first.
        String json = SPUtils.getInstance().getValue("history", "");
        List<String> names = new ArrayList<>();
        if (!json.isEmpty()) {
            for (SearchBean bean : new Gson().fromJson(json, SearchBean[].class)) {
                names.add(bean.getName());
            }
        }
        return names;
    }

    @Test
    public void searchTabSearchesKeepsHistoryAndShowsHotKeywords() {
        SPUtils.getInstance().setValue("history", "");
        MainActivity main = MainActivityTest.startMain();
        SearchFragment page = searchTab(main);
        assertTrue(AppDriver.texts(page.getView().findViewById(R.id.tag_hot_group)).contains("连衣裙"));

        // Blank input shows the "请输入要搜索的商品" toast and opens nothing, so the shop fragment stays on
        // top.
        search(page, "   ");
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivityTest.top(main) == MainActivityTest.shop(main));

        search(page, "女装");
        Fragment results = MainActivityTest.top(main);
        assertTrue(results instanceof SearchResultFragment);
        assertEquals("taobao", results.getArguments().getString(SearchResultFragment.PLATFORM));
        assertEquals(2, shown(results, R.id.rv_search_result).size());
        main.onBackPressed();
        AppDriver.pump(300);

        search(page, "耳机");
        main.onBackPressed();
        AppDriver.pump(300);
        // 耳机, searched last, comes first.
        assertEquals(List.of("耳机", "女装"), history());

        // a history tag searches again and moves to the front; delete clears it
        ViewGroup tags = page.getView().findViewById(R.id.tag_history_group);
        // Tag 1 is 女装. Searching it again moves it to the front, ahead of 耳机.
        tags.getChildAt(1).performClick();
        AppDriver.pump(1500);
        assertEquals("女装", MainActivityTest.top(main).getArguments().getString(SearchResultFragment.SEARCH));
        assertEquals(List.of("女装", "耳机"), history());
        main.onBackPressed();
        AppDriver.pump(300);
        page.getView().findViewById(R.id.btn_delete).performClick();
        assertEquals(List.of(), history());
    }

    @Test
    public void historyKeepsTheNewestThirty() {
        List<SearchBean> stored = new ArrayList<>();
        // Thirty stored words, word0 to word29, newest first. The new search puts 茶叶 at index 0
        // and drops word29, so index 29 holds word28 and the size stays 30.
        for (int i = 0; i < 30; i++) {
            stored.add(new SearchBean(0, "word" + i));
        }
        SPUtils.getInstance().setValue("history", new Gson().toJson(stored));
        MainActivity main = MainActivityTest.startMain();
        search(searchTab(main), "茶叶");
        List<String> names = history();
        assertEquals(30, names.size());
        assertEquals("茶叶", names.get(0));
        assertEquals("word28", names.get(29));
    }

    @Test
    public void resultsSortByPriceBothWaysAndSwitchPlatforms() {
        MainActivity main = MainActivityTest.startMain();
        main.startSearchResultFragment(SaleTab.SEARCH, "女装", "taobao");
        AppDriver.pump(2000);
        Fragment results = MainActivityTest.top(main);
        ViewGroup filters = results.getView().findViewById(R.id.tl_search_result_filter);
        // There are four filter tabs, and tab 2 is price. The first tap sorts ascending and the
        // second descending; only the first two rows are compared.
        assertEquals(4, filters.getChildCount());
        View price = filters.getChildAt(2);
        price.performClick();
        AppDriver.pump(1500);
        List<SearchResultBean> up = shown(results, R.id.rv_search_result);
        assertTrue(up.get(0).getZkFinalPrice() < up.get(1).getZkFinalPrice());
        price.performClick();
        AppDriver.pump(1500);
        List<SearchResultBean> down = shown(results, R.id.rv_search_result);
        assertTrue(down.get(0).getZkFinalPrice() > down.get(1).getZkFinalPrice());

        // a non-sortable tab tapped again loads nothing new
        filters.getChildAt(0).performClick();
        AppDriver.pump(1500);
        List<SearchResultBean> before = shown(results, R.id.rv_search_result);
        filters.getChildAt(0).performClick();
        AppDriver.pump(1500);
        // Identity shows the adapter's list was not replaced by the second tap on tab 0.
        assertTrue(before == shown(results, R.id.rv_search_result));

        ViewGroup platforms = results.getView().findViewById(R.id.segment);
        // Segment child 4 switches to the vip platform, and every row must then have platform
        // "vip".
        platforms.getChildAt(4).performClick();
        AppDriver.pump(2000);
        List<SearchResultBean> vip = shown(results, R.id.rv_search_result);
        assertFalse(vip.isEmpty());
        for (SearchResultBean bean : vip) {
            assertEquals("vip", bean.getPlatform());
        }
    }

    /**
     * A finger pulls the list up at its end, on a screen short enough for the rows to fill it; returns how many
     * requests for the path the server got meanwhile.
     */
    static int pullUp(SmartRefreshLayout refresh, RecyclerView list, String path) {
        // Counts requests before and after so only this gesture's requests are returned. A 150 px
        // tall list makes the rows overflow, and the large scrollBy moves it to the end. The
        // finger then goes down at y 140 and moves to y 20, pulling up by 120 px.
        int before = AppDriver.server().requests(path);
        list.measure(View.MeasureSpec.makeMeasureSpec(780, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 780, 150);
        list.scrollBy(0, 100000);
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 140, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, 20, 0));
        // the finger rests before it lifts, so the list does not fling on
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_MOVE, 10, 20, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 410, MotionEvent.ACTION_UP, 10, 20, 0));
        AppDriver.pump(1500);
        return AppDriver.server().requests(path) - before;
    }

    @Test
    public void loadingMoreAfterAPlatformSwitchStartsAtItsFirstPageAndAnEmptyPageEnds() {
        MainActivity main = MainActivityTest.startMain();
        main.startSearchResultFragment(SaleTab.SEARCH, "女装", "taobao");
        AppDriver.pump(2000);
        SearchResultFragment results = (SearchResultFragment) MainActivityTest.top(main);
        SmartRefreshLayout refresh = results.getView().findViewById(R.id.srl_search);
        RecyclerView list = results.getView().findViewById(R.id.rv_search_result);
        // 女装 on taobao shows 2 rows. The first pull-up's single request returns an empty page, so
        // the rows stay at 2 and paging stops.
        assertEquals(1, pullUp(refresh, list, "api/sale/search"));
        assertEquals(2, shown(results, R.id.rv_search_result).size());
        // after the empty page a further pull-up asks for nothing and adds no rows
        assertEquals(0, pullUp(refresh, list, "api/sale/search"));
        assertEquals(2, shown(results, R.id.rv_search_result).size());

        ViewGroup platforms = results.getView().findViewById(R.id.segment);
        // Segment child 3 is another platform, whose first page is copied before more rows arrive.
        // A pull-up there sends a request again, and the refresh that follows goes back to the
        // first page, so the row count returns to that page's size.
        platforms.getChildAt(3).performClick();
        AppDriver.pump(2000);
        List<SearchResultBean> first = new ArrayList<>(shown(results, R.id.rv_search_result));
        assertFalse(first.isEmpty());
        assertEquals(1, pullUp(refresh, list, "api/sale/search"));
        results.onRefresh(refresh);
        AppDriver.pump(1500);
        assertEquals(first.size(), shown(results, R.id.rv_search_result).size());
    }

    @Test
    public void aPullDownAfterAFailedFirstLoadShowsTheResults() {
        MainActivity main = MainActivityTest.startMain();
        // Inside AppDriver.offline the first load fails; the pull-down on srl_search, made after
        // going back online, must load and show results.
        AppDriver.offline(() -> {
            main.startSearchResultFragment(SaleTab.SEARCH, "女装", "taobao");
            AppDriver.pump(1000);
        });
        Fragment results = MainActivityTest.top(main);
        AppDriver.drag(results.getView().findViewById(R.id.srl_search), 10, 600);
        AppDriver.pump(1500);
        assertFalse(shown(results, R.id.rv_search_result).isEmpty());
    }

    @Test
    public void tappingAResultOpensIt() {
        MainActivity main = MainActivityTest.startMain();
        main.startSearchResultFragment(SaleTab.SEARCH, "女装", "taobao");
        AppDriver.pump(2000);
        RecyclerView list = MainActivityTest.top(main).getView().findViewById(R.id.rv_search_result);
        // measure(0, 0) gives unspecified specs, and the layout then creates a holder for row 0 so
        // it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity opened = MainActivityTest.opened();
        assertEquals("BrowserActivity", opened.getClass().getSimpleName());
    }
}
