package net.lornefen.qingse.ui.index;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;

import java.util.function.BooleanSupplier;

/** What the home tests look at on screen: the shown tab, a page's list and its rows. */
public final class Screens {
    private Screens() {
    }

    /** Runs the looper until the condition holds, for at most ms; returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.run(20);
        }
        AppRunner.run(0);
        return condition.getAsBoolean();
    }

    /** The next Activity the app opens within ms, skipping the system's permission requests. */
    public static Intent nextScreen(long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent intent;
        do {
            intent = AppRunner.nextIntent(Math.max(0, end - System.currentTimeMillis()));
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The fragment MainActivity shows in its container. */
    public static Fragment shownTab(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_container && !f.isHidden()) return f;
        }
        return null;
    }

    /** Taps tab i of MainActivity's tab bar. */
    public static void tapTab(FragmentActivity main, int i) {
        CommonTabLayout tabs = main.findViewById(R.id.tab_main);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        AppRunner.run(0);
    }

    /** The child page of the given type inside a tab's ViewPager. */
    public static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    public static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_swipe_base);
    }

    /** The rows a page's list holds (waiting up to 8 s for the first answer). */
    public static BaseQuickAdapter<?, ?> rows(Fragment page) {
        RecyclerView list = list(page);
        waitFor(() -> list.getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(), 8000);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The view on screen for row i (after the header, if any). */
    public static View row(Fragment page, int i) {
        RecyclerView list = list(page);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        return list.findViewHolderForAdapterPosition(header + i).itemView;
    }
}
