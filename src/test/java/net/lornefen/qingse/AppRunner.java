package net.lornefen.qingse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import server.Server;

/**
 * Does the host's part for the tests and the start: the server stand-in, the Activities the app
 * starts, and the main looper.
 */
public final class AppRunner {
    private static Server server;
    private static Application process;

    private AppRunner() {
    }

    /** Starts the server stand-in once on a free port and points the app's setting at it. */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("qingse.server", server.url());
        }
    }

    /** The SMS code the server stand-in last sent to a mobile, as it prints it on its console. */
    public static String smsCode(String mobile) {
        return server.lastCode(mobile);
    }

    /** What the last report or feedback sent to the server stand-in under a field name. */
    public static String lastNote(String name) {
        return server.lastNote(name);
    }

    /** Launches the Activity that the manifest names as the launcher, as a fresh start. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the app's Activity an Intent names, as the system does. */
    public static <T extends Activity> T start(Intent intent) {
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null) {
            throw new IllegalStateException("No Activity of the app for " + intent);
        }
        if (process != RuntimeEnvironment.getApplication()) {
            // Each test is a new app process, but the sandbox keeps statics from test to test:
            // the app builds its object graph (and so its HTTP client) anew, as a new process does.
            process = RuntimeEnvironment.getApplication();
            App.appComponent = null;
        }
        try {
            // The sandbox also drops the posted task that opens ButterKnife's click guard again;
            // open it, as a new app process has it.
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(component.getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about ms of real time, so answers and timers arrive. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The next Intent the app starts an Activity with, waiting up to ms for it; null if none. */
    public static Intent nextIntent(long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent intent;
        do {
            run(0); // at least once, so no click is left debounced (ButterKnife re-enables clicks on the looper)
        } while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end);
        return intent;
    }

    /**
     * Logs in with a password on the real LoginActivity, as a user does, and returns the Activity
     * the app goes to next (MainActivity for a finished profile).
     */
    public static <T extends Activity> T logIn(String mobile, String password) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_to_password).performClick();
        run(0);
        ((TextView) login.findViewById(R.id.et_pass_login_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.pass_login_next).performClick();
        return next(5000);
    }

    /** Follows the app to the next Activity it starts, waiting up to ms; null if none. */
    public static <T extends Activity> T next(long ms) {
        Intent intent = nextIntent(ms);
        return intent == null ? null : start(intent);
    }
}
