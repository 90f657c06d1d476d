/*
 * Helpers for tests that read views by id, wait on conditions by pumping the main looper through
 * AppRunner, and follow the app's started Intents while skipping the ones not wanted. The
 * real-time waits (until, nextOf, nextScreen) go through AppRunner.run. elapse instead advances
 * the looper's own clock for postDelayed work, without waiting.
 */
package net.lornefen.qingse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Looks at and waits on what a screen shows: texts, list rows, popups, fragments, timers. */
public final class Screen {
    private Screen() {
    }

    /** Logs in through the real LoginActivity (seed password) and returns the next screen, allowing a slow machine. */
    public static <T extends Activity> T logIn(String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        T next = AppRunner.logIn(mobile, "123456");
        // When the 5 s wait inside AppRunner.logIn sees nothing, a further 20 s wait catches a
        // slow answer.
        return next != null ? next : AppRunner.next(20000);
    }

    /** Pumps the main looper until the condition holds, up to ms; returns whether it holds. */
    public static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.run(20);
        }
        // Checked once more after the deadline, so a condition met during the last pump still
        // counts.
        return condition.getAsBoolean();
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Null when no view has the id; a view with the id that is not a TextView throws
        // ClassCastException on assignment.
        return view == null ? null : view.getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays a list out tall enough to hold every row, as a long screen would. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exact 480 by 6000 px specs make the RecyclerView bind and lay out a child for every row
        // of a short list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    /** The shown row of a list whose text view nameId reads name (not one on its way out); null if none. */
    public static View row(RecyclerView list, int nameId, String name) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row with no adapter position is being removed or animated out, so it is passed
            // over even when its text matches.
            if (name.equals(text(row, nameId)) && list.getChildViewHolder(row).getAdapterPosition() != RecyclerView.NO_POSITION) {
                return row;
            }
        }
        return null;
    }

    /** The next Activity the app starts of a type, passing over others, waiting up to ms; null if none. */
    public static Intent nextOf(Class<? extends Activity> type, long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent intent;
        do {
            // Each round waits only for the time left, so the whole search ends within ms;
            // non-matching Intents are taken off the queue and lost.
            intent = AppRunner.nextIntent(Math.max(0, end - System.currentTimeMillis()));
        } while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** The next Activity the app opens within ms, skipping the system's permission requests; null if none. */
    public static Intent nextScreen(long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent intent;
        do {
            // Intents with no component, such as implicit ones handed to the system, are taken off
            // the queue and skipped.
            intent = AppRunner.nextIntent(Math.max(0, end - System.currentTimeMillis()));
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Follows the app to the next Activity of a type it starts, passing over others; null if none in ms. */
    public static <T extends Activity> T next(Class<T> type, long ms) {
        Intent intent = nextOf(type, ms);
        return intent == null ? null : AppRunner.start(intent);
    }

    /** Lets ms of the main looper's clock pass, so postDelayed work runs. */
    public static void elapse(long ms) {
        // Moves the looper's simulated clock forward without real waiting, unlike AppRunner.run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks a view of the popup window shown last. */
    public static void clickInPopup(int id) {
        // Fails with a NullPointerException if no popup has been shown or the id is not in it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        AppRunner.run(0);
    }

    /** Taps tab i of a tab strip whose tabs are the children of its first child. */
    public static void tapTab(ViewGroup strip, int i) {
        ((ViewGroup) strip.getChildAt(0)).getChildAt(i).performClick();
        AppRunner.run(0);
    }

    /** The fragment of a type among a manager's fragments and theirs; null if none. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Searches depth first, and looks inside added fragments only.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
