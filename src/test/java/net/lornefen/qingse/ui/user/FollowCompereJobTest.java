/*
 * Checks the last onboarding screen, which offers suggested hosts to follow. A freshly registered
 * account either follows them all with one tap or skips them. Both choices open MainActivity.
 * followed() then reads the account's follow list straight from the server through the app's own
 * Retrofit helper. It signs that request as the app would, from the stored user id and token with
 * the request's timestamp. The result is compared with the hosts the screen listed.
 */
package net.lornefen.qingse.ui.user;

import static net.lornefen.qingse.ui.user.Steps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.relation.RelationDataRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.user.activity.FollowCompereActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** J9: at the end of the onboarding the user follows the suggested hosts, or skips them. */
@RunWith(RobolectricTestRunner.class)
public class FollowCompereJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The ids the server's follow list holds for the logged-in user. */
    private static Set<String> followed() {
        // Waiting just over a second keeps this list request from being dropped as a repeat of one
        // sent moments before.
        AppRunner.run(1100); // the app drops the same form sent again within a second
        RelationDataRequest request = new RelationDataRequest(RelationDataRequest.CONCERN_TO_OTHER, "1", "50");
        // The header reuses the request's timestamp, so the header and the body match.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        Set<String> ids = new HashSet<>();
        for (RelationListBean bean : App.getAppComponent().retrofitHelper()
                .fetchFollowList(header.getSubscriber(), request.getBody()).blockingFirst().getData()) {
            ids.add(bean.getUserId());
        }
        ids.remove("10000"); // the list always starts with the customer-service row
        return ids;
    }

    private static FollowCompereActivity open() {
        // A never-used phone starts with no follows. Registering it also stores the id and token
        // that followed() signs with.
        Steps.register(Steps.freshMobile(), "123456");
        FollowCompereActivity follow = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FollowCompereActivity.class));
        ListView list = follow.findViewById(R.id.lv_compere);
        // The adapter is set only after the suggestion list arrives, so the test waits for it.
        await(() -> list.getAdapter() != null);
        return follow;
    }

    @Test
    public void suggestedHostsAreListedFollowedAndMainOpens() {
        FollowCompereActivity follow = open();
        assertTrue(Steps.shows(follow, "小鹿"));
        ListAdapter adapter = ((ListView) follow.findViewById(R.id.lv_compere)).getAdapter();
        Set<String> listed = new HashSet<>();
        // Collects the user id of every row, so the follow result can be compared as a set.
        for (int i = 0; i < adapter.getCount(); i++) listed.add(((FollowCompereBean.FollowBean) adapter.getItem(i)).getUser_id());
        assertTrue(listed.contains("10001"));

        assertTrue(follow.findViewById(R.id.tv_follow_compere).isShown());
        assertEquals("一键关注推荐主播", Screen.text(follow, R.id.tv_follow_compere));
        follow.findViewById(R.id.tv_follow_compere).performClick();
        assertEquals(MainActivity.class.getName(), AppRunner.nextIntent(5000).getComponent().getClassName());
        // The follow list must hold exactly the listed hosts, no fewer and no extra, once the
        // service row is removed.
        assertEquals(listed, followed());
    }

    @Test
    public void skippingFollowsNobody() {
        FollowCompereActivity follow = open();
        assertTrue(follow.findViewById(R.id.tv_no_follow_compere).isShown());
        assertEquals("跳过", Screen.text(follow, R.id.tv_no_follow_compere));
        follow.findViewById(R.id.tv_no_follow_compere).performClick();
        assertEquals(MainActivity.class.getName(), AppRunner.nextIntent(1000).getComponent().getClassName());
        // Skipping leaves the list empty apart from the service row that followed() removes.
        assertTrue(followed().isEmpty());
    }
}
