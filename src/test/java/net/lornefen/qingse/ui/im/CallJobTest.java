/*
 * Robolectric tests of paid video calls between users and hosts, run through AVChatManager and the
 * test server. The tests call answerCall to have the callee pick up and receiveCall to bring in a
 * call. An outgoing call goes from the host page through the permission request and fee dialog to
 * AVChatActivity, and hanging up opens the rating screen. Call screens are built by Robolectric
 * ActivityControllers from the Intent the app started, kept in the static calls list and torn down
 * after each test. Setup resets permissions and the shared AVChatProfile busy flag, and every
 * helper takes the next started Intent, so helpers must be called in the order the app starts
 * screens.
 */
package net.lornefen.qingse.ui.im;

import static org.junit.Assert.assertArrayEquals;
import static net.lornefen.qingse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgStandIn;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.im.activity.AVChatActivity;
import net.lornefen.qingse.ui.im.activity.CommentActivity;
import net.lornefen.qingse.ui.im.util.AVChatProfile;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J53–J56: a paid video call to a host, the host answering, gifts in the call and the rating. */
@RunWith(RobolectricTestRunner.class)
public class CallJobTest {
    /**
     * Camera and microphone in this order; the permission request is asserted to ask for exactly
     * this array.
     */
    private static final String[] AV = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static final List<ActivityController<AVChatActivity>> calls = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void noCallGoingOn() {
        // Grants the base permissions again, and clearing the AVChatting flag keeps a call from an
        // earlier test from counting as still going on.
        ChatJobTest.allowed();
        AVChatProfile.getInstance().setAVChatting(false);
    }

    /** A finished call screen is destroyed as the system does, so it stops observing calls. */
    @After
    public void destroyCallScreens() {
        for (ActivityController<AVChatActivity> call : calls) {
            // The lifecycle steps run in the order the system uses; destroying without pausing and
            // stopping first would skip their callbacks.
            call.pause().stop().destroy();
        }
        calls.clear();
    }

    /** Follows the app to the call screen it starts. */
    static AVChatActivity open(long ms) {
        // nextIntent takes the Intent the app started without launching it. setup drives create,
        // start and resume, and the controller is kept so @After can destroy it.
        ActivityController<AVChatActivity> call = Robolectric.buildActivity(AVChatActivity.class, AppRunner.nextIntent(ms)).setup();
        calls.add(call);
        return call.get();
    }

    /** The call screen shows why the call ended for a moment before it closes. */
    static void closeDelay() {
        AppRunner.run(300);
        // run(300) lets pending work settle, then idleFor moves the main looper's clock 1.6 s so
        // the delayed close can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    static AnchorDetailActivity hostPage(Activity from, String bindId) {
        AnchorDetailActivity.startByBindId(from, bindId);
        AnchorDetailActivity detail = AppRunner.next(5000);
        AppRunner.run(1000);
        return detail;
    }

    /** Taps 视频 on a host's page with the permissions granted and accepts the fee notice. */
    static AVChatActivity callFromHostPage(Activity from, String bindId) {
        // With both permissions granted before the tap, no permission request appears, and the fee
        // dialog is the first thing shown.
        ChatJobTest.allowed(AV);
        hostPage(from, bindId).findViewById(R.id.avChat).performClick();
        ChatJobTest.dialog(5000).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AVChatActivity call = open(2000);
        AppRunner.run(300);
        // The callee answers through the SDK, and the 1.5 s afterwards lets the first minute's
        // charge reach the screen.
        AVChatManager.getInstance().answerCall();
        AppRunner.run(1500);
        return call;
    }

    static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView that holds an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The labels of a rater's newest rating on a host's page, as the page shows them. */
    static String ratingOnHostPage(Activity from, String bindId, String rater) {
        RecyclerView list = hostPage(from, bindId).findViewById(R.id.userEvaluation);
        // Rows load from the server, so this waits up to 5 s for a row under the rater's name.
        assertTrue(Screen.until(() -> Screen.row(list, R.id.userName, rater) != null, 5000));
        // The labels are joined with commas in the order shown, so two labels a and b give "a,b";
        // a single label gives just its text.
        ViewGroup tags = Screen.row(list, R.id.userName, rater).findViewById(R.id.flowTagSexLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(Screen.text(tags.getChildAt(i), R.id.tag_text));
        }
        return String.join(",", names);
    }

    static double balance(MainActivity main) {
        // Opening 我的 reloads the balance, which the 1.5 s wait lets arrive before it is parsed.
        ChatJobTest.tab(main, MainActivity.MINE);
        AppRunner.run(1500);
        return Double.parseDouble(text(main, R.id.tv_personal_balance));
    }

    @Test
    public void callFromHostPageAsksPermissionsShowsFeeAndBillsTheMinutes() {
        MainActivity main = AppRunner.logIn("13800000005", "123456");
        double before = balance(main);
        AnchorDetailActivity detail = hostPage(main, "qs10001");
        detail.findViewById(R.id.avChat).performClick();
        AppRunner.run(100);
        // Without granted permissions, the tap starts the system permission request for a result.
        // Its action and names show that both permissions are asked for at once.
        ShadowActivity.IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.getAction());
        assertArrayEquals(AV, ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Clears the pending request so it is not what a later nextIntent returns.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ChatJobTest.allowed(AV);
        // Grants first, then hands the result to the RxPermissions fragment as the system would,
        // where 0 means granted for both.
        detail.getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(ask.requestCode, AV, new int[]{0, 0});

        AlertDialog fee = ChatJobTest.dialog(5000);
        assertEquals("视频聊天服务费20豆/分钟,不足一分钟按一分钟计算", message(fee));
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AVChatActivity call = open(2000);
        AppRunner.run(300);
        assertEquals("小鹿", text(call, R.id.tv_outgoing_name));
        // Before the callee answers, only the outgoing top view is shown.
        assertEquals(View.VISIBLE, call.findViewById(R.id.view_outgoing_top_before).getVisibility());

        AVChatManager.getInstance().answerCall();
        AppRunner.run(1500);
        assertEquals(View.VISIBLE, call.findViewById(R.id.view_outgoing_operation).getVisibility());
        // Answering charges the first minute at once; for example, a balance of 100 shows as
        // "80.00豆".
        assertEquals(String.format("%.2f豆", before - 20), text(call, R.id.tv_avchat_user_overage));

        call.findViewById(R.id.iv_outgoing_cancel).performClick();
        // Hanging up leads to the rating screen and closes the call screen.
        Intent rate = AppRunner.nextIntent(5000);
        assertEquals(CommentActivity.class.getName(), rate.getComponent().getClassName());
        assertTrue(call.isFinishing());
    }

    @Test
    public void callRefusedForLowBalanceOrDoNotDisturbOrMissingPermissions() {
        MainActivity main = AppRunner.logIn("13800000007", "123456");
        // Permissions are granted here so the balance check is what stops the first call.
        ChatJobTest.allowed(AV);
        hostPage(main, "qs10001").findViewById(R.id.avChat).performClick();
        AlertDialog low = ChatJobTest.dialog(5000);
        // The first dialog is the low-balance one, and its positive button opens recharge.
        low.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent recharge = AppRunner.nextIntent(1000);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());

        hostPage(main, "qs10004").findViewById(R.id.avChat).performClick();
        AppRunner.run(1500);
        // A host with do-not-disturb on is refused by a toast alone, and no call screen starts.
        assertEquals("对方已开启勿扰", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextIntent(0));

        // Denied permissions make the tap start a permission request again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AV);
        AnchorDetailActivity detail = hostPage(main, "qs10002");
        detail.findViewById(R.id.avChat).performClick();
        AppRunner.run(100);
        ShadowActivity.IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
        detail.getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(ask.requestCode, AV, new int[]{-1, 0});
        AlertDialog denied = ChatJobTest.dialog(2000);
        assertTrue(message(denied).startsWith("视频通话必要权限被拒绝"));
    }

    @Test
    public void hostAnswersAnIncomingCallSeesAGiftAndASecondCallGetsBusy() {
        MainActivity main = AppRunner.logIn("13800000001", "123456");
        ChatJobTest.allowed(AV);
        // The logged-in account is the host here, and the call comes in from another account.
        AVChatManager.getInstance().receiveCall("qs10005");
        AVChatActivity call = open(2000);
        AppRunner.run(1500);
        assertEquals(View.VISIBLE, call.findViewById(R.id.view_incoming).getVisibility());
        assertEquals("阿杰", text(call, R.id.tv_incoming_nick));

        // A second call while the first is still on must not open another call screen.
        AVChatManager.getInstance().receiveCall("qs10006");
        AppRunner.run(300);
        assertNull(AppRunner.nextIntent(0));

        call.findViewById(R.id.iv_avchat_incoming_accept).performClick();
        AppRunner.run(500);
        assertEquals(View.VISIBLE, call.findViewById(R.id.view_incoming_success).getVisibility());
        // A custom notification with type 200 carries a gift, and the host's screen shows its
        // value as "2.00豆".
        CustomNotification gift = new CustomNotification();
        gift.setContent("{\"type\":200,\"giftId\":\"gift1\",\"second\":600}");
        MsgStandIn.INSTANCE.receiveCustomNotification(gift);
        AppRunner.run(100);
        assertTrue(call.findViewById(R.id.tv_avchat_user_send).isShown());
        assertEquals("2.00豆", text(call, R.id.tv_avchat_user_send));
        call.findViewById(R.id.iv_avchat_compere_hangup).performClick();
        // Hanging up shows the end reason first, and closeDelay lets the delayed finish run.
        closeDelay();
        assertTrue(call.isFinishing());
    }

    @Test
    public void hostRefusesAnIncomingCall() {
        AppRunner.logIn("13800000002", "123456");
        ChatJobTest.allowed(AV);
        AVChatManager.getInstance().receiveCall("qs10006");
        AVChatActivity call = open(2000);
        AppRunner.run(1500);
        call.findViewById(R.id.iv_avchat_incoming_refuse).performClick();
        closeDelay();
        assertTrue(call.isFinishing());
        // Refusing must close the call without starting the rating screen.
        assertNull(AppRunner.nextIntent(0));
    }

    @Test
    public void giftInCallMovesBeansAndTooSmallBalanceLeadsToRecharge() {
        MainActivity main = AppRunner.logIn("13800000005", "123456");
        AVChatActivity call = callFromHostPage(main, "qs10002");
        // Parses the remaining balance from its label by stripping 豆.
        double left = Double.parseDouble(text(call, R.id.tv_avchat_user_overage).replace("豆", ""));
        call.findViewById(R.id.ll_operation_send_gift).performClick();
        AppRunner.run(300);
        assertEquals(View.VISIBLE, call.findViewById(R.id.view_send_gift).getVisibility());
        // rv_gift holds pages of gifts, and its first child is the first page, with six gifts.
        RecyclerView page = (RecyclerView) ((ViewGroup) call.findViewById(R.id.rv_gift)).getChildAt(0);
        assertEquals(6, page.getAdapter().getItemCount());

        ChatJobTest.row(page, 0).performClick();
        call.findViewById(R.id.tv_gift_submit).performClick();
        AppRunner.run(1000);
        assertEquals("2.00豆", text(call, R.id.tv_avchat_user_send));
        // The gift at index 0 costs 2, so a balance of 80 shows "78.00豆" in both the gift panel
        // and the call screen.
        assertEquals(String.format("%.2f豆", left - 2), text(call, R.id.tv_gift_money));
        assertEquals(String.format("%.2f豆", left - 2), text(call, R.id.tv_avchat_user_overage));

        ChatJobTest.row(page, 5).performClick();
        // run(0) handles the selection without moving the clock on.
        AppRunner.run(0);
        call.findViewById(R.id.tv_gift_submit).performClick();
        AppRunner.run(1000);
        // The gift at index 5 costs more than is left, so sending it is refused with a toast.
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        call.findViewById(R.id.tv_gift_recharge).performClick();
        Intent recharge = AppRunner.nextIntent(1000);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge Intent carries the host's account as friendBindId.
        assertEquals("qs10002", recharge.getStringExtra("friendBindId"));
    }

    @Test
    public void callAt30BeansLeftAnd20AMinuteRunsTwoMinutesWithWarningsThenRatesADislike() {
        MainActivity main = AppRunner.logIn("13800000006", "123456");
        AVChatActivity call = callFromHostPage(main, "qs10001");
        assertEquals("30.00豆", text(call, R.id.tv_avchat_user_overage)); // 50 less the first minute
        // 30 left at 20 a minute covers 1.5 minutes, fewer than 3, so the warning is already up;
        // dialog(0) reads it without waiting.
        assertEquals("当前可用通话时间不足3分钟,是否立即充值?", message(ChatJobTest.dialog(0)));
        // Screen.elapse moves 60 s on, and the second minute's charge leaves 10, less than one
        // minute, so the stronger warning shows while the call stays open.
        Screen.elapse(60_000);
        assertEquals("当前可用通话时间不足一分钟,是否立即进行充值?", message(ChatJobTest.dialog(0)));
        assertFalse(call.isFinishing());
        // After another minute nothing can pay the next one, so the call ends by itself and the
        // rating screen opens.
        Screen.elapse(60_000);
        CommentActivity rate = AppRunner.next(5000);
        AppRunner.run(1000);
        rate.findViewById(R.id.iv_comment_dislike).performClick();
        AppRunner.run(0);
        ViewGroup labels = rate.findViewById(R.id.dislike_labels);
        // Dislike offers two labels, and the first one is ticked.
        assertEquals(2, labels.getChildCount());
        labels.getChildAt(0).performClick();
        rate.findViewById(R.id.tv_comment_submit).performClick();
        AppRunner.run(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The host page must list the rating under the rater's nickname with just that label.
        assertEquals("敷衍", ratingOnHostPage(main, "qs10001", "大海"));
    }

    @Test
    public void rateAfterCallShowsTheMinutesAndSendsTheLabelsTicked() {
        MainActivity main = AppRunner.logIn("13800000005", "123456");
        AVChatActivity call = callFromHostPage(main, "qs10003");
        AppRunner.run(600); // past two seconds of the server's clock
        call.findViewById(R.id.iv_outgoing_cancel).performClick();
        CommentActivity rate = AppRunner.next(5000);
        AppRunner.run(1000);
        assertEquals("Coco", text(rate, R.id.tv_comment_nickname));
        // About two seconds of talk is billed as a whole minute, matching the fee rule shown
        // before the call.
        assertEquals("通话时长:1分钟", text(rate, R.id.tv_comment_duration));
        assertEquals("消费：20豆", text(rate, R.id.tv_comment_consume));
        ViewGroup labels = rate.findViewById(R.id.like_labels);
        assertEquals(3, labels.getChildCount());
        // Clicking label 0 twice unticks it and label 1 once ticks it, so their backgrounds
        // differ, and only label 1 is sent.
        labels.getChildAt(0).performClick();
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        assertNotEquals(((GradientDrawable) labels.getChildAt(0).findViewById(R.id.tag_text).getBackground().getCurrent()).getColor().getDefaultColor(),
                ((GradientDrawable) labels.getChildAt(1).findViewById(R.id.tag_text).getBackground().getCurrent()).getColor().getDefaultColor());
        rate.findViewById(R.id.tv_comment_submit).performClick();
        AppRunner.run(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        assertEquals("很有耐心", ratingOnHostPage(main, "qs10003", "阿杰"));
    }
}
