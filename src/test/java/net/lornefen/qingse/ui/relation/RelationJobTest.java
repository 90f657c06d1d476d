/*
 * Follows, blocks, unfollows and unblocks users through the host page, the follow list under 消息,
 * the fans list and the blacklist under 我的. Each check waits with Screen.until on data from the
 * server. hostPage, blacklist and follows open the shared screens and return them only once their
 * content shows, so the tests can act on rows at once. Most tests undo what they change: they
 * follow again, unfollow or unblock, so the accounts are left as later runs expect.
 */
package net.lornefen.qingse.ui.relation;

import static net.lornefen.qingse.Screen.row;
import static net.lornefen.qingse.Screen.text;
import static net.lornefen.qingse.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.im.fragment.RecontSessionFragment;
import net.lornefen.qingse.ui.personal.activity.IntimateActivity;
import net.lornefen.qingse.ui.relation.activity.BlacklistActivity;
import net.lornefen.qingse.ui.relation.activity.FansActivity;
import net.lornefen.qingse.ui.relation.fragment.FollowFragment;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.UserPageJobTest;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J27–J31: follow and unfollow, block, my follows, my fans, my blacklist. */
@RunWith(RobolectricTestRunner.class)
public class RelationJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Opens a host's page from a screen, as the lists do, and waits until it shows the host. */
    static AnchorDetailActivity hostPage(Activity from, String hostId, String hostName) {
        AppRunner.run(1100); // as a person: the app drops the same form sent again within a second
        AnchorDetailActivity.startById(from, hostId);
        // Screen.next waits up to 15000 ms for an Activity of that class to start.
        AnchorDetailActivity page = Screen.next(AnchorDetailActivity.class, 15000);
        // The page is returned only once the host's nickname shows. Rows and buttons depend on
        // data that comes later than the screen itself.
        assertTrue(until(() -> hostName.equals(text(page, R.id.nickname)), 30000));
        return page;
    }

    /** 我的 → 黑名单, once my profile is in. */
    static BlacklistActivity blacklist(Activity main, String myName) {
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MINE);
        // Waiting on my own name shows the 我的 page's data has arrived before the blacklist entry
        // is tapped.
        assertTrue(until(() -> myName.equals(text(main, R.id.tv_personal_name)), 15000));
        main.findViewById(R.id.tv_personal_blacklist).performClick();
        return Screen.next(BlacklistActivity.class, 15000);
    }

    /** 消息 → 关注: my follow list, once loaded. */
    static RecyclerView follows(FragmentActivity main) {
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MESSAGE);
        RecontSessionFragment messages = Screen.fragment(main.getSupportFragmentManager(), RecontSessionFragment.class);
        ((ViewPager) messages.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // The pager may create the follow fragment only after the page switch, so the wait lets it
        // appear.
        assertTrue(until(() -> Screen.fragment(main.getSupportFragmentManager(), FollowFragment.class) != null, 15000));
        RecyclerView list = Screen.fragment(main.getSupportFragmentManager(), FollowFragment.class).getView().findViewById(R.id.recyclerView);
        // The customer-service row, which heads every follow list here, marks the list as loaded.
        assertTrue(until(() -> row(list, R.id.name, "青涩客服") != null, 15000));
        return list;
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        AppRunner.run(0);
    }

    @Test
    public void j27FollowAndUnfollowFromAHostsPage() {
        Activity main = Screen.logIn("13800000007");
        AnchorDetailActivity page = hostPage(main, "10003", "Coco");
        TextView follow = page.findViewById(R.id.follow);
        assertEquals("+ 关注", follow.getText().toString());
        // The fan count is read before following, so the reopened page must show exactly one more.
        int fans = Integer.parseInt(text(page, R.id.fans));
        follow.performClick();
        assertTrue(until(() -> "已关注".equals(follow.getText().toString()), 15000));

        // A second page for the same host reads the server again. It proves the follow was stored,
        // not just shown on the button.
        AnchorDetailActivity again = hostPage(main, "10003", "Coco");
        assertEquals("已关注", text(again, R.id.follow));
        assertEquals("" + (fans + 1), text(again, R.id.fans));
        // Unfollowing leaves the account as the test found it.
        again.findViewById(R.id.follow).performClick();
        assertTrue(until(() -> "+ 关注".equals(text(again, R.id.follow)), 15000));

        // and from a user's page: 暖暖's intimacy list → 大海
        AnchorDetailActivity host = hostPage(main, "10002", "暖暖");
        // The info tab must have loaded before the rank tab is tapped.
        UserPageJobTest.infoTabLoaded(host);
        host.findViewById(R.id.tab_rank).performClick();
        RecyclerView intimates = Screen.next(IntimateActivity.class, 15000).findViewById(R.id.rv_intimate);
        assertTrue(until(() -> row(intimates, R.id.tv_intimate_nick, "阿杰") != null, 15000));
        row(intimates, R.id.tv_intimate_nick, "阿杰").performClick();
        CommonUserDetailActivity user = Screen.next(CommonUserDetailActivity.class, 15000);
        assertTrue(until(() -> "阿杰".equals(text(user, R.id.nickname)), 15000));
        user.findViewById(R.id.follow).performClick();
        assertTrue(until(() -> "已关注".equals(text(user, R.id.follow)), 15000));
        user.findViewById(R.id.follow).performClick();
        assertTrue(until(() -> "+ 关注".equals(text(user, R.id.follow)), 15000));
    }

    @Test
    public void j28BlockFromAHostsPageThenTheHostIsInMyBlacklist() {
        Activity main = Screen.logIn("13800000007");
        AnchorDetailActivity page = hostPage(main, "10004", "安安");
        page.findViewById(R.id.ic_menu).performClick();
        AppRunner.run(0);
        Screen.clickInPopup(R.id.tv_user_detail_shield);
        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(until(() -> ShadowToast.showedToast("拉黑成功"), 15000));
        AppRunner.run(500);
        page.findViewById(R.id.chat).performClick();
        // Chat on a blocked host is refused with a toast.
        assertTrue(ShadowToast.showedToast("您已拉黑当前用户，不能进行聊天"));

        BlacklistActivity blacklist = blacklist(main, "小林");
        RecyclerView list = blacklist.findViewById(R.id.rv_blacklist);
        assertTrue(until(() -> row(list, R.id.tv_blacklist_name, "安安") != null, 15000));
        // blocked today, not when 安安 signed up
        assertTrue(text(row(list, R.id.tv_blacklist_name, "安安"), R.id.tv_blacklist_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // J31: unblock
        click(row(list, R.id.tv_blacklist_name, "安安"), R.id.tv_blacklist_remove_button);
        // The remove button must take the row away once the server answers.
        assertTrue(until(() -> row(list, R.id.tv_blacklist_name, "安安") == null, 15000));
        assertTrue(ShadowToast.showedToast("已取消拉黑"));
    }

    @Test
    public void j29MyFollowsChatCustomerServiceAndUnfollow() {
        FragmentActivity main = Screen.logIn("13800000005");
        RecyclerView list = follows(main);
        assertEquals("青涩客服", text(Screen.laidOut(list).getChildAt(0), R.id.name));
        click(row(list, R.id.name, "暖暖"), R.id.chat);
        assertEquals("qs10002", Screen.nextOf(MessageActivity.class, 15000).getStringExtra("account"));
        // Forgets the first chat start, so the next nextOf sees only the customer-service chat.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(row(list, R.id.name, "青涩客服"), R.id.content);
        assertEquals("staff_500", Screen.nextOf(MessageActivity.class, 15000).getStringExtra("account"));

        // two unfollows sent before either answer, the upper row's first: each answer takes away its own row
        Screen.laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.remove).performClick();
        // Both unfollowed rows must go, while the customer-service row stays.
        assertTrue(until(() -> row(list, R.id.name, "小鹿") == null && row(list, R.id.name, "暖暖") == null, 15000));
        assertNotNull(row(list, R.id.name, "青涩客服"));
        assertTrue(ShadowToast.showedToast("操作成功"));
        // Each host is followed again, so the list is back the way the test found it.
        for (String[] host : new String[][] {{"10001", "小鹿"}, {"10002", "暖暖"}}) {
            AnchorDetailActivity page = hostPage(main, host[0], host[1]);
            assertEquals("+ 关注", text(page, R.id.follow));
            page.findViewById(R.id.follow).performClick();
            assertTrue(until(() -> "已关注".equals(text(page, R.id.follow)), 15000));
        }
    }

    @Test
    public void j30MyFansAreTheUsersWhoFollowMe() {
        Activity main = Screen.logIn("13800000001");
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MINE);
        main.findViewById(R.id.ll_personal_fans).performClick();
        FansActivity fans = Screen.next(FansActivity.class, 15000);
        // The fans screen reuses the id rv_blacklist for its list.
        RecyclerView list = fans.findViewById(R.id.rv_blacklist);
        assertTrue(until(() -> row(list, R.id.tv_fans_name, "阿杰") != null, 15000));
        assertNotNull(row(list, R.id.tv_fans_name, "大海"));
        // An account that does not follow this user must not appear among the fans.
        assertEquals(null, row(list, R.id.tv_fans_name, "小林"));
    }

    @Test
    public void j31BlockFromMyFollowsThenFollowBackFromTheBlacklist() {
        FragmentActivity main = Screen.logIn("13800000005");
        RecyclerView list = follows(main);
        // Shield on a follow row blocks the user, and the row leaves the follow list.
        click(row(list, R.id.name, "暖暖"), R.id.shield);
        assertTrue(until(() -> row(list, R.id.name, "暖暖") == null, 15000));

        BlacklistActivity blacklist = blacklist(main, "阿杰");
        RecyclerView blocked = blacklist.findViewById(R.id.rv_blacklist);
        assertTrue(until(() -> row(blocked, R.id.tv_blacklist_name, "暖暖") != null, 15000));
        // Follow from the blacklist unblocks and follows in one step, so the row leaves the
        // blacklist and the host's page shows 已关注.
        click(row(blocked, R.id.tv_blacklist_name, "暖暖"), R.id.tv_blacklist_follow_button);
        assertTrue(until(() -> row(blocked, R.id.tv_blacklist_name, "暖暖") == null, 15000));
        assertTrue(ShadowToast.showedToast("关注成功"));
        assertEquals("已关注", text(hostPage(main, "10002", "暖暖"), R.id.follow));
    }
}
