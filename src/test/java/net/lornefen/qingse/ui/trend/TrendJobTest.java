/*
 * Robolectric tests of the 印记 feed: liking, deleting, gifting, publishing photos and a video,
 * preview and playback, plus the rules for guests, gifts and empty posts. Private helpers act as a
 * user does. tab selects a child fragment's page, refresh reloads its list and settle waits for
 * it, row scrolls until a row's content matches, and next skips started Intents until one of a
 * class. Publishing runs publishScreen, then a picker or recorder whose result is fed back with
 * receiveResult, then submit. Gallery answers MediaStore queries with the photo files addPhotos
 * writes.
 */
package net.lornefen.qingse.ui.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.recyclerview.adapter.ItemTouchHelperAdapter;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.trend.activity.AwardTrendActivity;
import net.lornefen.qingse.ui.trend.activity.ImagePreviewActivity;
import net.lornefen.qingse.ui.trend.activity.PublishTrendActivity;
import net.lornefen.qingse.ui.trend.activity.TrendVideoActivity;
import net.lornefen.qingse.ui.trend.fragment.child.AllTrendFragment;
import net.lornefen.qingse.ui.trend.fragment.child.MineTrendFragment;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** J38–J42: the 印记 feed, gifts to a trend, publishing photos and a video, preview and play. */
@RunWith(RobolectricTestRunner.class)
public class TrendJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void grant() {
        // Granted before each test, so the camera, recorder, gallery and location checks find
        // these allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ---- as a user does it ----

    /** Taps 印记 on MainActivity, then one of its three tabs, and returns that tab's view. */
    private static View tab(Activity main, Class<? extends Fragment> type) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0)).getChildAt(MainActivity.TREND).performClick();
        // Gives the tab's fragments 1000 ms to attach before they are searched.
        AppRunner.run(1000);
        // Searches one level of child fragments under each top fragment; the matching view's tag
        // holds its page index, which is selected in its ViewPager before the view is returned.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c.getClass() == type) {
                    ((ViewPager) c.getView().getParent()).setCurrentItem((Integer) c.getView().getTag());
                    return c.getView();
                }
        throw new AssertionError("no tab " + type);
    }

    /** Pulls the tab's list down to reload it and returns the list. */
    private static RecyclerView refresh(View tab) {
        SmartRefreshLayout layout = tab.findViewById(R.id.refresh_layout);
        // Settling first waits out any load already under way, so the wait after autoRefresh
        // covers the reload asked for here.
        settle(layout);
        layout.autoRefresh();
        settle(layout);
        return tab.findViewById(R.id.recycler_view);
    }

    /** Lets the screen draw its next frames (layout and posted work). */
    private static void frames() {
        // Advances the main looper's clock by 100 ms and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits (up to 5 s) until the list has its answer. */
    private static void settle(SmartRefreshLayout layout) {
        // Always at least three rounds, since a refresh may not have begun yet, then on while
        // refreshing or loading, and never more than 50 rounds.
        for (int i = 0; i < 50 && (i < 3 || layout.isRefreshing() || layout.isLoading()); i++) {
            AppRunner.run(100);
            frames();
        }
    }

    /** Scrolls the list to the row whose text is the given one and returns it, or null. */
    private static View row(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Each position is scrolled to and drawn before its holder is read, since an unbound
            // position has no holder; the first row whose content matches is returned.
            list.scrollToPosition(p);
            frames();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            if (h != null && text.equals(text(h.itemView, R.id.content))) return h.itemView;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next Activity the app starts of the given type (skipping others), or fails. */
    private static Intent next(Class<?> type) {
        // Intents of other classes, and ones without a component, are consumed and dropped; a null
        // from nextIntent ends the search with a failure.
        for (Intent i; (i = AppRunner.nextIntent(5000)) != null; )
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Taps 发布 on the 印记 tab and picks 发布图片 (0) or 发布视频 (1). */
    private static PublishTrendActivity publishScreen(Activity main, int which) {
        main.findViewById(R.id.iv_trend_publish).performClick();
        AppRunner.run(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        return AppRunner.start(next(PublishTrendActivity.class));
    }

    /** Types the text, taps 发布 and waits for the screen to close. */
    private static void submit(PublishTrendActivity publish, String text) {
        ((TextView) publish.findViewById(R.id.et_publish_trend_content)).setText(text);
        publish.findViewById(R.id.tv_publish_trend_submit).performClick();
        // Waits at most 50 rounds of 100 ms; the screen may stay open, as when the text is
        // refused, and callers check the outcome.
        for (int i = 0; i < 50 && !publish.isFinishing(); i++) AppRunner.run(100);
    }

    /** The phone's photo gallery, which the picker reads through MediaStore: the photos put on the device. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test's addPhotos and the provider instance Robolectric creates share one
         * list.
         */
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows carry only the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.size(); i++) {
                // IDs are the 1-based list position: a URI ending in 2 returns only the second
                // file, and a URI not ending in digits returns every photo.
                if (uri.getLastPathSegment().matches("\\d+") && Long.parseLong(uri.getLastPathSegment()) != i + 1) continue;
                Object[] row = new Object[projection.length];
                // _ID gets the ID, MIME_TYPE image/jpeg, SIZE the file length, and any other
                // column the file path.
                for (int j = 0; j < projection.length; j++)
                    row[j] = projection[j].equals(MediaStore.MediaColumns._ID) ? (Object) (i + 1L)
                            : projection[j].equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/jpeg"
                            : projection[j].equals(MediaStore.MediaColumns.SIZE) ? (Object) photos.get(i).length() : photos.get(i).getPath();
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the add cell, which opens the Matisse picker, and picks the gallery's two photos. */
    private static void addPhotos(PublishTrendActivity publish) throws Exception {
        // Cleared first, because the static list outlives each test.
        Gallery.photos.clear();
        for (int i = 0; i < 2; i++) {
            File photo = new File(publish.getCacheDir(), "photo" + i + ".jpg");
            // Writes real JPEG files of 40×30 and 41×30 pixels into the cache directory.
            ImageIO.write(new java.awt.image.BufferedImage(40 + i, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
            Gallery.photos.add(photo);
        }
        // Registers Gallery under the MediaStore authority, so the picker's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        RecyclerView grid = publish.findViewById(R.id.rv_publish_trend_images);
        // The grid's last cell is the add cell.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent pick = next(com.zhihu.matisse.ui.MatisseActivity.class);
        Activity matisse = AppRunner.start(pick);
        // Found by position in the picker's layout: the second child of its content root's first
        // child.
        GridView photos = (GridView) ((ViewGroup) ((ViewGroup) matisse.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(2, photos.getAdapter().getCount());
        // Clicks at positions 0 and 1 select both photos; the confirm button is then found among
        // touchable views by a label starting with 确定.
        photos.performItemClick(null, 0, 1);
        photos.performItemClick(null, 1, 2);
        for (View v : matisse.getWindow().getDecorView().getTouchables())
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("确定")) v.performClick();
        // The picker's result code and data go back to the publish screen paired with the Intent
        // that started the picker.
        shadowOf(publish).receiveResult(pick, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());
        AppRunner.run(300);
    }

    /** Publishes a video recorded with the recorder the screen opens; returns its text. */
    private static String publishVideo(Activity main) {
        PublishTrendActivity publish = publishScreen(main, 1);
        // Choosing video starts the recorder at once; whatever result it set is passed back
        // unchanged.
        Intent record = next(com.aliyun.apsaravideo.recorder.AliyunVideoRecorder.class);
        Activity recorder = AppRunner.start(record);
        shadowOf(publish).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        // nanoTime makes the text unique, so row finds this post and not one left by an earlier
        // test.
        String text = "视频 " + System.nanoTime();
        submit(publish, text);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        return text;
    }

    /** Publishes two photos, the second dragged before the first; returns its text. */
    private static String publishPhotos(Activity main) throws Exception {
        PublishTrendActivity publish = publishScreen(main, 0);
        addPhotos(publish);
        RecyclerView grid = publish.findViewById(R.id.rv_publish_trend_images);
        // The holder is kept to prove the move: after onItemMove(1, 0) the same holder sits at
        // position 0.
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        ((ItemTouchHelperAdapter) grid.getAdapter()).onItemMove(1, 0); // what a drag of the second photo onto the first does
        AppRunner.run(100);
        assertEquals(0, second.getAdapterPosition());
        String text = "照片 " + System.nanoTime();
        submit(publish, text);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        return text;
    }

    // ---- one test a job ----

    @Test
    public void j38FeedLikeAndDeleteMine() {
        Activity main = AppRunner.logIn("13800000006", "123456");
        RecyclerView all = refresh(tab(main, AllTrendFragment.class));
        String seed = "晚上八点不见不散";
        // The seeded post is not this user's, so its delete button is hidden.
        int likes = Integer.parseInt(text(row(all, seed), R.id.like));
        assertEquals(View.GONE, row(all, seed).findViewById(R.id.delete).getVisibility());
        row(all, seed).findViewById(R.id.like).performClick();
        AppRunner.run(1000);
        int liked = Integer.parseInt(text(row(all, seed), R.id.like));
        // Only the size of the change is checked, since one tap may like or unlike; the second tap
        // must restore the first count.
        assertEquals(1, Math.abs(liked - likes));
        // A fresh reload shows the same count, so the change came from the server and not only the
        // screen.
        assertEquals(liked, Integer.parseInt(text(row(refresh(tab(main, AllTrendFragment.class)), seed), R.id.like)));
        row(all, seed).findViewById(R.id.like).performClick();
        AppRunner.run(1000);
        assertEquals(likes, Integer.parseInt(text(row(all, seed), R.id.like)));

        String text = "印记 " + System.nanoTime();
        submit(publishScreen(main, 0), text);
        View mineTab = tab(main, MineTrendFragment.class);
        View mine = row(refresh(mineTab), text);
        // The user's own post shows its delete button.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete).getVisibility());
        mine.findViewById(R.id.delete).performClick();
        AppRunner.run(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted post is gone from the current list at once and stays gone after a reload.
        assertNull(row(mineTab.findViewById(R.id.recycler_view), text));
        assertNull(row(refresh(mineTab), text));
    }

    @Test
    public void j39GiftTrendMovesBeans() {
        Activity main = AppRunner.logIn("13800000005", "123456");
        RecyclerView all = refresh(tab(main, AllTrendFragment.class));
        View row = row(all, "今天天气真好，出来走走");
        int gifts = Integer.parseInt(text(row, R.id.gift));
        assertNotNull(((TextView) row.findViewById(R.id.gift)).getCompoundDrawablesRelative()[0]); // the count is marked as gifts
        row.findViewById(R.id.gift).performClick();
        Intent open = next(AwardTrendActivity.class);
        AwardTrendActivity award = AppRunner.start(open);
        AppRunner.run(1500);
        TextView balance = award.findViewById(R.id.tv_trend_award_overage);
        // The balance before the gift is kept to compare after the screen is reopened.
        double before = Double.parseDouble(balance.getText().toString());
        assertEquals("余额：", ((TextView) ((ViewGroup) balance.getParent()).getChildAt(0)).getText().toString());
        assertNotNull(award.findViewById(R.id.tv_trend_award).getBackground()); // 打赏 is laid out as a button
        RecyclerView giftList = award.findViewById(R.id.rv_award_gift);
        // each gift's name and price show whole in its cell
        for (int id : new int[]{R.id.tv_gift_name, R.id.tv_gift_price}) {
            View shown = giftList.getChildAt(0).findViewById(id);
            Rect seen = new Rect();
            // A visible rect whose height equals the view's height means the text is not clipped.
            assertTrue(shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight());
        }
        // The first gift costs 2, so the balance is expected to fall by exactly 2.
        assertEquals("2", text(giftList.getChildAt(0), R.id.tv_gift_price));
        giftList.getChildAt(0).performClick();
        award.findViewById(R.id.tv_trend_award).performClick();
        AppRunner.run(1000);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // the gift animation plays
        // After the animation the screen closes itself.
        assertTrue(award.isFinishing());
        assertEquals(gifts + 1, Integer.parseInt(text(row(refresh(tab(main, AllTrendFragment.class)), "今天天气真好，出来走走"), R.id.gift)));
        // Reopening with the same Intent reads a fresh balance from the server.
        AwardTrendActivity again = AppRunner.start(open);
        AppRunner.run(1500);
        assertEquals(before - 2, Double.parseDouble(((TextView) again.findViewById(R.id.tv_trend_award_overage)).getText().toString()), 0.001);
    }

    @Test
    public void j40PublishPhotosAppearsFirst() throws Exception {
        Activity main = AppRunner.logIn("13800000005", "123456");
        String text = publishPhotos(main);
        RecyclerView all = refresh(tab(main, AllTrendFragment.class));
        View row = row(all, text);
        // The new post is expected first in the list, at position 0.
        assertEquals(0, all.getChildAdapterPosition(row));
        // Draws first so the picture grid has its children before they are counted.
        frames();
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.pictures)).getChildCount());
    }

    @Test
    public void j41PublishVideoAppearsWithCover() {
        Activity main = AppRunner.logIn("13800000006", "123456");
        String text = publishVideo(main);
        View row = row(refresh(tab(main, AllTrendFragment.class)), text);
        frames();
        // A video post shows a single picture cell, its cover.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.pictures)).getChildCount());
    }

    @Test
    public void j42PreviewPhotosAndPlayVideo() throws Exception {
        Activity main = AppRunner.logIn("13800000005", "123456");
        String photos = publishPhotos(main);
        RecyclerView all = refresh(tab(main, AllTrendFragment.class));
        View row = row(all, photos);
        frames();
        ((ViewGroup) row.findViewById(R.id.pictures)).getChildAt(1).performClick();
        ImagePreviewActivity preview = AppRunner.start(next(ImagePreviewActivity.class));
        ViewPager pager = preview.findViewById(R.id.vp_images);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        String video = publishVideo(main);
        all = refresh(tab(main, AllTrendFragment.class));
        row = row(all, video);
        frames();
        ((ViewGroup) row.findViewById(R.id.pictures)).getChildAt(0).performClick();
        Intent play = next(TrendVideoActivity.class);
        // The play Intent carries a video URL ending in .mp4 and a cover ending in .jpg.
        assertTrue(play.getStringExtra("videoUrl").endsWith(".mp4"));
        assertTrue(play.getStringExtra("cover").endsWith(".jpg"));
        assertNotNull(AppRunner.start(play));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void guestIsSentToLogIn() {
        // MainActivity is started with no log-in, so tapping the trend tab must start
        // LoginActivity or next fails.
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0)).getChildAt(MainActivity.TREND).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void giftNeedsAChoiceAndEnoughBeans() {
        Activity main = AppRunner.logIn("13800000007", "123456");
        row(refresh(tab(main, AllTrendFragment.class)), "今天天气真好，出来走走").findViewById(R.id.gift).performClick();
        AwardTrendActivity award = AppRunner.start(next(AwardTrendActivity.class));
        AppRunner.run(1500);
        award.findViewById(R.id.tv_trend_award).performClick();
        assertEquals("请选择一个礼物发送", ShadowToast.getTextOfLatestToast());
        RecyclerView gifts = award.findViewById(R.id.rv_award_gift);
        // The last gift is picked; this account's balance is expected to fall short of it.
        gifts.getChildAt(gifts.getChildCount() - 1).performClick();
        // Lets the selection register before the tap.
        AppRunner.run(0);
        award.findViewById(R.id.tv_trend_award).performClick();
        AppRunner.run(1000);
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        // A refused gift leaves the screen open, and its recharge link must start
        // RechargeActivity.
        assertFalse(award.isFinishing());
        award.findViewById(R.id.tv_trend_award_recharge).performClick();
        next(RechargeActivity.class);
    }

    @Test
    public void emptyPostIsRefusedAndCancelledRecordingCloses() {
        Activity main = AppRunner.logIn("13800000006", "123456");
        // Shows the trend tab first, so its publish button is on screen.
        tab(main, AllTrendFragment.class);
        PublishTrendActivity publish = publishScreen(main, 0);
        assertEquals("显示位置", ((TextView) ((ViewGroup) publish.findViewById(R.id.sc_publish_trend_show).getParent()).getChildAt(0)).getText().toString());
        // Empty text is refused, so submit's wait runs to its limit and the screen stays open.
        submit(publish, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        PublishTrendActivity video = publishScreen(main, 1);
        // A cancelled recording with no data closes the publish screen.
        shadowOf(video).receiveResult(next(com.aliyun.apsaravideo.recorder.AliyunVideoRecorder.class), Activity.RESULT_CANCELED, null);
        assertTrue(video.isFinishing());
    }
}
