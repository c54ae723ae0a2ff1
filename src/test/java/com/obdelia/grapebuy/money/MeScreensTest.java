/*
 * Opens the Me tab's smaller screens by route as the seed user and checks what each shows and what
 * taps do: rows that expand and fold, texts copied to the clipboard, a member page with period
 * tabs, an invite QR image and the empty feedback check. Where a screen needs an id, it goes as an
 * extra on an ARouter postcard, and the feedback fragment is hosted alone in an activity that
 * AppDriver.host gives. Every test starts from the same per-test routing and login.
 */
package com.obdelia.grapebuy.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.view.activity.QuestionDetailActivity;
import com.obdelia.grapebuy.view.fragment.FeedbackFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Me tab's smaller screens: questions, customer service, grape coupons, member information, inviting
 * friends and feedback, as the seed user 13800000001.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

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
     * Reads the primary clip as text; if nothing was copied, getText gives null and the call fails
     * rather than returning an empty string.
     */
    private static String clip(Activity activity) {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void questionsOpenByKindAndShowAnswers() {
        Activity kinds = Screens.open("/me/question");
        RecyclerView tiles = kinds.findViewById(R.id.rv);
        // There are four kinds; the second tile opens the kind titled 收益提现.
        assertEquals(4, tiles.getAdapter().getItemCount());
        Screens.tap(tiles.getChildAt(1));
        Activity questions = Screens.next();
        assertTrue(questions instanceof QuestionDetailActivity);
        assertEquals("收益提现", Screens.text(questions, R.id.tv_title));
        RecyclerView rows = questions.findViewById(R.id.rv);
        // Tapping a question row adds its answer as an extra adapter item, 3 → 4, with the answer
        // as the third text; a second tap on the same row takes it back to 3.
        assertEquals(3, rows.getAdapter().getItemCount());
        Screens.tap(rows.getChildAt(1));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(rows).get(2).startsWith("绑定支付宝"));
        Screens.tap(rows.getChildAt(1));
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void serviceShowsAndCopiesTheWechatId() {
        Activity service = Screens.open("/me/wxservice");
        assertEquals("葡萄客服", Screens.text(service, R.id.name_tv));
        assertEquals("grape_service", Screens.text(service, R.id.wx_tv));
        // The copy button must place the same id on the clipboard that the screen shows.
        Screens.tap(service, R.id.copy_wx);
        assertEquals("grape_service", clip(service));
    }

    @Test
    public void couponsShowTheirStateAndDetails() {
        Activity coupons = Screens.open("/me/grape_coupon");
        RecyclerView rows = coupons.findViewById(R.id.rv);
        assertEquals(4, rows.getAdapter().getItemCount());
        // the seed's second coupon was used; the fourth is in use and never opens
        Screens.tap(rows.getChildAt(1));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(rows).toString(), AppDriver.texts(rows).toString().contains("被使用"));
        // Opening the second coupon adds a detail item at index 2, 4 → 5, which makes the fourth
        // coupon child 4; tapping it must leave the count at 5.
        Screens.tap(rows.getChildAt(4));
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void memberInformationShowsTheMembersPeriods() {
        // The member id travels as an int extra, and member 10002's name and info are matched by
        // prefix and substring only.
        Activity member = Screens.open(ARouter.getInstance().build("/me/member").withInt("id", 10002));
        assertTrue(Screens.text(member, R.id.tv_member_name).startsWith("青提"));
        assertTrue(Screens.text(member, R.id.tv_member_info).contains("GB1002"));
        // Period 1 is selected on opening; tapping period 3 moves the selection there, and the
        // period text then starts with 收益:.
        assertTrue(member.findViewById(R.id.tv_period_1).isSelected());
        Screens.tap(member, R.id.tv_period_3);
        assertTrue(member.findViewById(R.id.tv_period_3).isSelected());
        assertTrue(Screens.text(member, R.id.tv_member_period).startsWith("收益:"));
    }

    @Test
    public void invitingShowsTheCodeAndQrAndCopiesTheCode() {
        // Here user_id goes as a String extra, unlike the int id of the member route.
        Activity invite = Screens.open(ARouter.getInstance().build("/me/share").withString("user_id", "10001"));
        assertEquals("邀请码:GB1001", Screens.text(invite, R.id.tv_invite_code));
        // Only the presence of a BitmapDrawable is checked, not what the QR encodes.
        assertTrue(((ImageView) invite.findViewById(R.id.iv_invite_qr)).getDrawable() instanceof BitmapDrawable);
        Screens.tap(invite, R.id.btn_invite_copy);
        assertEquals("GB1001", clip(invite));
    }

    @Test
    public void feedbackNeedsText() {
        // The fragment is hosted with null arguments and submitted with its text untouched, so the
        // only thing to check is the toast.
        AppCompatActivity host = AppDriver.host(new FeedbackFragment(), null);
        Screens.tap(host, R.id.btn_feedback_submit);
        assertEquals(host.getString(R.string.please_input_feedback_content), Screens.toast());
    }
}
