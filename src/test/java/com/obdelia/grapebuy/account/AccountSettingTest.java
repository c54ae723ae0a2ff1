/*
 * Drives the account settings screen and the security screens it opens, each against the stub
 * server, by finding rows and buttons by their shown text and clicking them. Most tests log in a
 * seed phone, start a screen through start, act through tap, click, type and answerDialog, then
 * read the screen back or check the stub server's records. Every controller made by start goes
 * into the static STARTED list, and destroyStarted tears them all down after each test, so tests
 * depend on that list being emptied. The pick and shown helpers stand in for the picture picker
 * and read back what Glide loaded.
 */
package com.obdelia.grapebuy.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view.activity.AccountSettingActivity;
import com.obdelia.grapebuy.view.activity.EditNicknameACtivity;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.activity.SendPhoneActivity;
import com.obdelia.grapebuy.view.activity.SetWxActivity;
import com.obdelia.grapebuy.view.activity.WithDrawPasswordActivity;
import com.obdelia.grapebuy.view.activity.WithDrawPasswordSetActivity;
import com.obdelia.grapebuy.view.fragment.AboutFragment;
import com.obdelia.grapebuy.view.fragment.FeedbackFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The account settings page (/me/account) and the security screens it and the wallet open, against the stub
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    /**
     * Runs once for the class, before any test, so that the stub server exists before the first
     * screen is built.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** Activities this test started, destroyed after it so they stop receiving the app's broadcasts. */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /**
     * Walks each controller through pause, stop and destroy, the lifecycle order Robolectric
     * expects, then empties the shared list so the next test starts with none.
     */
    @After
    public void destroyStarted() {
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /**
     * Builds and sets up the activity, records its controller in STARTED so destroyStarted can
     * tear it down, and calls AppDriver.pump(400) before the test reads the screen. A null intent
     * is allowed and lets Robolectric use a default one.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        AppDriver.pump(400);
        return controller.get();
    }

    /**
     * Logs in as this phone, then routes screens on this application, then opens a new settings
     * screen. Calling it again mid-test gives a second screen that reads the account afresh.
     */
    static AccountSettingActivity settings(String phone) {
        AppDriver.loginAs(phone);
        AppDriver.routeOnThisApplication();
        return start(AccountSettingActivity.class, null);
    }

    /**
     * Depth-first search from root that returns the first QMUI list row whose title text equals
     * title exactly, or null when none matches. detail and tap do not check for null, so a missing
     * row fails there with a NullPointerException.
     */
    static QMUICommonListItemView row(View root, String title) {
        if (root instanceof QMUICommonListItemView && title.equals(((QMUICommonListItemView) root).getText().toString())) {
            return (QMUICommonListItemView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                QMUICommonListItemView found = row(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the row by its title string resource and returns the row's detail text, which is
     * where the page shows the current value, such as "GB1001" for the referrer row.
     */
    static String detail(Activity activity, int title) {
        return row(activity.getWindow().getDecorView(), activity.getString(title)).getDetailText().toString();
    }

    /**
     * Clicks the row found by title, then pumps 400 so that any dialog, screen or request the row
     * starts is there before the next step.
     */
    static void tap(Activity activity, int title) {
        row(activity.getWindow().getDecorView(), activity.getString(title)).performClick();
        AppDriver.pump(400);
    }

    /**
     * Every click through this helper is followed by the same 400 pump, so the assertions after it
     * see the screen's answer.
     */
    static void click(View view) {
        view.performClick();
        AppDriver.pump(400);
    }

    /** Taps the latest dialog's button with this text. */
    static void answerDialog(String button) {
        // Uses the most recent dialog Robolectric saw, so it must be called right after the step
        // that opens the dialog. If no dialog was ever shown, this throws before any assertion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), button);
        assertNotNull(button, found);
        click(found);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. Buttons are
     * TextViews, so this also finds a dialog button such as "确定", and null means no match.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text of the EditText with this id directly, with no key events, so only listeners
     * that react to text changes see it.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Checks the member and referrer rows, that tapping the member row copies the code without
     * opening a dialog, and that a nickname saved on the edit screen comes back as its result.
     */
    @Test
    public void showsAccountCopiesCodeAndEditsNickname() {
        AccountSettingActivity settings = settings("13800000008");
        assertEquals("(点我复制)GB1008", detail(settings, R.string.member_num));
        assertEquals("GB1001", detail(settings, R.string.referrer_account));
        // The assert passes when there is no dialog at all or when the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(settings, R.string.member_num);
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GB1008", clipboard.getText().toString());

        tap(settings, R.string.nick_name);
        Activity edit = AppDriver.startNext();
        assertTrue(edit instanceof EditNicknameACtivity);
        type(edit, R.id.et_nickname, "晴王");
        click(edit.findViewById(R.id.btn_save_nickname));
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("晴王", shadowOf(edit).getResultIntent().getStringExtra("name"));
        // A new settings screen is opened here, so the nickname row shows what the server now
        // stores rather than what the first screen was handed back.
        assertEquals("晴王", detail(settings(("13800000008")), R.string.nick_name));
    }

    /**
     * The first tap moves the row from the unbind text to the unbind_alipay text. The second tap
     * asks for confirmation, and "确定" returns the row to the unbind text.
     */
    @Test
    public void alipayBindsAndUnbinds() {
        AccountSettingActivity settings = settings("13800000008");
        assertEquals(settings.getString(R.string.unbind), detail(settings, R.string.ali_account));
        tap(settings, R.string.ali_account);
        // The extra pump on top of tap's own wait gives the bind answer more time before the row
        // is read.
        AppDriver.pump(400);
        assertEquals(settings.getString(R.string.unbind_alipay), detail(settings, R.string.ali_account));
        tap(settings, R.string.ali_account);
        answerDialog("确定");
        assertEquals(settings.getString(R.string.unbind), detail(settings, R.string.ali_account));
    }

    /**
     * "1a" is refused with a toast and the screen stays open. "grape_new8" is accepted and the
     * screen finishes. A second settings screen then opens the same editor with the saved id
     * filled in, and submitting from there also finishes it.
     */
    @Test
    public void weChatIdIsSetThenCleared() {
        AccountSettingActivity settings = settings("13800000008");
        click(settings.findViewById(R.id.set_wx_tv));
        SetWxActivity set = (SetWxActivity) AppDriver.startNext();
        type(set, R.id.wx_et, "1a");
        click(set.findViewById(R.id.set_wx));
        assertEquals("请输入正确的微信号", ShadowToast.getTextOfLatestToast());
        type(set, R.id.wx_et, "grape_new8");
        click(set.findViewById(R.id.set_wx));
        assertTrue(set.isFinishing());

        settings = settings("13800000008");
        click(settings.findViewById(R.id.wx_service_ll));
        SetWxActivity clear = (SetWxActivity) AppDriver.startNext();
        assertEquals("grape_new8", ((EditText) clear.findViewById(R.id.wx_et)).getText().toString());
        click(clear.findViewById(R.id.set_wx));
        assertTrue(clear.isFinishing());
    }

    /**
     * The number change is checked twice. The hint shows the number masked with x's, while the row
     * afterwards shows it masked with asterisks, as "139****6666".
     */
    @Test
    public void phoneIsChangedWithSmsCode() {
        AccountSettingActivity settings = settings("13800000003");
        tap(settings, R.string.phone_num);
        type(settings, R.id.et_change_phone, "13977776666");
        click(settings.findViewById(R.id.btn_verification_code));
        assertEquals("验证码已发送至：139xxxx6666", ((TextView) settings.findViewById(R.id.tv_verification_hint)).getText().toString());
        // Picks a code that is always wrong. If the server sent "000000" it types "000001", and
        // for any other code it types "000000".
        type(settings, R.id.et_change_verification_code, "000000".equals(AppDriver.server().smsCode("13977776666")) ? "000001" : "000000");
        click(settings.findViewById(R.id.btn_submit));
        // After the wrong code the submit button is still in the layout, so the change form has
        // not gone away.
        assertNotNull("wrong code stays", settings.findViewById(R.id.btn_submit));
        type(settings, R.id.et_change_verification_code, AppDriver.server().smsCode("13977776666"));
        click(settings.findViewById(R.id.btn_submit));
        AppDriver.pump(400);
        assertEquals("139****6666", detail(settings, R.string.phone_num));
    }

    /**
     * Checks that two passwords that differ are refused with the password_no_equals toast, that
     * matching passwords with a wrong code leave the screen open, and that the right code gives
     * "设置成功" and finishes the screen.
     */
    @Test
    public void withdrawPasswordNeedsMatchingPasswordsAndSmsCode() {
        AppDriver.loginAs("13800000005");
        WithDrawPasswordSetActivity set = start(WithDrawPasswordSetActivity.class, null);
        // The phone field is filled from the logged-in account, masked as 138xxxx0005.
        assertEquals("138xxxx0005", ((EditText) set.findViewById(R.id.et_forget_phone)).getText().toString());
        click(set.findViewById(R.id.btn_verification_code));
        String code = AppDriver.server().smsCode("13800000005");
        // Builds a wrong code from the real one by changing its sixth character. For example
        // "482910" becomes "482911" and "123457" becomes "123450", so this needs a code at least
        // six characters long.
        type(set, R.id.et_forget_verification_code, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        type(set, R.id.et_forget_password, "246810");
        type(set, R.id.et_forget_password_again, "246811");
        click(set.findViewById(R.id.btn_forget));
        assertEquals(set.getString(R.string.password_no_equals), ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_forget_password_again, "246810");
        click(set.findViewById(R.id.btn_forget));
        assertFalse(set.isFinishing());
        type(set, R.id.et_forget_verification_code, code);
        click(set.findViewById(R.id.btn_forget));
        AppDriver.pump(400);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
    }

    /**
     * Uses state 0, the same extra the bind-phone screen sends. The first entry of 112233 followed
     * by 112234 gives the password_no_equals toast. Then 112233 is entered twice and the button is
     * pressed once more, which must end in "设置成功" and a finishing screen.
     */
    @Test
    public void withdrawPasswordIsSetOnceConfirmed() {
        AppDriver.loginAs("13800000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawPasswordActivity.class).putExtra("state", 0);
        WithDrawPasswordActivity set = start(WithDrawPasswordActivity.class, intent);
        type(set, R.id.et_withdraw_password, "112233");
        click(set.findViewById(R.id.btn_withdraw_password));
        type(set, R.id.et_withdraw_password, "112234");
        click(set.findViewById(R.id.btn_withdraw_password));
        assertEquals(set.getString(R.string.password_no_equals), ShadowToast.getTextOfLatestToast());
        for (int step = 0; step < 2; step++) {
            type(set, R.id.et_withdraw_password, "112233");
            click(set.findViewById(R.id.btn_withdraw_password));
        }
        click(set.findViewById(R.id.btn_withdraw_password));
        AppDriver.pump(400);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
    }

    /**
     * Clearing the cache after confirming shows "0K" in its row. About and suggestion each put
     * their fragment into ll_setting_container, and onBackPressed between the two takes the about
     * page away first.
     */
    @Test
    public void otherRows() {
        AccountSettingActivity settings = settings("13800000008");
        tap(settings, R.string.clear_memory);
        answerDialog("确定");
        assertEquals("0K", detail(settings, R.string.clear_memory));
        tap(settings, R.string.about_us);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.ll_setting_container) instanceof AboutFragment);
        settings.onBackPressed();
        AppDriver.pump(300);
        tap(settings, R.string.suggestion);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.ll_setting_container) instanceof FeedbackFragment);
    }

    /**
     * On the bind-phone screen, after a code is sent the button turns disabled. A wrong code keeps
     * the screen open. The right code finishes it and starts WithDrawPasswordActivity for a result
     * with state 0.
     */
    @Test
    public void bindPhoneScreenChecksSmsCodeBeforeWithdrawPassword() {
        String phone = "13800000008";
        AppDriver.loginAs(phone);
        SendPhoneActivity send = start(SendPhoneActivity.class, null);
        type(send, R.id.et_change_phone, phone);
        click(send.findViewById(R.id.btn_verification_code));
        assertFalse(send.findViewById(R.id.btn_verification_code).isEnabled());
        String code = AppDriver.server().smsCode(phone);
        type(send, R.id.et_change_verification_code, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        click(send.findViewById(R.id.btn_submit));
        assertFalse(send.isFinishing());
        type(send, R.id.et_change_verification_code, code);
        click(send.findViewById(R.id.btn_submit));
        assertTrue(send.isFinishing());
        // Reads the activity this screen started for a result. A start without a result would not
        // show up here.
        Intent next = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(WithDrawPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("state", -1));
    }

    /**
     * Logging out has to empty both the in-memory token and the stored app_token, set
     * first_use_app back to true, and open the account screen with account_back false.
     */
    @Test
    public void logoutClearsTheLogin() {
        AccountSettingActivity settings = settings("13800000002");
        click(settings.findViewById(R.id.login_out_tv));
        answerDialog("确定");
        assertTrue(settings.isFinishing());
        // TEMP_TOKEN is a static field, so its value stays across tests in the same JVM. LoginTest
        // resets it before each of its own tests.
        assertEquals("", AppConfig.TEMP_TOKEN);
        assertEquals("", SPUtils.getInstance().getValue("app_token", ""));
        assertTrue(SPUtils.getInstance().getValue("first_use_app", true));
        Intent account = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        assertFalse(account.getBooleanExtra("account_back", true));
    }

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the picture files
     * made by png exist only for that test.
     */
    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    /** A small solid-colour PNG in the test's temp dir, as a picture on the phone. */
    File png(int rgb) throws IOException {
        // Fills all 256 pixels with one colour. Pixel i sits at x = i % 16 and y = i / 16, so for
        // example i = 17 is (1, 1) and i = 255 is (15, 15).
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) {
            image.setRGB(i % 16, i / 16, rgb);
        }
        File file = pictures.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Answers the picker the app started from this activity as a user's pick comes back: the files, cropped or
     * compressed as the app asked (in place); then clears the picker's settings, as the picker does on closing.
     */
    static void pick(Activity activity, File... files) {
        // Takes the next activity started for a result and checks that it is the picker. This
        // means the step that opened the picker must come right before this call.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // The picker's own limit applies: one file in single mode, otherwise up to maxSelectNum.
        assertTrue(files.length <= (config.selectionMode == PictureConfig.SINGLE ? 1 : config.maxSelectNum));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Cut and compress paths point at the original file only when the app asked for
            // cropping or compression. This way the app reads the same bytes whichever path it
            // takes.
            media.setCutPath(config.enableCrop ? file.getPath() : null);
            media.setCompressPath(config.isCompress ? file.getPath() : null);
            picked.add(media);
        }
        // The picker's shared config is read first, then destroyed, and only then is the result
        // delivered. The app therefore handles the pick with the config already cleared, as after
        // the real picker closes.
        PictureSelectionConfig.destroy();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppDriver.pump(800);
    }

    /**
     * The first child of an empty photo list is the + tile, and clicking it opens the picker.
     * After two picks the adapter holds three items. The stub server's last feedback body must
     * carry the typed text and an images count of 2.
     */
    @Test
    public void feedbackSendsTwoPhotosPickedThroughThePlusTile() throws Exception {
        AccountSettingActivity settings = settings("13800000008");
        tap(settings, R.string.suggestion);
        RecyclerView photos = settings.findViewById(R.id.rv_feedback_phone);
        click(photos.getChildAt(0));
        pick(settings, png(0xCC3366), png(0x3366CC));
        assertEquals("two photos and the + tile", 3, photos.getAdapter().getItemCount());
        type(settings, R.id.et_content, "返利到账慢");
        click(settings.findViewById(R.id.btn_feedback_submit));
        String received = AppDriver.server().lastFeedback();
        assertTrue(received, received.contains("\"content\":\"返利到账慢\"") && received.contains("\"images\":2"));
    }

    /**
     * Logs in, opens the main screen and switches to the third tab, then opens settings from the
     * head image. The controller for the screen opened this way is added to STARTED by hand
     * because start did not build it.
     */
    @Test
    public void avatarPickedInSettingsIsUploadedAndShownThereAndOnTheMeTab() throws Exception {
        AppDriver.loginAs("13800000007");
        AppDriver.routeOnThisApplication();
        MainActivity main = start(MainActivity.class, null);
        AppDriver.pump(1500);
        click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2));
        click(main.findViewById(R.id.iv_me_head));
        ActivityController<? extends Activity> opened = AppDriver.startNextController();
        STARTED.add(opened);
        AppDriver.pump(400);
        Activity settings = opened.get();
        click(settings.findViewById(R.id.head_iv));
        File avatar = png(0x22AA44);
        pick(settings, avatar);
        String portrait = shown(settings.findViewById(R.id.head_iv));
        // The uploaded URL has to contain this upload path. The bytes fetched from it have to
        // equal the picked PNG, and the me tab's head image has to show the same URL.
        assertTrue(portrait, portrait.contains("/img/upload/u10007-"));
        assertArrayEquals("the picked picture", Files.readAllBytes(avatar.toPath()), new URL(portrait).openStream().readAllBytes());
        assertEquals(portrait, shown(main.findViewById(R.id.iv_me_head)));
    }

    /** The URL of the picture Glide has finished putting into this view. */
    static String shown(ImageView view) throws ReflectiveOperationException {
        // Glide keeps the request for a view under this tag id. The load counts as finished only
        // when a request exists and reports that it is complete.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue("loaded", request != null && request.isComplete());
        // Reads the request's private model field, which holds what was loaded, by reflection.
        // String.valueOf turns a null model into "null", and a request class without that field
        // throws NoSuchFieldException.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }
}
