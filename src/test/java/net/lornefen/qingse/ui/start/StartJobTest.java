/*
 * Robolectric test checking that the agreement and privacy links reach the server's web pages,
 * both on the start screen and on the log-in screen. One test opens the start screen and checks
 * both links there. It then taps through to the log-in screen and repeats the same two checks.
 * Each check is done by assertPage: it clicks a link, takes the next started Intent, reads the
 * ProtocolBean under the "data" extra for its title, then starts the web screen from that Intent
 * and inspects the URL its WebView last loaded. The server is started once for the whole class.
 */
package net.lornefen.qingse.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the agreement and privacy links of the start and log-in screens. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheServersPages() {
        Activity start = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // The type argument is the path segment the loaded URL must end with, so the agreement is
        // expected at web/1 and privacy at web/4 on both screens.
        assertPage(start, R.id.start_btn_protocol, "1", "注册守则");
        assertPage(start, R.id.start_btn_secret, "4", "保密原则");

        start.findViewById(R.id.start_to_login).performClick();
        // Waits up to 5000 ms for the next screen; the class check below fails the test if a
        // different screen opened.
        Activity login = AppRunner.next(5000);
        assertEquals(LoginActivity.class, login.getClass());
        assertPage(login, R.id.login_btn_protocol, "1", "注册守则");
        assertPage(login, R.id.login_btn_secret, "4", "保密原则");
    }

    /** Clicks a link and checks the web screen it opens: its title and the page it loads. */
    private static void assertPage(Activity from, int link, String type, String title) {
        AppRunner.run(1100); // the app drops a form sent again within a second
        from.findViewById(link).performClick();
        Intent intent = AppRunner.nextIntent(5000);
        ProtocolBean page = intent.getParcelableExtra("data");
        assertEquals(title, page.getTitle());
        WebActivity web = AppRunner.start(intent);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the prefix, taken from the qingse.server system property, and the web/ suffix are
        // checked; the URL itself is the failure message.
        assertTrue(url, url.startsWith(System.getProperty("qingse.server")) && url.endsWith("web/" + type));
    }
}
