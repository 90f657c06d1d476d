/*
 * Robolectric tests that drive the funds screens against the test server, which AppRunner starts
 * once per class. They cover recharging from the 我的 tab, withdrawing share rewards with an SMS
 * code, filtering and clearing the money log, and opening one record's detail. Each test logs in a
 * fixed account, clicks views as a finger would and collects each newly started screen with
 * AppRunner.next. Between steps, AppRunner.run lets the main looper work so that server replies
 * can land. Toasts are found by polling ShadowToast and resetting it on a match, so each expected
 * toast is used up by exactly one wait.
 */
package net.lornefen.qingse.ui.funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.funds.activity.RecordInfoActivity;
import net.lornefen.qingse.ui.funds.activity.RecordsActivity;
import net.lornefen.qingse.ui.funds.activity.WithdrawActivity;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.personal.RewardPriceJobTest;
import net.lornefen.qingse.ui.personal.activity.MyRewardActivity;
import net.lornefen.qingse.ui.system.activity.ShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32–J35: recharge, withdraw, the money log and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class FundsJobTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once before every test in the class; every login and balance read below depends on
        // this server.
        AppRunner.startServer();
    }

    /** Logs in and opens the 我的 tab. */
    public static Activity mine(String mobile) {
        Activity main = AppRunner.logIn(mobile, "123456");
        // The first child of tab_main is the strip of tab views, and the child at
        // MainActivity.MINE is clicked rather than selected, so the app's own click handling runs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0);
        tabs.getChildAt(MainActivity.MINE).performClick();
        // Gives the tab 1.5 s of looper time to load the account's balance and buttons before
        // callers read them.
        AppRunner.run(1500);
        // Without this, the permission request started after login would be the first thing a
        // later next or nextIntent returns, in place of the screen the test opened.
        drain();
        return main;
    }

    /** Drops the Activities started so far (the permission request after logging in). */
    public static void drain() {
        while (AppRunner.nextIntent(0) != null) ;
    }

    public static String text(Activity a, int id) {
        return Screen.text(a, id);
    }

    /** Waits up to 5 s for one of the texts to be shown as a toast and returns it (null if none). */
    public static String toast(String... texts) {
        // 250 rounds of 20 ms make the 5 s budget. Each round checks every candidate before
        // running the looper again, so when several were shown, the first text in argument order
        // wins.
        for (int i = 0; i < 250; i++) {
            for (String text : texts)
                if (ShadowToast.showedToast(text)) {
                    // Resetting forgets every toast recorded so far, so a later call cannot match
                    // this same toast again.
                    ShadowToast.reset();
                    return text;
                }
            AppRunner.run(20);
        }
        return null;
    }

    /** Logs in and opens 我的钱包, the money log. */
    private static Activity records(String mobile) {
        // The wallet row on 我的 opens the money log. mine has already drained earlier Intents, so
        // next returns this screen.
        mine(mobile).findViewById(R.id.ll_personal_wallet).performClick();
        Activity records = AppRunner.next(3000);
        // Lets the list load its rows before the caller reads or clicks them.
        AppRunner.run(1500);
        return records;
    }

    /** Opens the recharge screen from 我的, taps an amount and the pay way at index way. */
    private static Activity recharge(String mobile, int way) {
        Activity main = mine(mobile);
        // The same view reads 充值 or 提现 depending on the account. This path needs 充值, while
        // wechatPayAndWithdrawRefusals expects 提现 there for another account.
        assertEquals("充值", text(main, R.id.tv_personal_recharge));
        main.findViewById(R.id.tv_personal_recharge).performClick();
        Activity recharge = AppRunner.next(5000);
        AppRunner.run(1500);
        // The recharge screen must show the very same balance text as 我的.
        assertEquals(text(main, R.id.tv_personal_balance), text(recharge, R.id.tv_recharge_overage));
        // Row index 1 of the amounts is the ¥30 option. getChildAt only sees rows already laid
        // out, which the 1.5 s wait above allows.
        assertEquals("¥30", Screen.text(((RecyclerView) recharge.findViewById(R.id.rv_recharge)).getChildAt(1), R.id.tv_recharge_money));
        ((RecyclerView) recharge.findViewById(R.id.rv_recharge)).getChildAt(1).performClick();
        AppRunner.run(100);
        // Picking ¥30 must show 330 arriving, with the 到账 label read by the helper from
        // RewardPriceJobTest.
        assertEquals("330", text(recharge, R.id.tv_recharge_arrive));
        assertEquals("到账", RewardPriceJobTest.label(recharge, R.id.tv_recharge_arrive));
        // Tapping an amount opens the pay-way dialog. Index 0 must be 支付宝, and any other index is
        // checked as 微信支付.
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rv_recharge_type);
        assertEquals(way == 0 ? "支付宝" : "微信支付", ((TextView) ways.getChildAt(way).findViewById(R.id.tv_recharge_type_name)).getText());
        ways.getChildAt(way).performClick();
        return recharge;
    }

    @Test
    public void j32RechargeWithAlipayStaysUnpaid() {
        Activity recharge = recharge("13800000007", 0);
        String before = text(recharge, R.id.tv_recharge_overage);
        // Any listed outcome ends the wait. The assert accepts every outcome but success, and if
        // no toast shows within 5 s it fails with null as its message.
        String answer = toast("支付成功", "正在处理中", "支付失败", "取消支付", "网络连接错误", "重复请求", "未知错误");
        assertTrue(answer, answer != null && !"支付成功".equals(answer));
        AppRunner.run(500);
        // An unpaid recharge must leave the shown balance unchanged.
        assertEquals(before, text(recharge, R.id.tv_recharge_overage));
    }

    @Test
    public void j33WithdrawShareRewardWithSmsCode() {
        Activity withdraw = openRewardWithdraw();
        // The first four characters of this text are a label, and the rest is the withdrawable
        // amount parsed below.
        String before = text(withdraw, R.id.tv_withdraw_money);
        // Fills amount 1, name and account but leaves the code empty, because the code is
        // requested next.
        fill(withdraw, "1", "张三", "zs@example.com", null);
        withdraw.findViewById(R.id.tv_withdraw_code).performClick();
        assertEquals("验证码已发送", toast("验证码已发送"));
        // smsCode reads the code the test server issued to this account. Only the code field is
        // filled; the others keep what was typed.
        fill(withdraw, null, null, null, AppRunner.smsCode("13800000005"));
        withdraw.findViewById(R.id.tv_withdraw_submit).performClick();
        assertEquals("提现申请已提交", toast("提现申请已提交"));
        // A successful submit must close the withdraw screen.
        assertTrue(withdraw.isFinishing());

        // Reopening by the same path makes the screen load the balance from the server again.
        Activity again = openRewardWithdraw();
        // The withdrawable amount must now be exactly 1 less, within 1e-6 because both sides are
        // parsed doubles; for example, 12.5 before gives 11.5 after.
        assertEquals(Double.parseDouble(before.substring(4)) - 1, Double.parseDouble(text(again, R.id.tv_withdraw_money).substring(4)), 1e-6);
        // The account typed for this withdrawal must be filled in again on the next visit.
        assertEquals("zs@example.com", text(again, R.id.et_withdraw_account_id));

        ((RecyclerView) records("13800000005").findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The first log row is expected to be this withdrawal. Its detail must read 提现 within 3 s
        // and hide the header block that j35 expects shown.
        Activity info = AppRunner.next(3000);
        assertTrue(Screen.until(() -> "提现".equals(text(info, R.id.tv_record_info_genre)), 3000));
        assertFalse(info.findViewById(R.id.ll_record_info_header).isShown());
    }

    private static Activity openRewardWithdraw() {
        // Logs in without opening 我的, and drain drops the post-login Activity so that next returns
        // the share and reward screens in turn.
        AppRunner.logIn("13800000005", "123456");
        drain();
        Activity share = AppRunner.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareActivity.class));
        AppRunner.run(1500);
        share.findViewById(R.id.tv_share_reward).performClick();
        MyRewardActivity reward = AppRunner.next(3000);
        reward.findViewById(R.id.tv_reward_withdraw).performClick();
        Activity withdraw = AppRunner.next(5000);
        // Checking the class makes a wrong screen fail here rather than later on a missing view.
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        AppRunner.run(1500);
        return withdraw;
    }

    /**
     * A null argument leaves its field untouched, so callers can fill the form over several steps.
     */
    private static void fill(Activity w, String money, String name, String account, String code) {
        if (money != null) ((TextView) w.findViewById(R.id.et_withdraw_money)).setText(money);
        if (name != null) ((TextView) w.findViewById(R.id.et_withdraw_account_name)).setText(name);
        if (account != null) ((TextView) w.findViewById(R.id.et_withdraw_account_id)).setText(account);
        if (code != null) ((TextView) w.findViewById(R.id.et_withdraw_code)).setText(code);
    }

    @Test
    public void j34RecordsFilterAndClearAll() {
        Activity records = records("13800000006");
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The log must hold records before filtering, or the check below would prove nothing.
        assertTrue(list.getAdapter().getItemCount() > 0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tl_records)).getChildAt(0);
        // The first child of tl_records holds the tab views, and the tab at index 2 is the one
        // checked below as showing only outgoing amounts.
        tabs.getChildAt(2).performClick();
        AppRunner.run(1500);
        // Every laid-out row must have an amount starting with a minus sign. getChildCount covers
        // only attached rows, not the whole adapter.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.tv_records_money)).getText().toString().startsWith("-"));

        records.findViewById(R.id.tv_records_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("已清空", toast("已清空"));
        assertEquals(0, list.getAdapter().getItemCount());
        // A fresh RecordsActivity loads from the server, so this proves the records were deleted
        // there and not only from the local list.
        Activity reopened = AppRunner.start(new Intent(records, RecordsActivity.class));
        AppRunner.run(1500);
        assertEquals(0, ((RecyclerView) reopened.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void j35RecordDetailAndHelp() {
        Activity records = records("13800000001");
        android.view.View row = ((RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0);
        // money is the signed amount on the row. The detail shows it without the sign and with 豆,
        // so "+20" becomes "20豆", and the sign picks 收入 or 支出.
        String money = ((TextView) row.findViewById(R.id.tv_records_money)).getText().toString();
        row.performClick();
        Activity info = AppRunner.next(3000);
        assertEquals(RecordInfoActivity.class, info.getClass());
        AppRunner.run(1500);
        assertEquals(money.substring(1) + "豆", text(info, R.id.tv_record_info_money));
        assertEquals(money.startsWith("+") ? "收入" : "支出", text(info, R.id.tv_record_info_type));
        assertTrue(info.findViewById(R.id.ll_record_info_header).isShown());
        // The order number must not be empty, or the clipboard check below could pass on nothing.
        String order = text(info, R.id.tv_record_info_record_id);
        assertTrue(order.length() > 0);

        info.findViewById(R.id.tv_record_info_help).performClick();
        // Help starts a chat, taken here as an Intent without launching it, and also copies the
        // order number.
        Intent chat = AppRunner.nextIntent(3000);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(chat.getStringExtra("account"));
        assertEquals("订单号已复制", toast("订单号已复制"));
        ClipboardManager cm = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip must be exactly the order number shown.
        assertEquals(order, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The WeChat way, and the withdraw checks: empty fields, an amount over the balance, a wrong code. */
    @Test
    public void wechatPayAndWithdrawRefusals() {
        // Way index 1 is 微信支付; starting that payment is expected to fail with a toast.
        Activity recharge = recharge("13800000006", 1);
        String before = text(recharge, R.id.tv_recharge_overage);
        assertEquals("发起支付失败，请选择其他方式充值", toast("发起支付失败，请选择其他方式充值"));
        assertEquals(before, text(recharge, R.id.tv_recharge_overage));

        Activity main = mine("13800000002");
        // For this account the recharge view reads 提现, so clicking it opens the withdraw screen.
        assertEquals("提现", text(main, R.id.tv_personal_recharge));
        main.findViewById(R.id.tv_personal_recharge).performClick();
        Activity withdraw = AppRunner.next(5000);
        AppRunner.run(1500);
        double balance = Double.parseDouble(text(withdraw, R.id.tv_withdraw_money).substring(4));
        // Each submit must name the first empty field, in the order amount, name, account, code.
        // After each toast the next field is filled, so the fourth submit lacks only the code and
        // fields has no row for it.
        String[] toasts = {"请输入提现金额", "请输入支付宝姓名", "请输入支付宝账号", "请输入验证码"};
        String[][] fields = {{"1", null, null, null}, {null, "李四", null, null}, {null, null, "ls@example.com", null}};
        for (int i = 0; i < toasts.length; i++) {
            withdraw.findViewById(R.id.tv_withdraw_submit).performClick();
            assertEquals(toasts[i], toast(toasts[i]));
            if (i < fields.length) fill(withdraw, fields[i][0], fields[i][1], fields[i][2], fields[i][3]);
        }
        // One more than the whole part of the balance always exceeds it; for example, 15.7 gives
        // 16. A code is filled, so the balance check is what refuses.
        fill(withdraw, String.valueOf((long) balance + 1), null, null, "000000");
        withdraw.findViewById(R.id.tv_withdraw_submit).performClick();
        assertEquals("可提现余额不足", toast("可提现余额不足"));
        withdraw.findViewById(R.id.tv_withdraw_code).performClick();
        assertEquals("验证码已发送", toast("验证码已发送"));
        String code = AppRunner.smsCode("13800000002");
        // The code is sure to differ from the issued one: 000001 when the issued code is 000000,
        // otherwise 000000. The amount is a small 0.01.
        fill(withdraw, "0.01", null, null, code.equals("000000") ? "000001" : "000000");
        withdraw.findViewById(R.id.tv_withdraw_submit).performClick();
        assertEquals("验证码错误", toast("验证码错误"));
        // None of the refusals may start another screen.
        assertNull(AppRunner.nextIntent(0));
    }
}
