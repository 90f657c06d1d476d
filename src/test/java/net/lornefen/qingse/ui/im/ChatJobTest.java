/*
 * Robolectric tests of instant messaging: the 消息 conversation list, paid one-to-one chat with a
 * host, and free chat with customer service. Incoming messages are injected through
 * MsgStandIn.INSTANCE, and outgoing ones are typed into the chat fragment's input. Fee dialogs and
 * server replies are awaited by polling while the looper runs. allowed, tab, row and dialog are
 * package-level statics that CallJobTest also calls. Sent texts are made unique with
 * System.nanoTime so a test finds its own message rather than one from an earlier run.
 */
package net.lornefen.qingse.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgStandIn;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J50–J52: the conversation list, the paid one-to-one chat and the customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The permissions MainActivity and the chat ask for, as a user allowed them before. */
    static void allowed(String... more) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Called with no arguments it grants only the base set; callers add extras such as camera
        // and microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(more);
    }

    @Before
    public void permissionsAllowedAndNoChatOpen() {
        allowed();
        // Chat screens of earlier tests are never paused under Robolectric.
        MsgStandIn.INSTANCE.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /** Clicks tab i of MainActivity's bottom bar, as a finger does. */
    static void tab(Activity main, int i) {
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.tab_main)).getChildAt(0)).getChildAt(i).performClick();
        // Gives the tab 300 ms to switch and start loading.
        AppRunner.run(300);
    }

    /** The 消息 tab's conversation list, once loaded. */
    static RecyclerView conversations(MainActivity main) {
        tab(main, MainActivity.MESSAGE);
        // Looked up under ll_im_staff's parent, so the list found is the one beside the
        // customer-service entry on that tab.
        RecyclerView list = ((View) main.findViewById(R.id.ll_im_staff).getParent()).findViewById(R.id.recyclerView);
        AppRunner.run(500);
        return list;
    }

    /** The row views of a RecyclerView after a layout pass. */
    static View row(RecyclerView list, int position) {
        // Measures the list at 1080 wide and up to 4000 high, then lays it out. Without a layout
        // pass the holder for position may not exist, and reading its itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The chat's message list and input (the UIKit MessageFragment). */
    static ViewGroup chatView(AppCompatActivity chat) {
        // The root view of the fragment in fl_message_container.
        return (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.fl_message_container).getView();
    }

    static RecyclerView messages(AppCompatActivity chat) {
        // Child 0 of the chat view is the message list, and child 1 is the input bar used by send.
        return (RecyclerView) chatView(chat).getChildAt(0);
    }

    /** Types the text and taps 发送. */
    static void send(AppCompatActivity chat, String text) {
        // In the input bar, child 0 is the text field and child 1 the send button.
        ViewGroup input = (ViewGroup) chatView(chat).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
        AppRunner.run(100);
    }

    static String lastMessage(AppCompatActivity chat) {
        RecyclerView list = messages(chat);
        // On an empty list last is -1, and null is returned.
        int last = list.getAdapter().getItemCount() - 1;
        return last < 0 ? null : text(row(list, last));
    }

    /** The first TextView with text inside a message row's bubble. */
    static String text(View view) {
        // Only texts longer than one character count, so empty and single-character views are
        // skipped; the search goes depth-first in child order and returns the first match.
        if (view instanceof TextView && ((TextView) view).getText().length() > 1) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static AlertDialog dialog(long ms) {
        // Uses a real wall-clock deadline and runs the looper 20 ms per round. With ms 0 it only
        // reads the latest dialog, which can be null, so callers check for that.
        long end = System.currentTimeMillis() + ms;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            AppRunner.run(20);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits until the chat's last message is the expected one. */
    static void awaitLast(AppCompatActivity chat, String expected) {
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, and the final assert shows the expected and actual texts if they
        // never match.
        while (!expected.equals(lastMessage(chat)) && System.currentTimeMillis() < end) {
            AppRunner.run(20);
        }
        assertEquals(expected, lastMessage(chat));
    }

    /** Taps the avatar of the chat's last message (one that came in); the Intent that starts, if any. */
    static Intent tapLastAvatar(AppCompatActivity chat) {
        RecyclerView list = messages(chat);
        ((ViewGroup) row(list, list.getAdapter().getItemCount() - 1)).getChildAt(0).performClick();
        // Returns null when the tap starts nothing within 1 s.
        return AppRunner.nextIntent(1000);
    }

    /** Opens a host's page by IM account and taps 私聊 there. */
    static MessageActivity chatWithHost(Activity from, String bindId) {
        // bindId is the host's IM account, which opens that host's page.
        AnchorDetailActivity.startByBindId(from, bindId);
        AnchorDetailActivity detail = AppRunner.next(5000);
        AppRunner.run(1000);
        detail.findViewById(R.id.chat).performClick();
        return AppRunner.next(5000);
    }

    @Test
    public void conversationsListRecentContactsAndOpenChatAndUserPage() {
        MainActivity main = AppRunner.logIn("13800000006", "123456");
        // A unique text, so the first row is this conversation.
        String hello = "在吗" + System.nanoTime();
        MsgStandIn.INSTANCE.receiveText("qs10002", hello);
        RecyclerView list = conversations(main);
        View first = row(list, 0);
        assertEquals(hello, ((TextView) first.findViewById(R.id.message)).getText().toString());
        // One new message must show an unread count of 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.count)).getText().toString());

        // Tapping the row's content opens the chat with that account, while the avatar below opens
        // the user's page.
        first.findViewById(R.id.content).performClick();
        Intent open = AppRunner.nextIntent(1000);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("qs10002", open.getStringExtra("account"));
        MessageActivity chat = AppRunner.start(open);
        AppRunner.run(200);
        assertEquals(hello, lastMessage(chat));

        first.findViewById(R.id.avatar).performClick();
        Intent page = AppRunner.nextIntent(1000);
        assertEquals(AnchorDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("qs10002", page.getStringExtra("bindId"));
    }

    @Test
    public void paidTextIsChargedThenShownAndReachesTheHostAloneAndTheAvatarOpensThePage() {
        MainActivity main = AppRunner.logIn("13800000005", "123456");
        MessageActivity chat = chatWithHost(main, "qs10001");
        AppRunner.run(300);
        String text = "晚上好" + System.nanoTime();
        send(chat, text);
        // A paid text first raises the fee dialog, and the text shows only after it is accepted.
        AlertDialog fee = dialog(2000);
        assertTrue(fee.isShowing());
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitLast(chat, text);

        MsgStandIn.INSTANCE.receiveText("qs10001", "你好呀");
        AppRunner.run(200);
        // Tapping the avatar of an incoming message opens that host's page.
        Intent page = tapLastAvatar(chat);
        assertEquals(AnchorDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("qs10001", page.getStringExtra("bindId"));

        // Another user logging in on this phone doesn't see this chat; the host does, from 阿杰 and unread.
        RecyclerView other = conversations(AppRunner.logIn("13800000006", "123456"));
        // Another account must see neither the conversation nor the text.
        assertNull(Screen.row(other, R.id.name, "qs10001"));
        assertNull(Screen.row(other, R.id.message, text));
        // The host must see the text from the sending account, with the unread count visible.
        View received = Screen.row(conversations(AppRunner.logIn("13800000001", "123456")), R.id.message, text);
        assertEquals("qs10005", Screen.text(received, R.id.name));
        assertEquals(View.VISIBLE, received.findViewById(R.id.count).getVisibility());
    }

    @Test
    public void keywordsAreMaskedAndTooSmallBalanceOffersRecharge() {
        MainActivity main = AppRunner.logIn("13800000007", "123456");
        MessageActivity chat = chatWithHost(main, "qs10002");
        AppRunner.run(300);
        send(chat, "加我微信abc");
        dialog(2000).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog low = null;
        // 小林 has at most 5 豆 at 1 豆 a message: the server refuses once they are spent.
        for (int i = 0; i < 8 && low == null; i++) {
            // Half a second per round lets the server answer each send.
            AppRunner.run(500);
            AlertDialog shown = dialog(0);
            // The low-balance dialog is told apart from the fee dialog by its neutral button,
            // 分享赚钱.
            if (shown != null && shown.isShowing() && "分享赚钱".contentEquals(shown.getButton(DialogInterface.BUTTON_NEUTRAL).getText())) {
                low = shown;
            } else {
                // Until the balance runs out, each message must show the keyword masked as four
                // stars, with abc kept.
                assertEquals("****abc", lastMessage(chat));
                send(chat, "加我微信abc");
            }
        }
        // Eight rounds must be enough to use up the balance.
        assertNotNull(low);
        low.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the low-balance dialog opens recharge.
        assertEquals(RechargeActivity.class.getName(), AppRunner.nextIntent(1000).getComponent().getClassName());
    }

    @Test
    public void customerServiceFromMineIsAFreeChatWhoseAvatarOpensNothing() {
        MainActivity main = AppRunner.logIn("13800000005", "123456");
        tab(main, MainActivity.MINE);
        main.findViewById(R.id.tv_personal_feedback).performClick();
        Intent open = AppRunner.nextIntent(5000);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // The feedback entry on 我的 opens a chat with the customer-service account.
        assertEquals("staff_500", open.getStringExtra("account"));
        MessageActivity chat = AppRunner.start(open);
        AppRunner.run(200);
        send(chat, "怎么充值");
        // sent at once, without the fee note
        awaitLast(chat, "怎么充值");
        // No fee dialog may be showing after a customer-service message.
        assertTrue(dialog(0) == null || !dialog(0).isShowing());
        MsgStandIn.INSTANCE.receiveText("staff_500", "您好，请问有什么可以帮您");
        AppRunner.run(200);
        // null means tapping the service account's avatar starts nothing.
        assertNull(tapLastAvatar(chat));
    }
}
