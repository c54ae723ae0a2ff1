/*
 * Drives the withdrawal screens under Robolectric against the test server, which AppDriver.server
 * starts once per class, and logs in the seed user before each test. The first test types amounts
 * through confirm, checks the toast each rejected amount produces, and then checks that the
 * withdraw-all figure reaches the password screen as the drawMoney extra. The second test follows
 * a withdrawal from the income report through a wrong password and then the right one, and checks
 * the report's balance and the history screen.
 */
package com.obdelia.grapebuy.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.grapebuy.AppDriver;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.WithdrawDetailAadpter;
import com.obdelia.grapebuy.view.activity.MoneyWithdrawActivity;
import com.obdelia.grapebuy.view.activity.WithDrawPasswordActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * Withdrawing from the income report as the seed user 13800000001 (Alipay 王**, withdraw password 135790,
 * minimum 10 yuan), and the withdrawal history.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void login() {
        // Routing is bound to this test's application before login, because every screen here is
        // opened through ARouter paths.
        AppDriver.routeOnThisApplication();
        AppDriver.loginAs("13800000001");
    }

    /**
     * The caller reads the screen's answer, either as a toast or as the next started activity.
     */
    private static void confirm(Activity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.withdraw_money_tv)).setText(amount);
        Screens.tap(withdraw, R.id.sure_withdraw_btn);
    }

    @Test
    public void amountMustBeGivenAndLieBetweenMinimumAndBalance() {
        Activity withdraw = Screens.open(ARouter.getInstance().build("/me/withdraw").withString("alipayName", "王**"));
        // Amounts are tried in order: empty, above the balance, below the minimum; the null from
        // startNext afterwards shows that none of them opened the password screen.
        confirm(withdraw, "");
        assertEquals("请输入提现金额", Screens.toast());
        confirm(withdraw, "100000");
        assertEquals("可提现余额不足", Screens.toast());
        confirm(withdraw, "9.99");
        assertEquals("最低提现金额为10.00元", Screens.toast());
        assertEquals(null, AppDriver.startNext());

        // Withdraw-all fills the field with the whole balance, and the hint must quote that same
        // figure.
        Screens.tap(withdraw, R.id.tv_withdraw_all);
        String all = Screens.text(withdraw, R.id.withdraw_money_tv);
        assertTrue(Screens.text(withdraw, R.id.tv_withdraw_hint), Screens.text(withdraw, R.id.tv_withdraw_hint).contains(all));
        Screens.tap(withdraw, R.id.sure_withdraw_btn);
        Activity password = AppDriver.startNext();
        assertTrue(password instanceof WithDrawPasswordActivity);
        assertEquals(all, password.getIntent().getStringExtra("drawMoney"));
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() {
        Activity form = Screens.open("/me/form");
        // Kept as a BigDecimal so that the later subtraction is exact and keeps the report's two
        // decimals.
        BigDecimal before = new BigDecimal(Screens.text(form, R.id.withdraw_money_tv));
        Screens.tap(form, R.id.withdraw_tv);
        Activity withdraw = Screens.next();
        assertTrue(withdraw instanceof MoneyWithdrawActivity);
        assertEquals("王**", Screens.text(withdraw, R.id.account_phone_tv));
        confirm(withdraw, "12.5");
        Activity password = Screens.next();

        ((EditText) password.findViewById(R.id.et_withdraw_password)).setText("000000");
        Screens.tap(password, R.id.btn_withdraw_password);
        assertEquals("提现密码错误", Screens.toast());
        // A rejected password must leave the report's balance untouched.
        assertEquals(before.toPlainString(), Screens.text(form, R.id.withdraw_money_tv));

        ((EditText) password.findViewById(R.id.et_withdraw_password)).setText("135790");
        Screens.tap(password, R.id.btn_withdraw_password);
        assertTrue(withdraw.isFinishing());
        // Example: a balance of 200.00 must read 187.50 afterwards, because 200.00 − 12.50 =
        // 187.50 and toPlainString keeps both decimals.
        assertEquals(before.subtract(new BigDecimal("12.50")).toPlainString(), Screens.text(form, R.id.withdraw_money_tv));

        // The history screen gets its total as an int in fen: 10250 fen shows as 102.50 yuan.
        Activity history = Screens.open(ARouter.getInstance().build("/me/withdraw_detail").withInt("withdraw", 10250));
        assertEquals("102.50", Screens.text(history, R.id.tv_withdraw_sum));
        RecyclerView rv = history.findViewById(R.id.rv);
        WithdrawDetailAadpter adapter = (WithdrawDetailAadpter) rv.getAdapter();
        // The first row holds the withdrawal just made, stored as 1250 fen and shown as 12.50.
        assertEquals(1250, adapter.getData().get(0).getAmount());
        assertEquals("12.50", Screens.text(rv.getLayoutManager().findViewByPosition(0), R.id.withdraw_money_tv));
    }
}
