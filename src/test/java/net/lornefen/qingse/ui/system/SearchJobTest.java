/*
 * Robolectric test of searching for a user by ID from the follow page of the message tab.
 * openSearch logs a fixed account in, taps the message tab, finds the shown FollowFragment, taps
 * its search button and starts the SearchActivity this requests. search then types an ID, taps the
 * search text and returns the next requested screen, or null when none comes within 3000 ms. One
 * test expects known IDs to open a detail screen with the ID passed as userId. The other expects a
 * blank or unknown ID to open nothing and show a toast.
 */
package net.lornefen.qingse.ui.system;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.ui.index.Screens;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.relation.fragment.FollowFragment;
import net.lornefen.qingse.ui.system.activity.SearchActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J20: search a user by ID from 消息 → 关注. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The app drops a form sent again within a second, and the last test may have just sent it. */
    @Before
    public void apart() {
        AppRunner.run(1000);
    }

    /** Logs in, opens 消息 → 关注 → search, as a user does. */
    private static SearchActivity openSearch() {
        MainActivity main = AppRunner.logIn("13800000006", "123456");
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MESSAGE);
        Fragment follow = Screens.page(Screens.shownTab(main), FollowFragment.class);
        follow.getView().findViewById(R.id.search).performClick();
        // The Intent is checked by class name before it is started, so a wrong screen fails here
        // rather than in a later step.
        Intent search = Screen.nextScreen(1000);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        return AppRunner.start(search);
    }

    /** Types an ID and taps 搜索; returns the page opened, or null. */
    private static Intent search(SearchActivity search, String id) {
        ((TextView) search.findViewById(R.id.et_search)).setText(id);
        // Runs pending looper work with no added time, so the text change is handled before the
        // click.
        AppRunner.run(0);
        search.findViewById(R.id.tv_search).performClick();
        return Screen.nextScreen(3000);
    }

    @Test
    public void existingIdsOpenTheirPages() {
        SearchActivity search = openSearch();
        // the search takes an ID only, and says so
        assertEquals("搜索青涩号", ((TextView) search.findViewById(R.id.et_search)).getHint().toString());
        // ID 10002 is expected to open AnchorDetailActivity and 10007 CommonUserDetailActivity, so
        // the kind of detail screen follows the user found.
        Intent host = search(search, "10002");
        assertEquals(AnchorDetailActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("10002", host.getStringExtra("userId"));
        Intent user = search(search, "10007");
        assertEquals(CommonUserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("10007", user.getStringExtra("userId"));
    }

    @Test
    public void emptyOrUnknownIdShowsMessage() {
        SearchActivity search = openSearch();
        // A single space counts as empty: no screen opens and the enter-an-ID toast shows.
        assertEquals(null, search(search, " "));
        assertEquals("请输入对方ID", ShadowToast.getTextOfLatestToast());
        // An ID with no matching user also opens nothing; the toast text is what tells the two
        // refusals apart.
        assertEquals(null, search(search, "99999"));
        assertEquals("没有找到相关用户,请输入正确的ID", ShadowToast.getTextOfLatestToast());
    }
}
