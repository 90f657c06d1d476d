package net.lornefen.qingse.ui.user;

import static net.lornefen.qingse.Screen.row;
import static net.lornefen.qingse.Screen.text;
import static net.lornefen.qingse.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.ui.personal.RewardPriceJobTest;
import net.lornefen.qingse.ui.personal.activity.IntimateActivity;
import net.lornefen.qingse.ui.trend.activity.AllTrendActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.ui.user.activity.ReceivedGiftActivity;
import net.lornefen.qingse.ui.user.activity.ReportActivity;
import net.lornefen.qingse.ui.user.fragment.DetailDynamicFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

/** J21–J26: a host's page and its tabs, a user's page, received gifts, intimacy, report, one user's trends. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UserPageJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // startServer starts a server only on its first call, so every test here talks to the same
        // server and sees what earlier tests left in it.
        AppRunner.startServer();
    }

    /** Logs in and opens a host's page as the lists do, waiting until it shows the host. */
    public static AnchorDetailActivity hostPage(String mobile, String hostId, String hostName) {
        Activity main = Screen.logIn(mobile);
        AnchorDetailActivity.startById(main, hostId);
        AnchorDetailActivity page = Screen.next(AnchorDetailActivity.class, 15000);
        // Waiting up to 30 s for the nickname to equal hostName checks two things: that the page
        // shows the host asked for, and that its data has arrived. The page is returned only after
        // that.
        assertTrue(until(() -> hostName.equals(text(page, R.id.nickname)), 30000));
        return page;
    }

    /**
     * The 资料 tab asks for its data a second after it opens; its info tags show when it is in. The
     * looper's clock is moved on by that second only (OkHttp's timeouts read the same clock).
     */
    public static void infoTabLoaded(Activity page) {
        boolean loaded = false;
        // At most six rounds. Each waits 1.1 s of real time, moves the clock 1 s, then waits up to
        // 3 s for tags. A page that never loads therefore fails after about 6 × 4.1 = 24.6 s plus
        // the time the checks take.
        for (int i = 0; i < 6 && !loaded; i++) {
            // The app drops a form sent again within a second (of real time) of the page's own.
            AppRunner.run(1100);
            Screen.elapse(1000);
            loaded = until(() -> {
                // The tags list is looked up anew on every check; a null view counts as not
                // loaded.
                RecyclerView tags = page.findViewById(R.id.smallLabel);
                return tags != null && tags.getAdapter().getItemCount() > 0;
            }, 3000);
        }
        // Fails the calling test if no round saw a tag.
        assertTrue(loaded);
    }

    @Test
    public void j21HostPageShowsPhotosPriceLabelsAndTabs() {
        AnchorDetailActivity page = hostPage("13800000005", "10001", "小鹿");
        // The price view holds the number alone; its unit is checked in the next sibling view of
        // the same parent.
        assertEquals("20", text(page, R.id.price));
        ViewGroup priceBox = (ViewGroup) page.findViewById(R.id.price).getParent();
        assertEquals("青豆/分钟", ((TextView) priceBox.getChildAt(priceBox.indexOfChild(page.findViewById(R.id.price)) + 1)).getText().toString());
        // Each label is prefixed with # and the labels are joined by two tab characters.
        assertEquals("#甜美\t\t#唱歌", text(page, R.id.label));
        assertEquals("青涩号：10001", text(page, R.id.uid));
        // the toolbar lies over the photos, back at its start and the menu at its end
        assertTrue(page.findViewById(R.id.toolbar).getTop() < page.findViewById(R.id.banner).getBottom());
        assertTrue(page.findViewById(R.id.ic_menu).getLeft() > page.findViewById(R.id.toolbar).getWidth() / 2);
        ViewPager tabs = page.findViewById(R.id.viewpager);
        // The three tab titles are concatenated and compared as one string: 资料, 印记, 视频.
        assertEquals("资料印记视频", "" + tabs.getAdapter().getPageTitle(0) + tabs.getAdapter().getPageTitle(1) + tabs.getAdapter().getPageTitle(2));
        // The gift list and the rating buttons are read only after the info tab's data is in.
        infoTabLoaded(page);
        assertTrue(((RecyclerView) page.findViewById(R.id.giftRecyclerview)).getAdapter().getItemCount() > 0);
        assertEquals("满意", RewardPriceJobTest.label(page, R.id.like_btn));
        assertEquals("不满意", RewardPriceJobTest.label(page, R.id.nolike));
        // The trends list lives in DetailDynamicFragment's own view and is found through the
        // fragment manager.
        RecyclerView trends = Screen.fragment(page.getSupportFragmentManager(), DetailDynamicFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(until(() -> row(trends, R.id.content, "今天天气真好，出来走走") != null, 15000));
    }

    @Test
    public void j22MyOwnPageShowsMeAndMyTrendStripOpensMyTrends() {
        Activity main = Screen.logIn("13800000005");
        // The name on the personal tab comes from the server, hence the wait.
        Screen.tapTab(main.findViewById(R.id.tab_main), MainActivity.MINE);
        assertTrue(until(() -> "阿杰".equals(text(main, R.id.tv_personal_name)), 15000));
        main.findViewById(R.id.iv_personal_avatar).performClick();
        CommonUserDetailActivity page = Screen.next(CommonUserDetailActivity.class, 15000);
        assertTrue(until(() -> "阿杰".equals(text(page, R.id.nickname)), 15000));
        assertEquals("青涩号：10005", text(page, R.id.uid));
        assertEquals("程序员", text(page, R.id.introduction));
        // the photos show: the avatar, then the album (empty)
        assertEquals(2, ((ViewPager) ((ViewGroup) page.findViewById(R.id.photos)).getChildAt(0)).getAdapter().getCount());
        // The info row's first child holds the city.
        ViewGroup info = page.findViewById(R.id.info);
        assertEquals("上海", ((TextView) info.getChildAt(0)).getText().toString());
        // my own labels (seed: 幽默), not sample ones
        ViewGroup labels = page.findViewById(R.id.labels);
        assertEquals(1, labels.getChildCount());
        assertEquals("幽默", ((TextView) labels.getChildAt(0)).getText().toString());
        page.findViewById(R.id.trend).performClick();
        // Only the Intent is checked: its userId extra must be 10005, the id this page shows.
        Intent trends = Screen.nextOf(AllTrendActivity.class, 15000);
        assertEquals("10005", trends.getStringExtra("userId"));
    }

    @Test
    public void j23ReceivedGiftsAreCountedFromTheServer() {
        AnchorDetailActivity page = hostPage("13800000006", "10002", "暖暖");
        infoTabLoaded(page);
        page.findViewById(R.id.gift_iv).performClick();
        ReceivedGiftActivity gifts = Screen.next(ReceivedGiftActivity.class, 15000);
        // In ReceivedGiftActivity the list reuses the id gift_iv, the same id the host page gives
        // its gift button.
        RecyclerView list = gifts.findViewById(R.id.gift_iv);
        // seed: 2 香吻 from 大海 and 5 玫瑰 from 阿杰
        assertTrue(until(() -> list.getAdapter().getItemCount() >= 2, 15000));
        // The seed gives 2 + 5 = 7 gifts from two givers. The checks are "at least" because gifts
        // added to the shared server beforehand only raise these counts.
        assertTrue(Integer.parseInt(text(gifts, R.id.gift_amount)) >= 7);
        assertEquals("共收到", RewardPriceJobTest.label(gifts, R.id.gift_amount));
    }

    @Test
    public void j24IntimacyListRanksWhoSpentMost() {
        AnchorDetailActivity page = hostPage("13800000007", "10002", "暖暖");
        infoTabLoaded(page);
        page.findViewById(R.id.tab_rank).performClick();
        IntimateActivity intimates = Screen.next(IntimateActivity.class, 15000);
        RecyclerView list = intimates.findViewById(R.id.rv_intimate);
        assertTrue(until(() -> row(list, R.id.tv_intimate_nick, "大海") != null, 15000));
        // laidOut gives the list after layout, so child 0 is the top row: 大海 must rank first, and
        // 阿杰 must still be listed.
        assertEquals("大海", text(Screen.laidOut(list).getChildAt(0), R.id.tv_intimate_nick));
        assertNotNull(row(list, R.id.tv_intimate_nick, "阿杰"));
    }

    @Test
    public void j25ReportWithTextAndScreenshotIsSubmitted() throws IOException {
        AnchorDetailActivity page = hostPage("13800000005", "10001", "小鹿");
        // The menu opens a popup; running the looper once lets it show before its report item is
        // clicked.
        page.findViewById(R.id.ic_menu).performClick();
        AppRunner.run(0);
        Screen.clickInPopup(R.id.tv_user_detail_report);
        ReportActivity report = Screen.next(ReportActivity.class, 15000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = Screen.laidOut(report.findViewById(R.id.recycler));
        photos.getChildAt(0).findViewById(R.id.iv_select_photo_item).performClick();
        Intent pick = Screen.nextOf(MatisseActivity.class, 15000);
        // The result names shot.png in the cache directory, which does not exist yet, so the first
        // submit meets a missing file.
        File shot = new File(report.getCacheDir(), "shot.png");
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(shot.getPath()))));
        ((TextView) report.findViewById(R.id.content)).setText("发布不雅内容");
        // a picked image that is gone can't be compressed: the screen says so and stays
        report.findViewById(R.id.submit).performClick();
        assertTrue(until(() -> ShadowToast.showedToast("图片压缩出错"), 5000));
        assertFalse(report.isFinishing());
        // once it is there, a second tap sends it, compressed to a JPEG
        BufferedImage noise = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // Random pixels from seed 1 give the same 400 × 400 PNG on every run.
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) noise.setRGB(x, y, random.nextInt());
        ImageIO.write(noise, "png", shot);
        report.findViewById(R.id.submit).performClick();
        // The report screen finishing within 20 s is taken as the sign that the upload and report
        // went through.
        assertTrue(until(report::isFinishing, 20000));
        assertTrue(ShadowToast.showedToast("举报成功"));
        // The server keeps the report's fields; a photo name ending in .jpg shows the PNG was sent
        // as a JPEG.
        assertTrue(AppRunner.lastNote("photo").endsWith(".jpg"));
    }

    @Test
    public void j26OneUsersTrendsShowAndCanBeLiked() {
        Activity main = Screen.logIn("13800000006");
        AllTrendActivity.start(main, "10001");
        AllTrendActivity trends = Screen.next(AllTrendActivity.class, 15000);
        RecyclerView list = trends.findViewById(R.id.recyclerView);
        assertTrue(until(() -> row(list, R.id.content, "今天天气真好，出来走走") != null, 15000));
        TextView like = row(list, R.id.content, "今天天气真好，出来走走").findViewById(R.id.like);
        // The count read before the tap must read exactly one more after it, e.g. 3 becomes "4".
        int before = Integer.parseInt(like.getText().toString());
        like.performClick();
        assertTrue(until(() -> text(row(list, R.id.content, "今天天气真好，出来走走"), R.id.like).equals("" + (before + 1)), 15000));
        // a pull to refresh shows the trends anew, not each of them twice
        int rows = list.getAdapter().getItemCount();
        AppRunner.run(1100); // the app drops the same form sent again within a second
        SmartRefreshLayout refresh = trends.findViewById(R.id.refresh);
        // autoRefresh starts the pull to refresh from code; isRefreshing turning false marks its
        // end.
        refresh.autoRefresh();
        assertTrue(until(() -> !refresh.isRefreshing(), 15000));
        // An unchanged item count means the reload replaced the rows instead of appending them.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void reportNeedsTextAndTheRankNeedsAGift() {
        // Runs last by name. Coco has no gifts in the seed, and none of the tests above sends her
        // one.
        AnchorDetailActivity page = hostPage("13800000007", "10003", "Coco");
        infoTabLoaded(page);
        // nobody has given Coco a gift: no intimacy list to open
        page.findViewById(R.id.tab_rank).performClick();
        assertTrue(ShadowToast.showedToast("还没人给他送礼物，送一个给他吧"));
        // A null result means no Intent for IntimateActivity came.
        assertEquals(null, Screen.nextOf(IntimateActivity.class, 0));

        ReportActivity.start(page, "10003");
        ReportActivity report = Screen.next(ReportActivity.class, 15000);
        ((TextView) report.findViewById(R.id.content)).setText("  ");
        report.findViewById(R.id.submit).performClick();
        // 200 ms of looper time lets the toast be posted before it is checked.
        AppRunner.run(200);
        assertTrue(ShadowToast.showedToast("请先填写投诉内容"));
        assertFalse(report.isFinishing());
    }
}
