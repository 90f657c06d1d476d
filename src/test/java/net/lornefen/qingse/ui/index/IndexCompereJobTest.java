/*
 * Drives a logged-in host's home tab through each of its child pages, using the server AppRunner
 * starts once for the class. Each test logs in through hostHome, finds one child page with
 * Screens.page, waits for its rows with Screens.rows, then taps row views and checks the Intent
 * that Screen.nextScreen returns. The helpers are shared across tests. ids reads user ids from
 * RankBean or IndexBean rows in list order. tapSlide measures a banner until an ImageView exists,
 * then checks the web page it opens, and IndexUserJobTest reuses it. beside reads the label or
 * unit placed next to a value.
 */
package net.lornefen.qingse.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.RankBean;
import net.lornefen.qingse.ui.im.activity.AVChatActivity;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.index.fragment.IndexCompereFragment;
import net.lornefen.qingse.ui.index.fragment.child.ActiveUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.AllUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.NewlyUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.RankFragment;
import net.lornefen.qingse.ui.index.fragment.child.RecommendAnchorFragment;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J12–J16: a host's home (IndexCompereFragment) and its five lists. */
@RunWith(RobolectricTestRunner.class)
public class IndexCompereJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The app drops a form sent again within a second, and the last test may have just sent it. */
    @Before
    public void apart() {
        AppRunner.run(1000);
    }

    /** Logs in host 小鹿 and returns her home tab. */
    private static IndexCompereFragment hostHome() {
        // The cast assumes this account is a host, whose shown tab is IndexCompereFragment; any
        // other tab there would throw ClassCastException.
        MainActivity main = AppRunner.logIn("13800000001", "123456");
        return (IndexCompereFragment) Screens.shownTab(main);
    }

    private static List<String> ids(BaseQuickAdapter<?, ?> rows) {
        List<String> ids = new ArrayList<>();
        // Rank rows are RankBean and every other list holds IndexBean, so instanceof chooses the
        // getter; a row of a third type would throw ClassCastException. Data order is kept, which
        // the newest-first checks depend on.
        for (Object o : rows.getData()) ids.add(o instanceof RankBean ? ((RankBean) o).getUser_id() : ((IndexBean) o).getUser_id());
        return ids;
    }

    /**
     * Searches depth-first, children in index order, and returns the view itself if it is an
     * ImageView, else the first one met below it. It returns null when there is none, and tapSlide
     * polls on that null.
     */
    static ImageView firstImage(View v) {
        if (v instanceof ImageView) return (ImageView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the banner's first slide, which opens with the login cookie; returns the page it opens. */
    static ProtocolBean tapSlide(View banner) {
        // The banner is measured at exactly 480 by 200 on every poll before firstImage looks for a
        // slide image; the loop gives up after 5000 ms and the assertion fails.
        assertTrue(Screen.until(() -> {
            banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            return firstImage(banner) != null;
        }, 5000));
        // The first ImageView in the banner's tree is taken as its first slide; it is searched
        // again here rather than kept from the poll.
        firstImage(banner).performClick();
        Intent web = Screen.nextScreen(1000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // getBooleanExtra defaults to false, so a missing isCookie extra fails this check just as
        // an explicit false would.
        assertTrue(web.getBooleanExtra("isCookie", false));
        return web.getParcelableExtra("data");
    }

    @Test
    public void activeUsersWithBanner() {
        ActiveUserFragment active = Screens.page(hostHome(), ActiveUserFragment.class);
        BaseQuickAdapter<?, ?> rows = Screens.rows(active);
        // a host is shown ordinary users
        assertTrue(ids(rows).containsAll(List.of("10005", "10006", "10007")));
        // The banner lives in a list header, so the test waits for exactly one header before
        // reaching it as row -1.
        assertTrue(Screen.until(() -> rows.getHeaderLayoutCount() == 1, 5000));
        // Screens.row adds the header count to the index, so with one header, -1 + 1 gives adapter
        // position 0, the banner header.
        ProtocolBean slide = tapSlide(Screens.row(active, -1).findViewById(R.id.banner_index_new));
        assertEquals("新人福利", slide.getTitle());
        assertTrue(slide.getUrl().endsWith("/web/3"));
        // a pull asks again
        RefreshLayout pull = active.getView().findViewById(R.id.srl_base);
        // autoRefresh starts the pull from code, and the wait holds until isRefreshing turns
        // false. The same adapter must still hold 10005 afterwards, so a refresh that emptied the
        // list fails.
        pull.autoRefresh();
        assertTrue(Screen.until(() -> !pull.isRefreshing(), 5000));
        assertTrue(ids(rows).contains("10005"));
    }

    @Test
    public void allUsersChatOpensConversation() {
        AllUserFragment all = Screens.page(hostHome(), AllUserFragment.class);
        // Row 0's bean is read before the tap so its bind id can be compared with the account
        // extra the chat screen receives.
        IndexBean first = (IndexBean) Screens.rows(all).getData().get(0);
        Screens.row(all, 0).findViewById(R.id.chat).performClick();
        Intent chat = Screen.nextScreen(1000);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(first.getBind_id(), chat.getStringExtra("account"));
    }

    @Test
    public void newUsersNewestFirst() {
        List<String> ids = ids(Screens.rows(Screens.page(hostHome(), NewlyUserFragment.class)));
        // indexOf gives -1 for a missing id, so 10005 must be present; the strict order then fails
        // if 10006 or 10007 is missing too, since -1 is below any real index.
        assertTrue(ids.indexOf("10005") >= 0 && ids.indexOf("10005") < ids.indexOf("10006") && ids.indexOf("10006") < ids.indexOf("10007"));
    }

    /** The text of child i of the line that holds a row's view: its label or unit. */
    static String beside(View row, int id, int i) {
        // Climbs from the view with the given id to its parent and reads child i there. For
        // example, beside(top, R.id.income, 0) reads the first child of the line holding income.
        // It throws ClassCastException if that child is not a TextView.
        return ((TextView) ((ViewGroup) row.findViewById(id).getParent()).getChildAt(i)).getText().toString();
    }

    @Test
    public void rankingFromServerThenCall() {
        RankFragment rank = Screens.page(hostHome(), RankFragment.class);
        BaseQuickAdapter<?, ?> rows = Screens.rows(rank);
        List<Double> totals = new ArrayList<>();
        // Totals arrive as strings and are parsed as doubles; a non-numeric total throws
        // NumberFormatException.
        for (Object o : rows.getData()) totals.add(Double.parseDouble(((RankBean) o).getTotal()));
        // Each adjacent pair must not rise: 300, 120, 120 passes and 120, 300 fails.
        for (int i = 1; i < totals.size(); i++) assertTrue(totals.get(i - 1) >= totals.get(i));
        // each number stands with its label or unit
        View top = Screens.row(rank, 0);
        assertEquals("魅力值", Screen.text(top, R.id.tv_rank_type));
        // assertSame on the parents requires the score and its type label to sit in one layout
        // line.
        assertSame(top.findViewById(R.id.tv_rank_score).getParent(), top.findViewById(R.id.tv_rank_type).getParent());
        assertEquals("收入", beside(top, R.id.income, 0));
        assertEquals("豆/分钟", beside(top, R.id.tv_rank_price, 1));
        // The index of host 10002 in the data; Screens.row adds the header count, so this data
        // index reaches the right view.
        int warm = ids(rows).indexOf("10002");
        // a locality without a province shows as it is
        assertEquals("北京", Screen.text(Screens.row(rank, warm), R.id.tv_rank_location));
        Screens.row(rank, warm).findViewById(R.id.iv_rank_avchat).performClick();
        // The call button first shows a fee dialog. The test waits up to 5 s for it, confirms with
        // the positive button, and only then expects the call screen.
        assertTrue(Screen.until(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AlertDialog fee = (AlertDialog) ShadowDialog.getLatestDialog();
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = Screen.nextScreen(1000);
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        // The extras are matched through Bundle.toString, so the account only has to appear
        // somewhere in them, under any key.
        assertTrue(call.getExtras().toString().contains("qs10002"));
    }

    @Test
    public void recommendedAnchors() {
        IndexCompereFragment home = hostHome();
        // The page switch waits a second after log-in. ViewPager index 4 is the fifth page, and
        // run(0) is called before Screens.page searches the child fragments.
        AppRunner.run(1000);
        ((ViewPager) home.getView().findViewById(R.id.vp_index_new)).setCurrentItem(4);
        AppRunner.run(0);
        RecommendAnchorFragment recommend = Screens.page(home, RecommendAnchorFragment.class);
        BaseQuickAdapter<?, ?> rows = Screens.rows(recommend);
        assertTrue(ids(rows).containsAll(List.of("10002", "10003", "10004")));
        // fewer than 8 hosts: no system picks, so no 系统推荐 label over them
        assertEquals(View.GONE, Screens.row(recommend, -1).findViewById(R.id.sys_recommend).getVisibility());
        // The recommended page's banner also sits in the header at row -1 and opens the same first
        // slide.
        assertEquals("新人福利", tapSlide(Screens.row(recommend, -1).findViewById(R.id.banner)).getTitle());
        assertEquals("豆/分钟", beside(Screens.row(recommend, 0), R.id.price, 1));
        // Tapping row 0's avatar must open AnchorDetailActivity with userId equal to row 0's user
        // id.
        Screens.row(recommend, 0).findViewById(R.id.avatar).performClick();
        Intent detail = Screen.nextScreen(1000);
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids(rows).get(0), detail.getStringExtra("userId"));
    }
}
