/*
 * Registers a new account, fills in the profile and checks that the labels then tapped are saved
 * on the server in the order they were tapped. Steps handles registration, typing, finding views
 * and waiting. AppRunner hands back the next Activity or Intent the app starts within a timeout,
 * so each call must come after the click that opens that screen.
 */
package net.lornefen.qingse.ui.personal;

import static net.lornefen.qingse.ui.user.Steps.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.user.Label;
import net.lornefen.qingse.ui.personal.activity.LabelActivity;
import net.lornefen.qingse.ui.user.Steps;
import net.lornefen.qingse.ui.user.activity.FollowCompereActivity;
import net.lornefen.qingse.ui.user.activity.PerfectUserDataActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8: after the profile a man picks his labels from the server's list, and the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class LabelJobTest {
    @BeforeClass
    public static void server() throws Exception {
        // One server is started for the whole class, and every test in it talks to that server.
        AppRunner.startServer();
    }

    @Test
    public void aNewManPicksLabelsThatTheServerSaves() {
        PerfectUserDataActivity perfect = Steps.register(Steps.freshMobile(), "123456");
        Steps.type(perfect, R.id.et_perfect_nickname, "阿明");
        perfect.findViewById(R.id.tv_perfect_entry).performClick();
        LabelActivity labels = AppRunner.next(5000);
        assertEquals(LabelActivity.class, labels.getClass());

        View list = labels.findViewById(R.id.rv_labels);
        // The rows come from the server. Steps.find returns null until the first row exists, so
        // the taps below wait for it.
        await(() -> Steps.find(list, "幽默") != null);
        Steps.find(list, "幽默").performClick();
        Steps.find(list, "健身").performClick();
        labels.findViewById(R.id.save).performClick();

        // Saving must lead on to the follow screen. Only the started Intent's class name is
        // compared.
        assertEquals(FollowCompereActivity.class.getName(), AppRunner.nextIntent(5000).getComponent().getClassName());
        assertEquals("标签已保存", ShadowToast.getTextOfLatestToast());
        List<String> saved = new ArrayList<>();
        // The saved labels are read back through Steps.me() and compared as a list. Both which
        // labels were saved and the order they were tapped in must match.
        for (Label label : Steps.me().getLabel()) saved.add(label.getLabel_name());
        assertEquals(Arrays.asList("幽默", "健身"), saved);
    }
}
