/*
 * Checks that logging out from Settings ends the session both in the app and on the server. It
 * logs in a seeded account and keeps its user id and token, then logs out through the 我的 tab and
 * Settings. It then checks the screens, the preferences and the NIM status. Finally it replays the
 * old credentials against the server, and relaunches the app to see which screen opens.
 */
package net.lornefen.qingse.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.start.StartActivity;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.ui.user.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: log out from 我的 → Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test in the class.
        AppRunner.startServer();
    }

    @Test
    public void logOutEndsTheSessionClosesEveryScreenAndShowsLogIn() {
        Activity main = AppRunner.logIn("13800000005", "123456");
        // Kept before logging out, so the old session can be replayed against the server
        // afterwards.
        String userId = Preferences.getUserId(), token = Preferences.getUserToken();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0)).getChildAt(MainActivity.MINE).performClick();
        // Half a second lets the tab switch and its page settle before the settings row is tapped.
        AppRunner.run(500);
        main.findViewById(R.id.tv_personal_setting).performClick();
        SettingActivity setting = AppRunner.next(5000);
        assertEquals(SettingActivity.class, setting.getClass());

        setting.findViewById(R.id.tv_setting_logout).performClick();
        assertEquals(LoginActivity.class.getName(), Screen.nextScreen(5000).getComponent().getClassName());
        assertEquals("当前账号已退出", ShadowToast.getTextOfLatestToast());
        // Every open screen must be finishing, not only the settings screen.
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertFalse(Preferences.getBoolean("isLogged"));
        // Logging out resets the token to "0" rather than clearing it.
        assertEquals("0", Preferences.getUserToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // The server was told: the old session is refused now (a second on: the app drops a form sent again within one).
        AppRunner.run(1100);
        BaseRequest request = new BaseRequest();
        // Signs a request with the old id and token. Only the server's answer tells whether the
        // session was revoked.
        BaseHeader old = new BaseHeader(userId, token, request.getTimestamp());
        // A 401 code from the server shows the old token no longer opens a session.
        assertEquals(401, App.getAppComponent().retrofitHelper().fetchPersonalInfo(old.getSubscriber(), request.getBody())
                .blockingFirst().getCode());

        // With the launch flag set and nobody logged in, a relaunch must show StartActivity.
        Preferences.saveBoolean("hasLaunched", true);
        AppRunner.launch();
        assertEquals(StartActivity.class.getName(), Screen.nextScreen(5000).getComponent().getClassName());
    }
}
