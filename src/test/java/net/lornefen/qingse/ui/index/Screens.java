/*
 * Static lookups the home and main tests use to reach fragments and list rows. shownTab finds
 * MainActivity's visible tab and page finds a child page inside it. rows waits for a filled
 * adapter, and row lays the list out before fetching one row's view.
 */
package net.lornefen.qingse.ui.index;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;

/** What the home tests look at on screen: the shown tab, a page's list and its rows. */
public final class Screens {
    private Screens() {
    }

    /** The fragment MainActivity shows in its container. */
    public static Fragment shownTab(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a fragment in fl_main_container that is not hidden counts; other tab fragments
            // may also be in the manager but hidden. Returns null when none matches.
            if (f.getId() == R.id.fl_main_container && !f.isHidden()) return f;
        }
        return null;
    }

    /** The child page of the given type inside a tab's ViewPager. */
    public static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // The first child fragment of the type wins; null if there is none.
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
        // The result of the wait is ignored. After 8 s the adapter is returned even if it is
        // empty, and the cast throws if it is not a BaseQuickAdapter.
        Screen.until(() -> list.getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(), 8000);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The view on screen for row i (after the header, if any). */
    public static View row(Fragment page, int i) {
        RecyclerView list = Screen.laidOut(list(page));
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // With one header, row(page, -1) is the header at position 0 and row(page, 0) is the first
        // data row at position 1. A position with no laid-out holder gives null and throws here.
        return list.findViewHolderForAdapterPosition(header + i).itemView;
    }
}
