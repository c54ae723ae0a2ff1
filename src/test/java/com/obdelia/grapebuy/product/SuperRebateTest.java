/*
 * Opens each super-rebate screen the way its caller does and checks it against the server's
 * rounds, buyers and orders. It covers the round list, my round, the round's details and earnings,
 * the pull refresh, and the share poster. Screens.open routes with typed extras and waits for the
 * screen, and a click that opens another screen is followed by a short pump and Screens.next.
 * Expected amounts in the details test are worked out in cents from the stated rules and then
 * shown with two decimals.
 */
package com.obdelia.grapebuy.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.SuperGroupBean;
import com.obdelia.grapebuy.view.activity.ProductDetail2Activity;
import com.obdelia.grapebuy.view.activity.SuperRebateActivity;
import com.obdelia.grapebuy.view.activity.SuperRebateDetailActivity;
import com.obdelia.grapebuy.view.activity.SuperRebateMyActivity;
import com.obdelia.grapebuy.view.activity.SuperRebatePriorDetailActivity;
import com.obdelia.grapebuy.view.activity.SuperShareActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The super-rebate screens, each opened from its caller, against the stub server's rounds and orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperRebateTest {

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
     * The cast is unchecked, so the id must name a TextView on the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The adapter's generic type is erased at runtime, so the cast to
     * MultiItemTypeAdapter<SuperGroupBean> is unchecked.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void theListEndsWithTheEndRowAndAnItemOpensItsRound() {
        Activity list = Screens.open("/super/main");
        assertTrue(list instanceof SuperRebateActivity);
        RecyclerView rows = list.findViewById(R.id.rv);
        List<SuperGroupBean> data = ((MultiItemTypeAdapter<SuperGroupBean>) rows.getAdapter()).getDatas();
        // Four rounds fill less than a page, so the list appends an END row as its fifth item.
        assertEquals("4 rounds, a short page, then the end row", 5, data.size());
        assertEquals(SuperGroupBean.Companion.getEND(), data.get(4).getShowType());
        assertEquals("the running featured round leads", 1L, data.get(0).getId());

        // ll_super_item_big is the featured round's view; it opens that round's own page, where
        // the order field reads 1.
        rows.getChildAt(0).findViewById(R.id.ll_super_item_big).performClick();
        Activity round = Screens.next();
        assertTrue(round instanceof SuperRebateMyActivity);
        assertEquals("1", text(round, R.id.tv_super_rebate_order));

        // The menu item on the list opens past rounds, and only the type of that screen is
        // checked.
        list.findViewById(R.id.tv_menu_rebate).performClick();
        assertTrue("past rounds", Screens.next() instanceof SuperRebatePriorDetailActivity);
    }

    @Test
    public void myRoundShowsPricesCountdownAndRanking() {
        // showStatus is an Integer and superId a Long, so Screens.open puts them with withInt and
        // withLong.
        Activity round = Screens.open("/super/main/my", "showStatus", 2, "superId", 1L);
        assertEquals("1000.00", text(round, R.id.tv_super_pri));
        assertEquals("149.00", text(round, R.id.tv_super_buy_pri));
        assertEquals("50.00", text(round, R.id.tv_super_receive_pri));
        assertEquals("进行中", text(round, R.id.tv_super_start));
        assertEquals("23", text(round, R.id.tv_super_count_down_hour));
        assertEquals("（第3名）", text(round, R.id.tv_bonus_price_scale));
        RecyclerView ranking = round.findViewById(R.id.rv_super_my);
        // The ranking list adds a rules row after the four buyers.
        assertEquals("4 buyers and the rules row", 5, ranking.getAdapter().getItemCount());
        assertTrue(AppDriver.describe(round), AppDriver.describe(round).contains("巨峰"));

        // Buy opens the round's product in ProductDetail2Activity; the 100 ms pump lets the
        // navigation start before Screens.next polls.
        round.findViewById(R.id.tv_super_rebate_buy).performClick();
        AppDriver.pump(100);
        Activity product = Screens.next();
        assertTrue(product instanceof ProductDetail2Activity);
        assertTrue(AppDriver.describe(product).contains("无线蓝牙耳机 主动降噪"));
    }

    @Test
    public void detailsShowTheTotalsRankAndEarningOrders() {
        Activity round = Screens.open("/super/main/my", "showStatus", 2, "superId", 1L);
        round.findViewById(R.id.btn_look_detail).performClick();
        AppDriver.pump(100);
        Activity detail = Screens.next();
        assertTrue(detail instanceof SuperRebateDetailActivity);
        assertEquals("我的排名：第3名", text(detail, R.id.tv_super_rebate_ranking));
        RecyclerView orders = detail.findViewById(R.id.rv);
        // There are four orders: the account's own, one from each of two direct members, and one
        // from a deeper member.
        assertEquals("own, two direct members' and a deeper member's orders", 4, ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size());
        // Level earning in cents is 5000 for the own order plus 1000 for each of the 3 members'
        // orders, so 8000, which %.2f shows as 80.00.
        long level = 1 * 5000 + (2 + 1) * 1000;
        // Management earning is 300 cents for each of the 3 members' orders: 900, shown as 9.00.
        long manage = 3 * 300;
        // Ranking earning is 40% of a 100000-cent pool split four ways: 100000 * 40 / 100 / 4 =
        // 10000, shown as 100.00, and the integer division leaves no remainder.
        long ranking = 100000 * 40 / 100 / 4;
        assertEquals(String.format("%.2f", level / 100.0), text(detail, R.id.super_money_tv1));
        assertEquals(String.format("%.2f", manage / 100.0), text(detail, R.id.super_money_tv2));
        assertEquals(String.format("%.2f", ranking / 100.0), text(detail, R.id.super_money_tv3));
        // The total is 8000 + 900 + 10000 = 18900 cents, shown as 189.00.
        assertEquals(String.format("%.2f", (level + manage + ranking) / 100.0), text(detail, R.id.tv_super_detail_money));

        // The money header opens the past-rounds page, which lists the titles of both rounds.
        detail.findViewById(R.id.ll_super_detail_money).performClick();
        AppDriver.pump(100);
        Activity prior = Screens.next();
        assertTrue(prior instanceof SuperRebatePriorDetailActivity);
        String shown = AppDriver.describe(prior);
        assertTrue(shown, shown.contains("超级返·爆款耳机") && shown.contains("超级返·连衣裙"));
    }

    @Test
    public void aPullOnTheDetailsRefreshesThem() throws InterruptedException {
        Activity detail = Screens.open("/super/main/detail", "superId", 1L);
        ViewGroup refresh = detail.findViewById(R.id.refreshLayout);
        // This is a downward pull, with the same arguments Screens.pullDown passes in the PLUS
        // tests.
        AppDriver.drag(refresh, 10, 600);
        // the answers arrive on other threads; the layout's views change on their own thread alone
        Thread.sleep(500);
        // A positive translationY on the first child shows that the pull moved the content down.
        assertTrue(refresh.getChildAt(0).getTranslationY() > 0);
        // Pumping lets the answers arrive and the layout spring back to 0, with the four orders
        // reloaded.
        AppDriver.pump(1000);
        assertEquals(0f, refresh.getChildAt(0).getTranslationY(), 0f);
        assertEquals(4, ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter()).getData().size());
    }

    @Test
    public void shareBuildsThePosterWithTokenAndQrCode() {
        Activity round = Screens.open("/super/main/my", "showStatus", 2, "superId", 1L);
        // The share button opens SuperShareActivity, whose poster carries the slogan, a 淘口令 and
        // the QR image.
        round.findViewById(R.id.tv_super_rebate_share).performClick();
        AppDriver.pump(100);
        Activity share = Screens.next();
        assertTrue(share instanceof SuperShareActivity);
        String shown = AppDriver.describe(share);
        assertTrue(shown, shown.contains("好货超级返，快来一起抢！"));
        assertTrue(shown, shown.matches(".*淘口令：\\S+.*"));
        assertNotNull(((ImageView) share.findViewById(R.id.iv_share_all_er)).getDrawable());
    }
}
