package net.lornefen.qingse.ui.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.start.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the first launch, the guide, the permissions and the route from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void firstLaunchShowsGuideAndAsksPermissionsThenGuestGoesToStart() {
        ViewPager guide = AppRunner.launch().findViewById(R.id.vp_welcome);
        // The guide has exactly one page.
        assertEquals(1, guide.getAdapter().getCount());
        // A wait of 0 still runs the looper once. Activity.requestPermissions starts an Activity
        // with ACTION_REQUEST_PERMISSIONS, so the permission prompt is read back as the next
        // started Intent, with the three permissions in this order.
        Intent ask = AppRunner.nextIntent(0);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        // A second launch in the same test keeps the Application and preferences of the first;
        // with nobody logged in, it must reach StartActivity within five seconds.
        AppRunner.launch();
        assertEquals(StartActivity.class.getName(), AppRunner.nextIntent(5000).getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesToMain() {
        assertEquals(MainActivity.class, AppRunner.logIn("13800000005", "123456").getClass());
        // Each test has a new Application, so this one has never launched from the launcher; the
        // flag is set so the launch routes by login state instead.
        Preferences.saveBoolean("hasLaunched", true);
        AppRunner.launch();
        assertEquals(MainActivity.class.getName(), AppRunner.nextIntent(5000).getComponent().getClassName());
        // a login last seen eight days ago has run out: the app starts as a guest
        Preferences.saveLoginTime(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        AppRunner.launch();
        assertEquals(StartActivity.class.getName(), AppRunner.nextIntent(5000).getComponent().getClassName());
    }
}
