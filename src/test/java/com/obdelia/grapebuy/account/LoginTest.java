/*
 * Tests each way into the account screen against the stub server: SMS code, password, password
 * reset, WeChat with an inviter code, binding a phone after WeChat, the start extras and the
 * privacy links. Each test starts logged out through loggedOut, opens the screen, finds views
 * inside fragments by fragment tag, and for successful logins finishes with assertLoggedIn. That
 * check needs the token in both the stored prefs and AppConfig.TEMP_TOKEN, first_use_app false, a
 * finishing screen and MainActivity started next. WeChat tests first install a fake WeChat
 * package.
 */
package com.obdelia.grapebuy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view.activity.FindAccountInputActivity;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.fragment.LoginBindPhoneFragment;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The account screen's ways in: WeChat (new user with inviter, known user), SMS code, password, forgotten
 * password, find account, and the privacy links; each against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The stub server is made once, before any test in this class.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * Removes the stored login keys and empties the static TEMP_TOKEN, so no state is left over
     * from earlier tests. Tests also call it in the middle when they need to log in a second time.
     */
    @Before
    public void loggedOut() {
        SPUtils.getInstance().removeValue(new String[]{"app_token", "user_id", "user_code", "first_use_app"});
        AppConfig.TEMP_TOKEN = "";
        AppDriver.routeOnThisApplication();
    }

    /** The account screen as a first start opens it (account_back false). */
    static AccountActivity open() {
        // Returns only the activity, which is enough when the test never drives the lifecycle
        // itself.
        return openController().get();
    }

    /** As open, keeping the account screen's controller. */
    static ActivityController<AccountActivity> openController() {
        // account_back false opens the screen as a first start. entryExtras shows that leaving
        // this extra out makes the back button visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
        intent.putExtra("account_back", false);
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class, intent).setup();
        AppDriver.pump(100);
        return controller;
    }

    /**
     * Finds the fragment by tag and asserts that it exists, so a wrong or missing page fails with
     * the tag as the message instead of a NullPointerException further on.
     */
    static View view(AccountActivity activity, String tag, int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView().findViewById(id);
    }

    static void click(AccountActivity activity, String tag, int id) {
        view(activity, tag, id).performClick();
        AppDriver.pump(400);
    }

    static void type(AccountActivity activity, String tag, int id, String text) {
        ((EditText) view(activity, tag, id)).setText(text);
    }

    /**
     * Checks each part of a finished login in turn: the stored token is non-empty and equals
     * TEMP_TOKEN, first_use_app is false, the screen is finishing, and the next activity started
     * on the application is MainActivity.
     */
    static void assertLoggedIn(AccountActivity activity) {
        String token = SPUtils.getInstance().getValue("app_token", "");
        assertFalse("token stored", token.isEmpty());
        assertEquals(token, AppConfig.TEMP_TOKEN);
        assertFalse(SPUtils.getInstance().getValue("first_use_app", true));
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /**
     * Ticks the privacy box, goes through the login page to the SMS code page, sends a code (the
     * button disables while the countdown runs), and fails once with a wrong code that shows a
     * toast. It then logs in with the right code as user id 10002.
     */
    @Test
    public void smsCodeLogin() {
        AccountActivity activity = open();
        ((CheckBox) view(activity, "login", R.id.cb_privaty)).setChecked(true);
        click(activity, "login", R.id.ll_fragment_login);
        click(activity, "login", R.id.account_tv);
        type(activity, "loginMsgCode", R.id.et_phone, "13800000002");
        click(activity, "loginMsgCode", R.id.btn_verification_code);
        assertFalse("countdown runs", view(activity, "loginMsgCode", R.id.btn_verification_code).isEnabled());
        String code = AppDriver.server().smsCode("13800000002");
        // Changes the code's sixth character to get a wrong one. For example "482910" becomes
        // "482911".
        type(activity, "loginMsgCode", R.id.et_password, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        click(activity, "loginMsgCode", R.id.btn_login);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(activity.isFinishing());

        type(activity, "loginMsgCode", R.id.et_password, code);
        click(activity, "loginMsgCode", R.id.btn_login);
        assertLoggedIn(activity);
        assertEquals(10002, (int) SPUtils.getInstance().getValue("user_id", 0));
    }

    /**
     * For a phone the server does not know, no code is sent, so the button stays enabled and a
     * dialog is shown instead.
     */
    @Test
    public void smsCodeForUnknownPhoneOffersWeChat() {
        AccountActivity activity = open();
        activity.loginMsgCode();
        AppDriver.pump(100);
        type(activity, "loginMsgCode", R.id.et_phone, "13912345678");
        click(activity, "loginMsgCode", R.id.btn_verification_code);
        assertTrue("no code sent", view(activity, "loginMsgCode", R.id.btn_verification_code).isEnabled());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The find-account link starts FindAccountInputActivity without leaving the screen. A wrong
     * password keeps the screen open, and "grape123" logs in.
     */
    @Test
    public void passwordLoginAndFindAccount() {
        AccountActivity activity = open();
        activity.loginPhone();
        AppDriver.pump(100);
        click(activity, "loginPhone", R.id.tv_find_account);
        Intent find = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindAccountInputActivity.class.getName(), find.getComponent().getClassName());

        type(activity, "loginPhone", R.id.et_phone, "13800000004");
        type(activity, "loginPhone", R.id.et_password, "wrong-pass");
        click(activity, "loginPhone", R.id.btn_login);
        assertFalse(activity.isFinishing());
        type(activity, "loginPhone", R.id.et_password, "grape123");
        click(activity, "loginPhone", R.id.btn_login);
        assertLoggedIn(activity);
    }

    /**
     * On the forget page, passwords that differ give the password_no_equals toast. Once they match
     * the reset goes through, and the new password then logs in from the password page.
     */
    @Test
    public void forgottenPasswordIsReset() {
        AccountActivity activity = open();
        activity.loginPhone();
        AppDriver.pump(100);
        click(activity, "loginPhone", R.id.tv_forget_password);
        type(activity, "forget", R.id.et_forget_phone, "13800000007");
        click(activity, "forget", R.id.btn_verification_code);
        type(activity, "forget", R.id.et_forget_verification_code, AppDriver.server().smsCode("13800000007"));
        type(activity, "forget", R.id.et_forget_password, "newpass1");
        type(activity, "forget", R.id.et_forget_password_again, "newpass2");
        click(activity, "forget", R.id.btn_forget);
        assertEquals(activity.getString(R.string.password_no_equals), ShadowToast.getTextOfLatestToast());
        type(activity, "forget", R.id.et_forget_password_again, "newpass1");
        click(activity, "forget", R.id.btn_forget);
        AppDriver.pump(500);

        // the new password logs in
        activity.loginPhone();
        AppDriver.pump(100);
        type(activity, "loginPhone", R.id.et_phone, "13800000007");
        type(activity, "loginPhone", R.id.et_password, "newpass1");
        click(activity, "loginPhone", R.id.btn_login);
        assertLoggedIn(activity);
    }

    /**
     * Installing the com.tencent.mm package makes WeChat look present to the app. An unknown
     * inviter code leaves the inviter card hidden, while a code with spaces around it finds the
     * inviter. The bind page then logs the user in, and a second WeChat login after logging out
     * goes straight in.
     */
    @Test
    public void weChatNewUserPicksInviterAndBindsPhoneThenLogsInAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        AccountActivity activity = open();
        ((CheckBox) view(activity, "login", R.id.cb_privaty)).setChecked(true);
        click(activity, "login", R.id.btn_wx);
        // a new WeChat (code 7777): the inviter page
        type(activity, "inviter1", R.id.editText, "NOPE99");
        click(activity, "inviter1", R.id.btn_inviter);
        assertEquals(View.GONE, view(activity, "inviter1", R.id.cl_inviter_container).getVisibility());
        type(activity, "inviter1", R.id.editText, " GB1001 ");
        click(activity, "inviter1", R.id.btn_inviter);
        assertEquals("葡萄小王", ((TextView) view(activity, "inviter1", R.id.tv_inviter_name)).getText().toString());
        click(activity, "inviter1", R.id.btn_inviter);
        // the bind page (same tag, on top)
        Fragment bind = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        View root = bind.getView();
        ((EditText) root.findViewById(R.id.et_forget_phone)).setText("13911112222");
        root.findViewById(R.id.btn_verification_code).performClick();
        AppDriver.pump(400);
        ((EditText) root.findViewById(R.id.et_forget_verification_code)).setText(AppDriver.server().smsCode("13911112222"));
        ((EditText) root.findViewById(R.id.et_forget_password)).setText("bindpw1");
        ((EditText) root.findViewById(R.id.et_forget_password_again)).setText("bindpw1");
        root.findViewById(R.id.btn_forget).performClick();
        AppDriver.pump(400);
        assertLoggedIn(activity);

        // the same WeChat now has a phone: it logs in at once
        loggedOut();
        AccountActivity again = open();
        ((CheckBox) view(again, "login", R.id.cb_privaty)).setChecked(true);
        click(again, "login", R.id.btn_wx);
        assertLoggedIn(again);
    }

    /**
     * The inviter chosen on the first WeChat login is remembered after backing out of both pages.
     * The next WeChat login skips the code page (inviter1) and shows the inviter2 page filled in
     * for GB1003.
     */
    @Test
    public void chosenInviterIsOfferedForConfirmationOnTheNextWeChatLogin() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        AccountActivity activity = open();
        ((CheckBox) view(activity, "login", R.id.cb_privaty)).setChecked(true);
        click(activity, "login", R.id.btn_wx);
        type(activity, "inviter1", R.id.editText, "GB1003");
        click(activity, "inviter1", R.id.btn_inviter);
        click(activity, "inviter1", R.id.btn_inviter);
        // back out of the bind page and the code page
        click(activity, "inviter1", R.id.btn_back);
        click(activity, "inviter1", R.id.btn_back);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("inviter1"));

        click(activity, "login", R.id.btn_wx);
        assertNull("no code asked again", activity.getSupportFragmentManager().findFragmentByTag("inviter1"));
        assertEquals("紫葡萄", ((TextView) view(activity, "inviter2", R.id.tv_inviter_name)).getText().toString());
        assertEquals("邀请码 GB1003", ((TextView) view(activity, "inviter2", R.id.tv_inviter_supercode)).getText().toString());
    }

    /** The bind page a WeChat account without a phone gets (wx/auth answers with an empty phone). */
    static AccountActivity bindPage(String unionId) {
        // Gives just the activity, for tests that do not need to recreate or destroy it.
        return bindPageController(unionId).get();
    }

    /** As bindPage, keeping the account screen's controller. */
    static ActivityController<AccountActivity> bindPageController(String unionId) {
        // Opens the account screen and swaps its container for a bind page built with this union
        // id under the tag bind_phone. The commit happens later, and the pump that follows lets it
        // take effect before views are looked up.
        ActivityController<AccountActivity> controller = openController();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_account_container, new LoginBindPhoneFragment(unionId), "bind_phone").commit();
        AppDriver.pump(100);
        return controller;
    }

    /**
     * Types the phone, sends a code, types the code the stub server recorded for that phone, and
     * submits.
     */
    static void bindWithCode(AccountActivity activity, String phone) {
        type(activity, "bind_phone", R.id.et_change_phone, phone);
        click(activity, "bind_phone", R.id.btn_verification_code);
        type(activity, "bind_phone", R.id.et_change_verification_code, AppDriver.server().smsCode(phone));
        click(activity, "bind_phone", R.id.btn_submit);
    }

    /**
     * Checks three outcomes of binding after WeChat. A phone already bound to another WeChat is
     * refused with a toast and the page stays. A registered phone without WeChat logs in. A new
     * phone first goes through the inviter page with GB1002 and then logs in.
     */
    @Test
    public void phoneBoundAfterWeChat() {
        // a phone bound to another WeChat is refused
        AccountActivity refused = bindPage("wx-union-nophone");
        bindWithCode(refused, "13800000002");
        assertEquals("此手机号已经被其他微信账户绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // a registered phone without WeChat logs in and is joined to this WeChat
        AccountActivity existing = bindPage("wx-union-nophone");
        bindWithCode(existing, "13800000005");
        assertLoggedIn(existing);

        // a new phone picks an inviter first
        loggedOut();
        AccountActivity fresh = bindPage("wx-union-fresh");
        bindWithCode(fresh, "13922223333");
        type(fresh, "inviter1", R.id.editText, "GB1002");
        click(fresh, "inviter1", R.id.btn_inviter);
        assertEquals("青提", ((TextView) view(fresh, "inviter1", R.id.tv_inviter_name)).getText().toString());
        click(fresh, "inviter1", R.id.btn_inviter);
        assertLoggedIn(fresh);
    }

    @Test
    public void aBindPageTheSystemRecreatedStillBindsItsWeChat() {
        // as after a rotation: the page is made again through its no-argument constructor
        AccountActivity recreated = bindPageController("wx-union-recreated").recreate().get();
        AppDriver.pump(100);
        // a registered phone without WeChat logs in and is joined to this WeChat
        bindWithCode(recreated, "13800000010");
        assertLoggedIn(recreated);
    }

    @Test
    public void leavingTheBindPageBeforeTheAnswerIsNoCrash() {
        // Collects the errors RxJava routes to its global handler, which are errors that had no
        // subscriber left to take them. The finally block resets the plugins so the handler does
        // not leak into other tests.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<AccountActivity> controller = bindPageController("wx-union-left");
            type(controller.get(), "bind_phone", R.id.et_change_phone, "13922224444");
            click(controller.get(), "bind_phone", R.id.btn_verification_code);
            type(controller.get(), "bind_phone", R.id.et_change_verification_code, AppDriver.server().smsCode("13922224444"));
            // The click is made without the helper's pump, so the code check is still pending when
            // the screen is destroyed on the next line.
            view(controller.get(), "bind_phone", R.id.btn_submit).performClick();
            // the user backs out before the code check answers
            controller.pause().stop().destroy();
            AppDriver.pump(400);
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing the list's string with "[]" puts any caught errors into the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void entryExtras() {
        // Without account_back the login page shows a back button, and pressing it finishes the
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
        AccountActivity back = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, view(back, "login", R.id.btn_back).getVisibility());
        click(back, "login", R.id.btn_back);
        assertTrue(back.isFinishing());

        // The same intent is reused with a drop_out message and account_type 2. The message
        // appears as a toast and the forget page opens. skip then finishes the screen and sets
        // first_use_app to false.
        intent.putExtra("drop_out", "登录已过期，请重新登录").putExtra("account_type", 2);
        AccountActivity dropped = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        AppDriver.pump(100);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(dropped.getSupportFragmentManager().findFragmentByTag("forget"));
        dropped.skip();
        assertTrue(dropped.isFinishing());
        assertFalse(SPUtils.getInstance().getValue("first_use_app", true));
    }

    @Test
    public void privacyLinksAndUncheckedBox() {
        // With the box left unchecked, the WeChat button only shows the terms toast. The privacy
        // text carries two clickable spans: the first opens a URL ending in /privacy/privacy.html,
        // and the second one ending in /useragreement.html.
        AccountActivity activity = open();
        click(activity, "login", R.id.btn_wx);
        assertEquals("请勾选并同意服务条款", ShadowToast.getTextOfLatestToast());
        TextView privacy = (TextView) view(activity, "login", R.id.tv_privaty);
        ClickableSpan[] spans = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(privacy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/privacy/privacy.html"));
        spans[1].onClick(privacy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/useragreement.html"));
    }

    /**
     * Builds a bare PackageInfo for the package manager shadow to install. Its ApplicationInfo
     * carries the same package name.
     */
    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
