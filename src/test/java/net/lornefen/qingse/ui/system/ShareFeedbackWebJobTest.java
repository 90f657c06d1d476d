/*
 * Robolectric tests of share-and-earn, newbie tasks, feedback, the settings clause page and a
 * banner page, each driven by a logged-in user tapping through as a person does. Shared helpers
 * set up the path. logIn grants the permissions MainActivity requests and logs in. fromMine opens
 * the mine tab, waits for the user's ID text, taps a row and returns the screen it opens. until
 * pumps the looper while polling a condition. Assertions read views, toasts, the latest dialog,
 * the clipboard, the WebView's last URL and the cookie store. The server is started once for the
 * class.
 */
package net.lornefen.qingse.ui.system;

import static net.lornefen.qingse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.ui.system.activity.FeedbackActivity;
import net.lornefen.qingse.ui.system.activity.NewShareActivity;
import net.lornefen.qingse.ui.system.activity.ShareActivity;
import net.lornefen.qingse.ui.system.activity.WebActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** J57 share and earn, J58 newbie tasks, J59 feedback and J61 web pages, from the start. */
@RunWith(RobolectricTestRunner.class)
public class ShareFeedbackWebJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Lets ButterKnife's click debounce re-enable before the looper is reset for the next test. */
    @After
    public void settle() {
        AppRunner.run(0);
    }

    /** Pumps the main looper until the condition holds, up to 5 s. */
    public static boolean until(BooleanSupplier condition) {
        // Returns false on timeout instead of failing, so every caller wraps it in assertTrue.
        return Screen.until(condition, 5000);
    }

    /** Logs in on a phone that granted what MainActivity asks for; returns MainActivity. */
    public static Activity logIn(String mobile) {
        // Granted before log-in, so MainActivity finds these already allowed and no request
        // interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppRunner.logIn(mobile, "123456");
    }

    /** Logs in, opens the 我的 tab and taps one of its rows; returns the screen it opens. */
    public static <T extends Activity> T fromMine(String mobile, int row) {
        Activity main = logIn(mobile);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0)).getChildAt(MainActivity.MINE).performClick();
        // Its rows answer once the user's data has arrived.
        assertTrue(until(() -> text(main, R.id.tv_personal_id).startsWith("青涩号:")));
        // row is a view ID inside MainActivity; the returned screen is cast to whatever type the
        // caller assigns, so a wrong screen fails with a ClassCastException at the caller.
        main.findViewById(row).performClick();
        return AppRunner.next(3000);
    }

    @Test
    public void shareAndEarnShowsTheInviteLinkAndQrCodeAndRewardsAMomentsShareOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Installs a package under this name so the share screen finds that app present; the
        // copy-and-refuse test installs nothing and so sees apps missing.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        logIn("13800000005");
        ShareActivity share = AppRunner.start(new Intent(app, ShareActivity.class));
        // The invite count of 2 shows the user's share data has arrived; the reward lines are read
        // only after it.
        assertTrue(until(() -> text(share, R.id.tv_share_count).equals("2")));
        assertEquals("奖励1：播主邀请收入高达10%", text(share, R.id.reward1));
        assertEquals("奖励2：5%永久消费提成", text(share, R.id.reward2));

        share.findViewById(R.id.iv_share_qrcode).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_dialog_qrcode);
        // The dialog's QR code is expected as a bitmap 800 pixels wide.
        assertEquals(800, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        ShadowDialog.getLatestDialog().dismiss();

        share.findViewById(R.id.tv_share_to_moments).performClick();
        assertTrue(until(() -> "分享成功，奖励1豆".equals(ShadowToast.getTextOfLatestToast())));
        // 1100 ms between the two shares, so the second reaches the server instead of being
        // dropped as a repeat; the server then answers that today's reward is already claimed.
        AppRunner.run(1100);
        share.findViewById(R.id.tv_share_to_moments).performClick();
        assertTrue(until(() -> "今天已领取过分享奖励".equals(ShadowToast.getTextOfLatestToast())));

        share.findViewById(R.id.tv_share_rule).performClick();
        // The rule link starts a page whose ProtocolBean, under the "data" extra, carries the
        // rules title.
        Intent rule = AppRunner.nextIntent(3000);
        assertEquals("清色互动交友守则", ((ProtocolBean) rule.getParcelableExtra("data")).getTitle());
    }

    @Test
    public void theShareSheetCopiesTheLinkAndRefusesMissingApps() {
        Application app = RuntimeEnvironment.getApplication();
        logIn("13800000005");
        ShareActivity share = AppRunner.start(new Intent(app, ShareActivity.class));
        assertTrue(until(() -> text(share, R.id.tv_share_count).equals("2")));
        share.findViewById(R.id.tv_share_now).performClick();
        // The sheet is read right after the click with no looper run, so it is expected to show at
        // once.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_share_copy).performClick();
        assertEquals("邀请链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The server sends it without its scheme, which ShareBean supplies.
        assertEquals(System.getProperty("qingse.server").replace("http:", "https:") + "web/invite?code=10005",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // No QQ on this phone.
        sheet.findViewById(R.id.btn_share_qq).performClick();
        // QQ and Qzone are refused with different toasts, each checked by its exact text.
        assertTrue(until(() -> "当前未安装QQ，请安装后重试或选择其他分享方式".equals(ShadowToast.getTextOfLatestToast())));
        sheet.findViewById(R.id.btn_share_qzone).performClick();
        assertEquals("当前未安装QQ或QQ空间，请安装后重试或选择其他分享方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newbieTasksShowProgressAndAFinishedTaskIsClaimedOnce() {
        // fromMine returns the tasks screen typed as NewShareActivity from the row tap.
        NewShareActivity tasks = fromMine("13800000005", R.id.tv_personal_share);
        RecyclerView list = tasks.findViewById(R.id.lv_share_task);
        // The task list fills only after the server answers, so the test waits until both rows are
        // laid out.
        assertTrue(until(() -> list.getChildCount() == 2));
        assertEquals("2", text(tasks, R.id.tv_share_invite_num));
        // Before claiming: 2 invites and a claimed sum of 0; claiming the first task raises the
        // sum to 5 below.
        assertEquals("0", text(tasks, R.id.tv_share_invite_sum));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // Two invites: the first task (1 invite) can be claimed, the second (3) shows 2/3.
        assertEquals(View.VISIBLE, second.findViewById(R.id.task_progress).getVisibility());
        assertEquals("2/3", ((TextView) second.findViewById(R.id.task_num)).getText().toString());
        // each task's reward is labelled as one
        assertEquals("奖励", ((TextView) ((ViewGroup) second.findViewById(R.id.rewardNum).getParent()).getChildAt(0)).getText().toString());

        // As a person would, not within the second in which HttpModule drops the same form again.
        AppRunner.run(1100);
        // The first row is claimable because 2 invites meet its 1-invite goal.
        first.findViewById(R.id.receiveReward).performClick();
        assertTrue(until(() -> text(tasks, R.id.tv_share_invite_sum).equals("5")));
        // The row is read from the list again after the update; the finished mark shows and the
        // claim button is gone, so it cannot be claimed twice.
        assertTrue(until(() -> list.getChildAt(0).findViewById(R.id.finish_task).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.receiveReward).getVisibility());
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        Activity settings = fromMine("13800000006", R.id.tv_personal_setting);
        settings.findViewById(R.id.ll_setting_feedback).performClick();
        FeedbackActivity feedback = AppRunner.next(3000);
        TextView content = feedback.findViewById(R.id.et_feedback_content);

        // Spaces only count as empty, and the refusal toast is read at once with no wait.
        content.setText("   ");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        content.setText("视频通话偶尔卡顿");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertTrue(until(() -> "感谢您提供的宝贵意见".equals(ShadowToast.getTextOfLatestToast())));
        // Once sent, the text field is cleared.
        assertEquals("", content.getText().toString());
    }

    @Test
    public void theClauseAndTheBannersOpenTheServersPagesBannersWithTheLoginCookie() {
        Activity settings = fromMine("13800000007", R.id.tv_personal_setting);
        // The penalty-clause row opens a WebActivity whose loaded URL must be exactly the server's
        // web/6.
        settings.findViewById(R.id.ll_setting_punish).performClick();
        WebActivity clause = AppRunner.next(3000);
        assertEquals("违规处罚", ((ProtocolBean) clause.getIntent().getParcelableExtra("data")).getTitle());
        assertEquals(System.getProperty("qingse.server") + "web/6",
                shadowOf((WebView) clause.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A banner's page, as the banners open it, carries the cookie saved at log-in.
        ProtocolBean banner = new ProtocolBean();
        banner.setTitle("新人福利");
        banner.setUrl(System.getProperty("qingse.server") + "web/3");
        // Started from the clause screen with true as the last argument; only the URL prefix is
        // checked, so the loaded URL may differ from the web/3 set on the bean.
        WebActivity.start(clause, banner, true);
        WebActivity page = AppRunner.next(3000);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("qingse.server") + "web/"));
        // The cookie is looked up for the loaded URL and must hold userId=10007 and a userToken
        // entry, whatever the token's value.
        String cookie = CookieManager.getInstance().getCookie(url);
        assertNotNull(cookie);
        assertTrue(cookie, cookie.contains("userId=10007") && cookie.contains("userToken="));
    }
}
