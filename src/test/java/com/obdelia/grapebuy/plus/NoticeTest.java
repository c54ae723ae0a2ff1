/*
 * Exercises the notice centre, its lists and the announcements against the test server. Before
 * each test, listen registers a receiver on the application's LocalBroadcastManager that records
 * the two message-change actions in mBroadcasts, so a test can check which one was sent last. The
 * centre is driven through ActivityControllers: a child list can be destroyed and the centre
 * paused and resumed, and only after that resume does the test expect updated counts. The h1600dp
 * qualifier gives a tall screen, so more rows are laid out for the row checks.
 */
package com.obdelia.grapebuy.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.obdelia.grapebuy.view.activity.notice.NoticeIncomeActivity;
import com.obdelia.grapebuy.view.activity.notice.NoticeSystemActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice centre with its unread counts and broadcasts, the notice lists, and the announcements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NoticeTest {

    /**
     * Holds actions in arrival order, so the last element is the latest broadcast; JUnit gives
     * each test method a fresh instance and therefore a fresh list.
     */
    private final List<String> mBroadcasts = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void listen() {
        AppDriver.routeOnThisApplication();
        IntentFilter filter = new IntentFilter();
        filter.addAction("message_change_add");
        filter.addAction("message_change_remove");
        // The receiver is registered for each test instance and never unregistered.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /**
     * Fails with a ClassCastException if the id does not name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readingEachListClearsItsCountAndTheDot() {
        // 青提: system notices for everyone, an income notice of their own and no team notice
        AppDriver.loginAs("13800000002");
        ARouter.getInstance().build("/notification/main").navigation();
        ActivityController<? extends Activity> centre = Screens.startNextController();
        Activity main = centre.get();
        // The counts come from seed data, so only the wording is matched, with any number of
        // digits.
        assertTrue(text(main, R.id.tv_notice_system).matches("您有\\d+条通知未读"));
        assertTrue(text(main, R.id.tv_notice_income).matches("您有\\d+笔新的收益"));
        assertEquals("暂无新信息", text(main, R.id.tv_notice_team));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_notice_system).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_notice_team).getVisibility());
        // Opening a centre with unread notices must have sent an add broadcast last.
        assertEquals("message_change_add", mBroadcasts.get(mBroadcasts.size() - 1));

        Screens.tap(main.findViewById(R.id.ll_notice_main_system));
        ActivityController<? extends Activity> system = Screens.startNextController();
        assertTrue(system.get() instanceof NoticeSystemActivity);
        List<String> rows = AppDriver.texts(system.get().findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.indexOf("新人福利上线") < rows.indexOf("系统升级通知"));
        // Destroying the list and then pausing and resuming the centre stands in for coming back
        // to it; the pumps let the read marks and the new counts arrive.
        system.pause().stop().destroy();
        AppDriver.pump(500);
        centre.pause().resume();
        AppDriver.pump(500);
        assertEquals("暂无新信息", text(main, R.id.tv_notice_system));
        assertEquals(View.GONE, main.findViewById(R.id.view_notice_system).getVisibility());
        // The income notice is still unread, so the shared notice flag stays set.
        assertTrue(NoticeSingle.getInstance().isShowNotice());

        Screens.tap(main.findViewById(R.id.ll_notice_main_income));
        ActivityController<? extends Activity> income = Screens.startNextController();
        assertTrue(income.get() instanceof NoticeIncomeActivity);
        assertTrue(AppDriver.texts(income.get().findViewById(R.id.rv)).contains("自购"));
        income.pause().stop().destroy();
        AppDriver.pump(500);
        // Once the income list is read as well, the flag clears even before the centre resumes.
        assertFalse(NoticeSingle.getInstance().isShowNotice());
        centre.pause().resume();
        AppDriver.pump(500);
        assertEquals("暂无新信息", text(main, R.id.tv_notice_income));
        // With nothing unread, the latest broadcast is now the remove action.
        assertEquals("message_change_remove", mBroadcasts.get(mBroadcasts.size() - 1));
    }

    @Test
    public void teamNoticesColourPlusAndHideEmptyTags() {
        AppDriver.loginAs("13800000001");
        ARouter.getInstance().build("/notification/msg/team").navigation();
        Activity team = AppDriver.startNext();
        AppDriver.pump(500);
        RecyclerView list = team.findViewById(R.id.rv);
        int coloured = 0;
        int tagged = 0;
        // Only laid-out children are visited, and rows without a tv_msg view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView message = row.findViewById(R.id.tv_msg);
            if (message == null) {
                continue;
            }
            if (message.getText() instanceof Spanned) {
                Spanned shown = (Spanned) message.getText();
                ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
                // A message counts as coloured only with exactly one colour span, and that span
                // must cover the word PLUS exactly.
                if (spans.length == 1) {
                    assertEquals("PLUS", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
                    coloured++;
                }
            }
            if (row.findViewById(R.id.title_tv_plus).getVisibility() == View.VISIBLE) {
                tagged++;
            }
        }
        // Exactly one row is coloured and exactly one row shows the PLUS tag; the tag must be
        // hidden on every other row.
        assertEquals(1, coloured);
        assertEquals(1, tagged);
    }

    @Test
    public void announcementsListTheNews() {
        AppDriver.loginAs("13800000001");
        ARouter.getInstance().build("/me/notice_list").navigation();
        Activity news = AppDriver.startNext();
        AppDriver.pump(500);
        List<String> rows = AppDriver.texts(news.findViewById(R.id.rv));
        // The two seeded announcements must be listed in this order.
        assertTrue(rows.toString(), rows.indexOf("勋章体系全新升级") < rows.indexOf("邀请好友得积分"));
    }
}
