/*
 * Covers MainActivity's bottom tabs for a logged-in host and for a guest. The host test taps each
 * tab and checks which fragment Screens.shownTab reports. It then waits for the ossPath
 * preference, compares tab title colours, drives the unread badge through MsgStandIn.INSTANCE and
 * cancels the exit dialog. The guest test builds MainActivity with an ActivityController so it can
 * pause and resume around receiveResult. It passes LoginActivity's result back by hand and checks
 * which tab shows after a cancelled log-in and after a successful one.
 */
package net.lornefen.qingse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.flyco.tablayout.CommonTabLayout;
import com.netease.nimlib.sdk.msg.MsgStandIn;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.im.fragment.RecontSessionFragment;
import net.lornefen.qingse.ui.index.Screens;
import net.lornefen.qingse.ui.index.fragment.IndexCompereFragment;
import net.lornefen.qingse.ui.index.fragment.IndexUserFragment;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.personal.fragment.PersonalFragment;
import net.lornefen.qingse.ui.trend.fragment.TrendFragment;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J11: MainActivity's four tabs, the log-in gate, the unread badge, the server data and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The app drops a form sent again within a second, and the last test may have just sent it. */
    @Before
    public void apart() {
        AppRunner.run(1000);
    }

    @Test
    public void hostSeesHerTabsBadgeAndServerData() {
        MainActivity main = AppRunner.logIn("13800000002", "123456");
        assertTrue(Screens.shownTab(main) instanceof IndexCompereFragment);
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.TREND);
        assertTrue(Screens.shownTab(main) instanceof TrendFragment);
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MESSAGE);
        assertTrue(Screens.shownTab(main) instanceof RecontSessionFragment);
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MINE);
        assertTrue(Screens.shownTab(main) instanceof PersonalFragment);
        // ossPath is polled for up to 5 s. String.valueOf turns a missing value into the text
        // null, which fails endsWith instead of throwing.
        assertTrue(Screen.until(() -> String.valueOf(Preferences.getString("ossPath")).endsWith("/oss/"), 5000));

        CommonTabLayout tabs = main.findViewById(R.id.tab_main);
        // the titles read on the white bar, and the chosen one (我的) stands apart
        int chosen = tabs.getTitleView(MainActivity.MINE).getCurrentTextColor();
        int other = tabs.getTitleView(MainActivity.INDEX).getCurrentTextColor();
        // Both colours must differ from white and from each other; the INDEX title is used as the
        // unchosen case.
        assertTrue(chosen != Color.WHITE && other != Color.WHITE && chosen != other);
        // The message store is cleared first, so the badge reflects only the single text received
        // next.
        MsgStandIn.INSTANCE.clearMsgDatabase(true);
        MsgStandIn.INSTANCE.receiveText("qs10005", "你好");
        // One incoming text makes the MESSAGE tab's badge visible; clearing that P2P session's
        // unread count must hide it again.
        assertEquals(View.VISIBLE, tabs.getMsgView(MainActivity.MESSAGE).getVisibility());
        MsgStandIn.INSTANCE.clearUnreadCount("qs10005", SessionTypeEnum.P2P);
        assertEquals(View.GONE, tabs.getMsgView(MainActivity.MESSAGE).getVisibility());

        // back asks before leaving (its 确定 ends the process, so it is not tapped here)
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button cancels, and run(0) is called before checking that the dialog is
        // closed and MainActivity is not finishing.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRunner.run(0);
        assertTrue(!exit.isShowing() && !main.isFinishing());
    }

    @Test
    public void guestTabsAskForLogInThenShowTheTabChosen() {
        // Built with a controller instead of AppRunner so pause and resume can wrap each
        // receiveResult, as happens when a screen returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        assertTrue(Screens.shownTab(main) instanceof IndexUserFragment);
        // a log-in left without logging in returns to 首页
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.TREND);
        Intent first = Screen.nextScreen(1000);
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        controller.pause();
        // A cancelled result with no data must leave the home tab shown.
        shadowOf(main).receiveResult(first, Activity.RESULT_CANCELED, null);
        controller.resume();
        AppRunner.run(0);
        assertTrue(Screens.shownTab(main) instanceof IndexUserFragment);

        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MINE);
        Intent login = Screen.nextScreen(1000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Until a result arrives, the home tab stays shown; MINE is not switched to on the tap
        // alone.
        assertTrue(Screens.shownTab(main) instanceof IndexUserFragment);

        // Drains queued Intents without waiting, so no leftover Intent is later taken for a screen
        // this test opens.
        while (AppRunner.nextIntent(0) != null) {
            // the permission request MainActivity made is left to the system
        }
        // The account is logged in before RESULT_OK is delivered. After the resume, the tab the
        // guest tapped, PersonalFragment, is expected.
        AppRunner.logIn("13800000006", "123456");
        controller.pause();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        controller.resume();
        AppRunner.run(0);
        assertTrue(Screens.shownTab(main) instanceof PersonalFragment);
    }
}
