/*
 * Shared steps for the user job tests: making up phone numbers, finding views by text, logging in
 * or registering through the log-in screen, and reading the user back from the server. The
 * register steps chain askCode, fillRegister and a tap on register. Each of them runs the looper
 * or waits, so later steps see the app's answer. The me() method bypasses the UI and calls the
 * app's own Retrofit helper with the stored id and token, so it needs a user to be logged in.
 */
package net.lornefen.qingse.ui.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.UserDetailRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.function.BooleanSupplier;

/** What a user does on the log-in screen, shared by the account and onboarding job tests. */
public final class Steps {
    /**
     * A random offset per JVM keeps numbers from one run apart from those of an earlier run
     * against the same server. The next field counts the numbers taken since.
     */
    private static final int BASE = new Random().nextInt(90_000_000);
    private static int next;

    private Steps() {
    }

    /** A mobile no account has yet (the app takes 13x, 15x, 17x, 18x numbers). */
    public static String freshMobile() {
        // Example: BASE 12345678 with next 0 gives "13912345678". The modulo keeps 8 digits,
        // wrapping past 99999999 to 00000000.
        return String.format("139%08d", (BASE + next++) % 100_000_000);
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) {
        // Screen.until gives false once 5000 ms pass without the condition holding, which fails
        // the test with this message.
        assertTrue("waited 5 s in vain", Screen.until(condition, 5000));
    }

    /** Whether the Activity shows a view with this text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The view under root that shows this text, laid out first as the screen would be; null if none. */
    public static View find(View root, String text) {
        // Measuring and laying out at an exact 1080 x 1920 gives views their size before the
        // search, as on a device.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findIn(root, text);
    }

    private static View findIn(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares any CharSequence, so styled or spanned text matches too. The
        // first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the log-in screen, types the phone and taps Next. */
    public static LoginActivity askCode(String mobile) {
        LoginActivity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_login_phone, mobile);
        login.findViewById(R.id.tv_login_next).performClick();
        // Runs the looper's pending work so the tap's request starts before the caller waits.
        AppRunner.run(0);
        return login;
    }

    /** Fills the register / reset panel: code, password and the agreement box. */
    public static void fillRegister(Activity login, String code, String password) {
        type(login, R.id.et_register_code, code);
        type(login, R.id.et_register_password, password);
        ((CheckBox) login.findViewById(R.id.cb_register_agree_protocol)).setChecked(true);
    }

    /** Registers a new phone on the register panel; returns the screen the app opens next. */
    public static <T extends Activity> T register(String mobile, String password) {
        LoginActivity login = askCode(mobile);
        // The register panel shows only once the app has handled the phone, so the code is read
        // after that.
        await(() -> visible(login, R.id.ll_register_or_forget));
        // The SMS code is taken from the test server for this phone.
        fillRegister(login, AppRunner.smsCode(mobile), password);
        login.findViewById(R.id.tv_register_login).performClick();
        // The next Activity started within 5 s is returned, cast unchecked to whatever type the
        // caller expects.
        return AppRunner.next(5000);
    }

    /** What the server now holds for the logged-in user, read as the app's detail screens read it. */
    public static UserDetailBean me() {
        AppRunner.run(1100); // the app drops the same form sent again within a second
        // The second argument is passed as null when reading one's own detail.
        UserDetailRequest request = new UserDetailRequest(Preferences.getUserId(), null);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        // blockingFirst waits on this thread for the first response and returns its data.
        return App.getAppComponent().retrofitHelper().getUserDetail(header.getSubscriber(), request.getBody())
                .blockingFirst().getData();
    }
}
