/*
 * Checks moving share reward into the balance and setting a host's per-minute price. The tests log
 * in through FundsJobTest.mine, open the reward screen through ShareActivity, and check captions
 * with label(), which reads the text placed just before a value. Each transfer or price change is
 * checked twice: first in the toast and on screen, then by reopening the screens so the values
 * come from the server again. The refused cases use a host for the locked price and the blocked
 * transfer, and a plain user for the zero and oversized amounts.
 */
package net.lornefen.qingse.ui.personal;

import static net.lornefen.qingse.ui.funds.FundsJobTest.drain;
import static net.lornefen.qingse.ui.funds.FundsJobTest.mine;
import static net.lornefen.qingse.ui.funds.FundsJobTest.text;
import static net.lornefen.qingse.ui.funds.FundsJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.personal.activity.TransferActivity;
import net.lornefen.qingse.ui.personal.activity.UpdateMoneyActivity;
import net.lornefen.qingse.ui.system.activity.ShareActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36 (share reward to balance) and J37 (a host's call price). */
@RunWith(RobolectricTestRunner.class)
public class RewardPriceJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Opens 分享赚钱, then 分享收益; returns MyRewardActivity. */
    private static Activity reward() {
        // ShareActivity is started directly. The 1500 ms run gives its data time to arrive before
        // the reward entry is tapped.
        Activity share = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        AppRunner.run(1500);
        share.findViewById(R.id.tv_share_reward).performClick();
        return AppRunner.next(3000);
    }

    @Test
    public void j36TransferRewardToBalance() {
        Activity main = mine("13800000005");
        // The balance is read before any transfer, so the last check can expect it to be exactly 3
        // higher.
        double balance = Double.parseDouble(text(main, R.id.tv_personal_balance));
        Activity reward = reward();
        assertEquals("已邀请好友", label(reward, R.id.tv_reward_count));
        assertEquals("可提现收益", label(reward, R.id.tv_reward_money));
        double commission = Double.parseDouble(text(reward, R.id.tv_reward_money));
        reward.findViewById(R.id.tv_reward_transfer).performClick();
        Activity transfer = AppRunner.next(3000);
        assertEquals(TransferActivity.class, transfer.getClass());
        ((TextView) transfer.findViewById(R.id.et_transfer_number)).setText("2");
        transfer.findViewById(R.id.tv_transfer_submit).performClick();
        assertEquals("充值成功", toast("充值成功"));
        // The remaining reward shows with two decimals: a reward of 10.5 less 2 shows 8.50.
        assertEquals(String.format("%.2f", commission - 2), text(transfer, R.id.tv_transfer_overage));
        // a second transfer counts down from what the first one left
        ((TextView) transfer.findViewById(R.id.et_transfer_number)).setText("1");
        transfer.findViewById(R.id.tv_transfer_submit).performClick();
        assertEquals("充值成功", toast("充值成功"));
        assertEquals(String.format("%.2f", commission - 3), text(transfer, R.id.tv_transfer_overage));

        // A fresh reward screen reads the server again, and it must show the 3 moved in total
        // taken off. 1e-6 absorbs double rounding.
        assertEquals(commission - 3, Double.parseDouble(text(reward(), R.id.tv_reward_money)), 1e-6);
        assertEquals(balance + 3, Double.parseDouble(text(mine("13800000005"), R.id.tv_personal_balance)), 1e-6);
    }

    @Test
    public void j37HostSetsCallPriceAndCallerSeesIt() {
        Activity update = openPrice("13800000003");
        // The unit suffix is stripped, leaving just the number to compare with 20.
        String current = text(update, R.id.tv_update_money_price).replace("青豆/分钟", "");
        assertEquals("当前价格", label(update, R.id.tv_update_money_price));
        assertEquals("累计通话时长", label(update, R.id.tv_update_money_call_duration));
        RecyclerView prices = update.findViewById(R.id.rcv_update_money_price);
        // The row depends on the current price, so the price sent follows whatever an earlier run
        // left. Its text is read before the click and used for the caller's check.
        int pick = "20".equals(current) ? 2 : 1;
        String chosen = ((TextView) prices.getChildAt(pick).findViewById(R.id.item_price_detail)).getText().toString();
        prices.getChildAt(pick).performClick();
        update.findViewById(R.id.tv_update_money_submit).performClick();
        assertEquals("修改成功", toast("修改成功"));

        // A second account logs in and opens the same host's page, to see the price as a caller
        // does.
        Activity main = AppRunner.logIn("13800000007", "123456");
        drain();
        AnchorDetailActivity.startById(main, "10003");
        Activity detail = AppRunner.next(3000);
        AppRunner.run(1500);
        assertEquals(chosen, text(detail, R.id.price));
    }

    /** Hosts can't transfer reward nor pick a locked price; users get no price setting; 0 is no transfer. */
    @Test
    public void refusedTransfersAndLockedPrices() {
        Activity update = openPrice("13800000004");
        RecyclerView locked = update.findViewById(R.id.rcv_update_money_disable_price);
        // This host's call time is below the threshold the toast names, so tapping a locked price
        // is refused.
        locked.getChildAt(0).performClick();
        assertEquals("累计通话时长10个小时，可以申请更高的价格", toast("累计通话时长10个小时，可以申请更高的价格"));
        update.findViewById(R.id.tv_update_money_submit).performClick();
        // Submitting after the refused pick must produce neither success toast.
        assertNull(toast("修改成功", "定价已修改"));
        reward().findViewById(R.id.tv_reward_transfer).performClick();
        assertEquals("该功能仅对普通用户开放", toast("该功能仅对普通用户开放"));
        // Transfer is refused for a host, so no screen may start. nextIntent(0) does not wait.
        assertNull(AppRunner.nextIntent(0));

        mine("13800000006").findViewById(R.id.tv_personal_setting).performClick();
        Activity setting = AppRunner.next(3000);
        // A plain user has no price entry in settings.
        assertFalse(setting.findViewById(R.id.ll_setting_money).isShown());
        Activity reward = reward();
        reward.findViewById(R.id.tv_reward_transfer).performClick();
        TransferActivity transfer = AppRunner.next(3000);
        ((TextView) transfer.findViewById(R.id.et_transfer_number)).setText("5");
        ((TextView) transfer.findViewById(R.id.et_transfer_number)).setText("0");
        // The amount was typed as 5 and then changed to 0, so a zero entered by editing must be
        // refused.
        transfer.findViewById(R.id.tv_transfer_submit).performClick();
        assertEquals("充值数量不能为0", toast("充值数量不能为0"));
        AppRunner.run(0);
        ((TextView) transfer.findViewById(R.id.et_transfer_number)).setText("1000");
        transfer.findViewById(R.id.tv_transfer_submit).performClick();
        // 1000 is more than the reward held, so the transfer is refused.
        assertEquals("奖励余额不足", toast("奖励余额不足"));
    }

    /** The text of the view just before a value in its box: the label it is shown under. */
    public static String label(Activity a, int id) {
        // The value must have a TextView directly before it in the same parent. A value that is
        // the first child has no caption before it to read.
        View value = a.findViewById(id);
        ViewGroup box = (ViewGroup) value.getParent();
        return ((TextView) box.getChildAt(box.indexOfChild(value) - 1)).getText().toString();
    }

    private static Activity openPrice(String host) {
        mine(host).findViewById(R.id.tv_personal_setting).performClick();
        Activity setting = AppRunner.next(3000);
        // Confirms the account is stored as a host before opening the price entry, which only
        // hosts see.
        assertEquals(true, Preferences.getBoolean("isCompere"));
        setting.findViewById(R.id.ll_setting_money).performClick();
        Activity update = AppRunner.next(3000);
        assertEquals(UpdateMoneyActivity.class, update.getClass());
        // 1500 ms lets the price lists arrive from the server before the caller reads them.
        AppRunner.run(1500);
        return update;
    }
}
