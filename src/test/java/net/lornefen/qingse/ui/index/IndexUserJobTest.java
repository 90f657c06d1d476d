/*
 * Checks the home MainActivity shows to guests and ordinary users: the banner slide, the floating
 * ad, the recommended and newest host pages, and filtering hosts by province and label. Guest
 * tests start MainActivity from a plain Intent, while the filter test logs in an ordinary user.
 * Child screens are started by hand from the Intent caught by Screen.nextScreen, and their result
 * is passed back to MainActivity with receiveResult. find searches a dialog's view tree by type
 * and optional text.
 */
package net.lornefen.qingse.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.ui.index.activity.FilterActivity;
import net.lornefen.qingse.ui.index.fragment.IndexUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.NewlyCompereFragment;
import net.lornefen.qingse.ui.index.fragment.child.RecommendCompereFragment;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J17–J19: the home of ordinary users and guests, its new hosts and the host filter. */
@RunWith(RobolectricTestRunner.class)
public class IndexUserJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The app drops a form sent again within a second, and the last test may have just sent it. */
    @Before
    public void apart() {
        AppRunner.run(1000);
    }

    private static List<String> ids(BaseQuickAdapter<?, ?> rows) {
        List<String> ids = new ArrayList<>();
        // Every row here is cast to IndexBean, so a RankBean row would throw ClassCastException.
        for (Object o : rows.getData()) ids.add(((IndexBean) o).getUser_id());
        return ids;
    }

    @Test
    public void guestHomeShowsSlidesServerAdAndHosts() {
        // Nobody logs in, so the shown tab is the guest home IndexUserFragment.
        MainActivity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        IndexUserFragment home = (IndexUserFragment) Screens.shownTab(main);
        View banner = home.getView().findViewById(R.id.banner_index_new);
        // Waits up to 5 s for the banner to turn visible before a slide is tapped.
        assertTrue(Screen.until(() -> banner.getVisibility() == View.VISIBLE, 5000));
        assertEquals("新人福利", IndexCompereJobTest.tapSlide(banner).getTitle());
        View ad = home.getView().findViewById(R.id.iv_index_float_ad);
        // the home asks for the server data 1.5 s after the start (a second after MainActivity)
        AppRunner.run(1000);
        // idleFor moves the main looper clock forward 1.5 s past the run(1000), so the delayed
        // request is reached; the ad must then turn visible within 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(Screen.until(() -> ad.getVisibility() == View.VISIBLE, 5000));
        ad.performClick();
        Intent web = Screen.nextScreen(1000);
        // The ad opens the same page as the first slide: a URL ending in /web/3, with the cookie
        // flag on.
        assertTrue(((ProtocolBean) web.getParcelableExtra("data")).getUrl().endsWith("/web/3"));
        assertTrue(web.getBooleanExtra("isCookie", false));
        RecommendCompereFragment hosts = Screens.page(home, RecommendCompereFragment.class);
        BaseQuickAdapter<?, ?> rows = Screens.rows(hosts);
        assertTrue(ids(rows).containsAll(Arrays.asList("10001", "10002")));
        // The laid-out list must have one child per data row, so no row is left without a view and
        // no extra header view is attached.
        assertEquals(rows.getData().size(), Screen.laidOut(Screens.list(hosts)).getChildCount());
    }

    @Test
    public void newHostsNewestFirstOpenHostPage() {
        MainActivity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        IndexUserFragment home = (IndexUserFragment) Screens.shownTab(main);
        ((ViewPager) home.getView().findViewById(R.id.vp_index_new)).setCurrentItem(1);
        NewlyCompereFragment newly = Screens.page(home, NewlyCompereFragment.class);
        List<String> ids = ids(Screens.rows(newly));
        // Same presence-and-order check as in the host test: indexOf returns -1 for a missing id,
        // which breaks the strict chain.
        assertTrue(ids.indexOf("10001") >= 0 && ids.indexOf("10001") < ids.indexOf("10002") && ids.indexOf("10002") < ids.indexOf("10004"));
        // The tap goes to the whole row view, not a child, and must open that row's host page.
        Screens.row(newly, 0).performClick();
        Intent detail = Screen.nextScreen(1000);
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids.get(0), detail.getStringExtra("userId"));
    }

    @Test
    public void filterHostsByCityAndLabel() {
        MainActivity main = AppRunner.logIn("13800000005", "123456");
        RecommendCompereFragment hosts = Screens.page(Screens.shownTab(main), RecommendCompereFragment.class);
        BaseQuickAdapter<?, ?> rows = Screens.rows(hosts);
        // Before filtering, at least the three hosts 10001, 10002 and 10003 are listed.
        assertTrue(ids(rows).containsAll(Arrays.asList("10001", "10002", "10003")));

        hosts.getView().findViewById(R.id.tv_filter).performClick();
        // The filter button starts FilterActivity for a result; the test captures that Intent and
        // launches the screen itself.
        Intent ask = Screen.nextScreen(1000);
        FilterActivity filter = AppRunner.start(ask);
        RecyclerView labels = filter.findViewById(R.id.recyclerView);
        // Waits for at least one label before the province is picked, since label row 0 is tapped
        // later.
        assertTrue(Screen.until(() -> labels.getAdapter().getItemCount() > 0, 5000));
        filter.findViewById(R.id.province).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        // The wheel is set to the index of 上海 in the app's own province array, so the test doesn't
        // depend on where it sits.
        wheel.setValue(Arrays.asList(filter.getResources().getStringArray(R.array.province)).indexOf("上海"));
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        // The label list is measured and laid out by hand at 480 by 800. Without a layout,
        // findViewHolderForAdapterPosition(0) has no holder to return.
        labels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 480, 800);
        labels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title).performClick();
        filter.findViewById(R.id.submit).performClick();
        // The filter must end with RESULT_OK, and its result Intent goes back to MainActivity
        // under the same ask Intent.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // After filtering, only host 10001 remains, as one laid-out row. The conditions line joins
        // province and label with a middle dot.
        assertTrue(Screen.until(() -> ids(rows).equals(List.of("10001")), 5000));
        assertEquals(1, Screen.laidOut(Screens.list(hosts)).getChildCount());
        assertEquals("上海·甜美", ((TextView) hosts.getView().findViewById(R.id.conditions)).getText().toString());
        // Clearing the conditions must bring back more than one row.
        hosts.getView().findViewById(R.id.clear).performClick();
        assertTrue(Screen.until(() -> ids(rows).size() > 1, 5000));
    }

    /**
     * Depth-first search for the first view of the given type whose text equals text; a null text
     * matches any view of that type. A non-null text casts the view to TextView, so it then needs
     * a TextView type.
     */
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
