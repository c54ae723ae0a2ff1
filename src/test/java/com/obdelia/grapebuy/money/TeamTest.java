/*
 * Drives the seed user's team screens: the team page with its tab counters, member cards, pull-up
 * reloads and code search, the screens of new members, the medal team, and the depth limit when
 * drilling down. Counts of the whole team are read from the screen and checked against sums, while
 * fixed seed members are found by nickname through row(list, name). Every test starts logged in as
 * 13800000001, and the last one logs in again as 13800000009.
 */
package com.obdelia.grapebuy.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.SingleRequest;

import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.MyTeamAdd15Activity;
import com.obdelia.grapebuy.view.activity.MyTeamAddActivity;
import com.obdelia.grapebuy.view.activity.MyTeamInviterActivity;
import com.obdelia.grapebuy.view.activity.MyTeamMedalMemberActivity;
import com.obdelia.grapebuy.view.activity.TeamLevelActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The seed user 13800000001's team: 紫葡萄 (joined today), 阳光玫瑰 (10 days ago), 青提 and 老用户 invited
 * directly; 巨峰 (3 days ago) invited by 青提, 玫瑰香 (20 days ago) by 巨峰. Other tests may invite more
 * members directly, so the counts of the whole team are read from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void login() {
        AppDriver.routeOnThisApplication();
        AppDriver.loginAs("13800000001");
    }

    /**
     * Takes the view holder at an adapter position; if that position is not laid out,
     * findViewHolderForAdapterPosition gives null and the call throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row showing this nickname (other tests may add members to the team).
     */
    private static View row(RecyclerView list, String nickName) {
        // Only laid-out children are searched, so a member scrolled off screen is not found and
        // the lookup fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(nickName)) {
                return list.getChildAt(i);
            }
        }
        // The failure message names the nickname and all of the list's texts.
        throw new AssertionError(nickName + " not in " + AppDriver.texts(list));
    }

    @Test
    public void teamShowsCountersTabsAndMemberCards() {
        Activity team = Screens.open("/me/my_team");
        assertEquals("葡萄小王", Screens.text(team, R.id.name_tv));
        // The total is read rather than fixed. The third tab counts the 2 members invited by
        // others, and the second tab the rest: with 6 members, it reads 直属粉丝共4位.
        int all = Integer.parseInt(Screens.text(team, R.id.tv_all_number));
        assertEquals("全部粉丝共" + all + "位", Screens.text(team, R.id.tv_fan_all_count));
        assertTrue(Screens.text(team, R.id.sum_people_tv).startsWith("+"));

        ViewGroup tabs = team.findViewById(R.id.tab_myteam);
        Screens.tap(tabs.getChildAt(2));
        assertEquals("推荐粉丝共2位", Screens.text(team, R.id.tv_fan_all_count));
        Screens.tap(tabs.getChildAt(1));
        assertEquals("直属粉丝共" + (all - 2) + "位", Screens.text(team, R.id.tv_fan_all_count));

        RecyclerView list = team.findViewById(R.id.rv);
        // Cards are dialogs, read through Robolectric's ShadowDialog as the latest one shown.
        Screens.tap(row(list, "阳光玫瑰"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("sunrose8", Screens.text(card.getWindow().getDecorView(), R.id.tv_member_dialog_wechart));
        card.dismiss();
        // the same card for 青提, who has no WeChat id, shows none and offers none to copy
        Screens.tap(row(list, "青提"));
        // card is not fetched again after this tap, so the test expects the tap to reuse the first
        // tap's dialog.
        assertEquals("青提", Screens.text(card.getWindow().getDecorView(), R.id.tv_member_dialog_name));
        assertEquals("", Screens.text(card.getWindow().getDecorView(), R.id.tv_member_dialog_wechart));
        assertEquals(View.GONE, card.findViewById(R.id.btn_member_dialog_wechat_copy).getVisibility());
        card.dismiss();

        // 青提's own fans: the tab bar moves to "recommended" without reloading it
        Screens.tap(row(list, "青提").findViewById(R.id.ll_team_item_layout));
        // The count reads 1 and the list holds that single member.
        assertEquals("推荐粉丝共1位", Screens.text(team, R.id.tv_fan_all_count));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("巨峰"));
    }

    @Test
    public void eachPullUpAtTheEndLoadsTheTabAgain() {
        Activity team = Screens.open("/me/my_team");
        ViewGroup refresh = team.findViewById(R.id.refreshLayout);
        RecyclerView list = team.findViewById(R.id.rv);
        // Each of three pulls first scrolls the refresh layout's first child to its end, then
        // drags 300 pixels up; a reload puts in a new adapter, so assertNotSame on the adapter
        // shows that the tab was loaded again.
        for (int pull = 1; pull <= 3; pull++) {
            RecyclerView.Adapter<?> shown = list.getAdapter();
            refresh.getChildAt(0).scrollTo(0, 100000);
            Screens.drag(refresh, 400, 100);
            assertNotSame("pull " + pull, shown, list.getAdapter());
        }
    }

    @Test
    public void searchFindsAMemberByCodeAndRejectsAnUnknownCode() {
        Activity team = Screens.open("/me/my_team");
        EditText search = team.findViewById(R.id.et_team_search);
        // An unknown code is answered by the toast 请输入正确的邀请码！.
        search.setText("GB9999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.pump(800);
        assertEquals("请输入正确的邀请码！", Screens.toast());

        // A known code filters the list down to the one matching member.
        search.setText("GB1005");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.pump(800);
        RecyclerView list = team.findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("玫瑰香"));
    }

    @Test
    public void newMembersOfTodayAndTheLastFifteenDays() {
        Activity team = Screens.open("/me/my_team");
        Screens.tap(team, R.id.ll_team_add_today);
        Activity today = Screens.next();
        assertTrue(today instanceof MyTeamAddActivity);
        RecyclerView added = today.findViewById(R.id.rv);
        // Today's list includes 紫葡萄 and the seed user but not 巨峰, who joined 3 days ago.
        assertTrue(AppDriver.texts(added).toString(), AppDriver.texts(added).containsAll(Arrays.asList("紫葡萄", "葡萄小王")));
        assertTrue(AppDriver.texts(added).toString(), !AppDriver.texts(added).contains("巨峰"));
        Screens.tap(row(added, "紫葡萄"));
        Activity profile = Screens.next();
        assertTrue(profile instanceof TeamLevelActivity);
        assertEquals("紫葡萄", Screens.text(profile, R.id.my_name));

        // in the 14-day window only 青提 invited someone (巨峰, 3 days ago; 玫瑰香 joined 20 days ago)
        Screens.tap(team, R.id.ll_team_add_week);
        Activity fifteen = Screens.next();
        assertTrue(fifteen instanceof MyTeamAdd15Activity);
        // The team page's tv_team_4 shows the same count as the 15-day screen, with a + in front.
        assertEquals(Screens.text(team, R.id.tv_team_4), "+" + Screens.text(fifteen, R.id.tv_add_number));
        RecyclerView ranking = fifteen.findViewById(R.id.rv);
        assertEquals(1, ranking.getAdapter().getItemCount());
        // The only ranking row has invited one member, and its right side opens the list of that
        // inviter's invitees.
        assertEquals("1", Screens.text(row(ranking, 0), R.id.tv_invited_number));
        Screens.tap(row(ranking, 0).findViewById(R.id.ll_team_add_15_right));
        Activity invited = Screens.next();
        assertTrue(invited instanceof MyTeamInviterActivity);
        assertEquals("青提", Screens.text(invited, R.id.tv_add_number));
        assertTrue(AppDriver.texts(invited.findViewById(R.id.rv)).contains("巨峰"));
    }

    @Test
    public void medalTeamCountsAndListsMembersPerMedal() {
        Activity medals = Screens.open("/me/my_team_medal");
        assertEquals("1人", Screens.text(medals, R.id.tv_team_medal_4));
        // A tap on medal 3 must start no activity, so startNext gives null.
        Screens.tap(medals, R.id.ll_team_medal_3);
        assertNull(AppDriver.startNext());
        Screens.tap(medals, R.id.ll_team_medal_4);
        Activity members = Screens.next();
        assertTrue(members instanceof MyTeamMedalMemberActivity);
        assertEquals("1人", Screens.text(members, R.id.tv_add_number));
        assertTrue(AppDriver.texts(members.findViewById(R.id.rv)).contains("老用户"));
    }

    @Test
    public void aFoundMemberShowsTheirOwnMedal() throws Exception {
        Activity team = Screens.open("/me/my_team");
        EditText search = team.findViewById(R.id.et_team_search);
        search.setText("GB1008");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.pump(800);
        // 阳光玫瑰 holds medal 5; the image Glide was asked for is read off the request on the view
        ImageView medal = row(team.findViewById(R.id.rv), "阳光玫瑰").findViewById(R.id.head_iv_medal);
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag, and the
        // request's private model field, read by reflection, holds the resource id it was asked to
        // load.
        Object request = medal.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(R.mipmap.head_medal_member5, model.get(request));
    }

    @Test
    public void drillingDownStopsAtTheEighthLevel() {
        // 藤根's chain: 藤一 to 藤八 are levels 1 to 8 of the team, 藤九 is past its last level
        AppDriver.loginAs("13800000009");
        Activity team = Screens.open("/me/my_team");
        // The eighth-level screen is started directly with the values of 藤八's row, which skips the
        // seven taps down the chain.
        TeamLevelActivity.startAct(team, false, 10016, 10017, "藤八", "GB1017", "");
        Activity eighth = Screens.next();
        Screens.tap(row(eighth.findViewById(R.id.rv), "藤九"));
        // A tap past the eighth level brings this toast and starts no activity.
        assertEquals("团队成员共8级,已是最后一级", Screens.toast());
        assertNull(AppDriver.startNext());
    }
}
