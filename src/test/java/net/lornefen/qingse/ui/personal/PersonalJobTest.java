/*
 * Covers the personal page: the 我的 page's data and entries, the do-not-disturb switch across a
 * restart, the profile editor and the photo album. The public static helpers are reused by other
 * personal-centre tests. They log in and open 我的, find views under an Activity or a page, wait on
 * a condition or a toast, answer the picker and label screens the app opens, and turn dialog
 * wheels. Several steps wait past a one-second window first, because the app drops the same form
 * when it is sent again within a second. Each helper that opens a screen expects the click that
 * starts it to have just happened.
 */
package net.lornefen.qingse.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;

import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.Screen;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.personal.activity.AlbumActivity;
import net.lornefen.qingse.ui.personal.activity.LabelActivity;
import net.lornefen.qingse.ui.personal.activity.ModifyInfoActivity;
import net.lornefen.qingse.ui.personal.fragment.PersonalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** J43–J46: 我的, do-not-disturb, editing the profile and the album. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    // ---- helpers shared with the other personal-centre tests ----

    /** Logs in (a second on, see openMine) and taps 我的; returns the page once its data has arrived. */
    public static View mine(String mobile) {
        // Waits out the one-second window before logging in, so the login form is not dropped as a
        // repeat of a form sent just before.
        AppRunner.run(1100);
        return openMine(AppRunner.logIn(mobile, "123456"));
    }

    /**
     * Taps 我的 on a MainActivity and waits for member/homePage. It first waits a second, as a
     * person would: the app cancels the same form sent twice within a second.
     */
    public static View openMine(Activity main) {
        AppRunner.run(1100);
        // The tab views are children of tab_main's first child, so tab indexes such as INDEX and
        // MINE are counted inside that inner group.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0);
        // INDEX is tapped before MINE, so the tap on MINE is always a change of tab and not a tap
        // on the tab already shown.
        tabs.getChildAt(MainActivity.INDEX).performClick();
        tabs.getChildAt(MainActivity.MINE).performClick();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                View page = f.getView();
                TextView id = page.findViewById(R.id.tv_personal_id);
                // The id is blanked before the wait. Text that appears afterwards can only come
                // from a fresh answer, not from what an earlier visit left on the page.
                id.setText("");
                until(() -> text(page, R.id.tv_personal_id).length() > 0);
                // Forgets the Activities started so far, so a later next() or nextIntent only sees
                // what this page's own taps start.
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                return page;
            }
        }
        // Reached only when none of the attached fragments is a PersonalFragment.
        throw new AssertionError("我的 not shown");
    }

    /** A view of an Activity or of a page. */
    public static <T extends View> T find(Object root, int id) {
        // Activity and View both have findViewById but share no type holding it, so the root is
        // tested and cast. Any root that is not an Activity is cast to View.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    public static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    public static void until(BooleanSupplier done) {
        // Screen.until polls for up to 8000 ms. On failure the message carries the latest toast,
        // which is null if none was shown.
        if (!Screen.until(done, 8000)) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static void click(Object root, int id) {
        find(root, id).performClick();
        // run(0) gives the app a turn without moving time on, so the work the click queued is done
        // before the caller looks at the screen.
        AppRunner.run(0);
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        // The expected text is the receiver of equals, so a null latest toast just fails the check
        // and does not throw.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The class name of the next Activity the app starts. */
    public static String next() {
        Intent intent = AppRunner.nextIntent(5000);
        // Returns null when nextIntent gives no Intent within 5000 ms.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A small image file, as the camera or gallery would give. */
    public static File image(String name) throws IOException {
        // The file goes in the app's cache directory. Calling this again with the same name
        // overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few fixed bytes are written: the tests only hand the path back to the app and
            // never read the image themselves.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        return file;
    }

    /** The picker the app opened answers with these files, after the second a person takes to pick. */
    public static void pick(Activity screen, File... files) {
        AppRunner.run(1100);
        // The Intent the app sent to open the picker becomes the request: receiveResult answers
        // exactly that request.
        Intent ask = AppRunner.nextIntent(5000);
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        // The paths go back with RESULT_OK under Matisse.EXTRA_RESULT_SELECTION_PATH, in the order
        // the files were given.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        AppRunner.run(0);
    }

    public static void grantMedia() {
        // Granted up front, so the app's permission checks find camera, storage and audio already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Scrolls the latest picker's wheel to index (as a finger would), then taps 确定 if shown. */
    public static void choose(int wheel, int index) {
        // The latest dialog is taken to be the picker, so choose must directly follow the tap that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // 确定 is found by its text. If the dialog has no such button, nothing is clicked and the
        // turned wheel alone has to set the value.
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // wheel counts NumberPickers in depth-first view order, so 0 is the first one found under
        // the dialog's decor view.
        NumberPicker picker = pickers(dialog.getWindow().getDecorView(), new ArrayList<>()).get(wheel);
        // The private setValueInternal with true also calls the value-change listener, as a turn
        // by finger does. The public setValue does not call it.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, index),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        if (!found.isEmpty()) found.get(0).performClick();
        AppRunner.run(0);
    }

    /**
     * Walks the views depth first and adds each NumberPicker to out. Children of a NumberPicker
     * are not searched. out is returned so the caller can chain.
     */
    private static ArrayList<NumberPicker> pickers(View v, ArrayList<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Ticks labels on the LabelActivity the app opened from screen, saves, and hands the result back. */
    public static void labels(Activity screen, int... positions) {
        // Starts the very Activity the app asked for, from its Intent, so that Intent is still the
        // request the result is handed back against.
        Intent ask = AppRunner.nextIntent(5000);
        LabelActivity label = AppRunner.start(ask);
        RecyclerView list = label.findViewById(R.id.rv_labels);
        // Labels arrive from the server. The wait keeps the position lookups below from getting
        // null holders.
        until(() -> list.getChildCount() > 0);
        // positions are adapter positions. findViewHolderForAdapterPosition returns null for a row
        // that is not laid out, so only rows already on screen can be ticked.
        for (int p : positions) list.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.title).performClick();
        click(label, R.id.save);
        // The result code and Intent are read only after the label screen is finishing, once save
        // has set them.
        until(label::isFinishing);
        // The label screen's result is passed to screen by hand, with the result code and data the
        // label screen set.
        shadowOf(screen).receiveResult(ask, shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        AppRunner.run(0);
    }

    // ---- jobs ----

    @Test
    public void j43MineShowsProfileAndEachEntryOpensItsScreen() {
        View page = mine("13800000005");
        assertEquals("阿杰", text(page, R.id.tv_personal_name));
        assertEquals("青涩号:10005", text(page, R.id.tv_personal_id));
        assertEquals("程序员", text(page, R.id.tv_personal_introduction));
        // label reads the caption shown just before the value view.
        assertEquals("关注", RewardPriceJobTest.label((Activity) page.getContext(), R.id.tv_personal_exp));
        assertFalse(text(page, R.id.tv_personal_balance).isEmpty());
        assertFalse(text(page, R.id.tv_personal_fans).isEmpty());
        assertEquals("去认证", text(page, R.id.tv_personal_compere_status));
        assertEquals("充值", text(page, R.id.tv_personal_recharge));

        // LinkedHashMap keeps the order of the taps. A failure points at the first entry whose
        // screen was wrong.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.iv_edit_data, "personal.activity.ModifyInfoActivity");
        entries.put(R.id.ll_personal_fans, "relation.activity.FansActivity");
        // The fans box and the fans count both lead to the same list.
        entries.put(R.id.tv_personal_fans, "relation.activity.FansActivity");
        entries.put(R.id.ll_personal_wallet, "funds.activity.RecordsActivity");
        entries.put(R.id.tv_personal_recharge, "funds.activity.RechargeActivity");
        entries.put(R.id.tv_personal_album, "personal.activity.AlbumActivity");
        entries.put(R.id.ll_personal_auth, "user.activity.CompereApplyActivity");
        entries.put(R.id.tv_personal_share, "system.activity.NewShareActivity");
        entries.put(R.id.tv_personal_blacklist, "relation.activity.BlacklistActivity");
        entries.put(R.id.iv_personal_avatar, "user.activity.CommonUserDetailActivity");
        entries.put(R.id.tv_personal_setting, "user.activity.SettingActivity");
        entries.put(R.id.tv_personal_intimate, "personal.activity.IntimateActivity");
        entries.put(R.id.tv_personal_feedback, "im.activity.MessageActivity");
        for (Map.Entry<Integer, String> e : entries.entrySet()) {
            // Every click is matched by one next(), which takes that started Activity. The page
            // stays usable for the following entry.
            click(page, e.getKey());
            assertEquals("net.lornefen.qingse.ui." + e.getValue(), next());
        }
    }

    @Test
    public void j44DoNotDisturbIsStoredAndShownAfterRestart() {
        View page = mine("13800000005");
        SwitchCompat disturb = page.findViewById(R.id.switch_disturb);
        // The switch starts in whatever state earlier runs left. The test flips it from there and
        // expects the toast for the opposite state.
        boolean before = disturb.isChecked();
        disturb.performClick();
        toast(before ? "已关闭勿扰模式" : "已开启勿扰模式");

        // The flag is stored before launch() so the restart leads to the main screen, which
        // openMine then uses.
        Preferences.saveBoolean("hasLaunched", true);
        AppRunner.launch();
        page = openMine(AppRunner.next(5000));
        disturb = page.findViewById(R.id.switch_disturb);
        assertEquals(!before, disturb.isChecked());
        // The stored preference must agree with the switch after the restart.
        assertEquals(!before, Preferences.getBoolean("isDisturb"));
        // Flipping back leaves the switch as the test found it.
        disturb.performClick();
        toast(before ? "已开启勿扰模式" : "已关闭勿扰模式");
    }

    @Test
    public void j45EditProfileIsReadEditedAndSaved() {
        View page = mine("13800000006");
        click(page, R.id.iv_edit_data);
        ModifyInfoActivity edit = AppRunner.next(5000);
        // The form is filled from the server, so the wait ends only once the stored nickname
        // shows.
        until(() -> "大海".equals(text(edit, R.id.et_modify_nickname)));
        assertEquals("1990-07-15", text(edit, R.id.tv_modify_birthday));
        assertEquals("巨蟹座", text(edit, R.id.tv_modify_constellation));

        click(edit, R.id.iv_modify_introduction_start);
        ((TextView) edit.findViewById(R.id.et_modify_introduction)).setText("爱跑步");
        // The height field must have a width even while empty, or a person could not tap it.
        assertTrue(find(edit, R.id.tv_modify_height).getWidth() > 0); // a person can tap it while it is empty
        click(edit, R.id.tv_modify_height);
        // On the first wheel, index 55 gives 175CM. The weight wheel's index 30 is checked as 70KG
        // after reopening.
        choose(0, 55);
        assertEquals("175CM", text(edit, R.id.tv_modify_height));
        click(edit, R.id.tv_modify_weight);
        choose(0, 30);
        click(edit, R.id.tv_modify_birthday);
        // Index 95 on the first wheel gives a 1995 birthday, so only the year prefix is asserted.
        choose(0, 95);
        String birthday = text(edit, R.id.tv_modify_birthday);
        assertTrue(birthday, birthday.startsWith("1995-"));
        click(edit, R.id.tv_modify_location);
        // The area text joins its levels with "-", and that full text is kept for comparison after
        // reopening.
        choose(0, 1);
        String area = text(edit, R.id.tv_modify_location);
        assertTrue(area, area.contains("-"));
        click(edit, R.id.tfl_label_ly);
        // Ticks the first label and sends the result back to the editor. The number of tags shown
        // is kept to compare after reopening.
        labels(edit, 0);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tfl_modify_label).getVisibility());
        int tags = ((ViewGroup) edit.findViewById(R.id.tfl_modify_label)).getChildCount();
        assertTrue(tags > 0);

        click(edit, R.id.save_info);
        toast("保存成功");
        assertTrue(edit.isFinishing());

        // Reopens 我的 on the same main screen. openMine waits out the one-second window, so this
        // page load is not dropped as a repeat.
        page = openMine((Activity) page.getContext());
        assertEquals("爱跑步", text(page, R.id.tv_personal_introduction));
        click(page, R.id.iv_edit_data);
        ModifyInfoActivity again = AppRunner.next(5000);
        // Waits on the height, since the second editor also fills from the server. The other
        // fields are read after it.
        until(() -> "175CM".equals(text(again, R.id.tv_modify_height)));
        assertEquals("70KG", text(again, R.id.tv_modify_weight));
        assertEquals(birthday, text(again, R.id.tv_modify_birthday));
        assertEquals(area, text(again, R.id.tv_modify_location));
        assertEquals(tags, ((ViewGroup) again.findViewById(R.id.tfl_modify_label)).getChildCount());
    }

    @Test
    public void j46AlbumTakesUpToFourPhotosAndShowsThemOnReturn() throws IOException {
        grantMedia();
        View page = mine("13800000006");
        click(page, R.id.tv_personal_album);
        AlbumActivity album = AppRunner.next(5000);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        // A new account's album first shows the empty view and not the grid.
        assertEquals(View.VISIBLE, album.findViewById(R.id.album_empty).getVisibility());
        click(album, R.id.iv_album_empty_add);
        pick(album, image("a1.jpg"));
        // One photo gives two items: the photo and, at the end, the add tile.
        until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        for (int i = 2; i <= 4; i++) {
            int count = grid.getAdapter().getItemCount();
            // While there are fewer than four photos, the last item is the add tile, so clicking
            // it asks for one more photo.
            grid.findViewHolderForAdapterPosition(count - 1).itemView.performClick();
            pick(album, image("a" + i + ".jpg"));
            // Item counts before each pick are 2, 3 and 4. With count 4 there are three photos and
            // the tile, and adding the fourth leaves 4 items. Item count-1 (3) must then be view
            // type 0, a photo, not the tile.
            until(() -> grid.getAdapter().getItemCount() == (count == 4 ? 4 : count + 1) && grid.getAdapter().getItemViewType(count - 1) == 0);
        }
        // Four photos fill the album: the add tile is gone.
        assertEquals(4, grid.getAdapter().getItemCount());
        click(album, R.id.tv_album_save);
        toast("保存成功");
        // After saving, the modify button is shown.
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_album_modify).getVisibility());

        page = openMine((Activity) page.getContext());
        click(page, R.id.tv_personal_album);
        AlbumActivity again = AppRunner.next(5000);
        RecyclerView shown = again.findViewById(R.id.rv_album);
        assertEquals(View.VISIBLE, shown.getVisibility());
        int photos = 0;
        // Only view type 0 items, the photos, are counted, so an add tile would not change the
        // total.
        for (int i = 0; i < shown.getAdapter().getItemCount(); i++) if (shown.getAdapter().getItemViewType(i) == 0) photos++;
        assertEquals(4, photos);
        assertTrue(again.findViewById(R.id.tv_album_tip).isShown());
        assertEquals("最多上传4张照片", text(again, R.id.tv_album_tip));
    }

    // ---- rules ----

    @Test
    public void emptyNicknameIsRefusedAndUnsavedAlbumAsksBeforeLeaving() throws IOException {
        grantMedia();
        View page = mine("13800000005");
        click(page, R.id.iv_edit_data);
        ModifyInfoActivity edit = AppRunner.next(5000);
        until(() -> "阿杰".equals(text(edit, R.id.et_modify_nickname)));
        // The nickname field is disabled until its edit button is tapped.
        assertFalse(edit.findViewById(R.id.et_modify_nickname).isEnabled());
        click(edit, R.id.iv_modify_nick_start);
        assertTrue(edit.findViewById(R.id.et_modify_nickname).isEnabled());
        // Clearing the nickname leaves it empty. Save must refuse it with a toast and keep the
        // editor open.
        click(edit, R.id.iv_modify_nick_clear);
        click(edit, R.id.save_info);
        toast("请填写昵称");
        assertFalse(edit.isFinishing());

        // The 我的 page behind the editor is still reachable, so the album is opened from it
        // directly.
        click(page, R.id.tv_personal_album);
        AlbumActivity album = AppRunner.next(5000);
        // With nothing picked, back closes the album at once.
        click(album, R.id.iv_album_back);
        assertTrue(album.isFinishing());
        click(page, R.id.tv_personal_album);
        album = AppRunner.next(5000);
        click(album, R.id.iv_album_empty_add);
        pick(album, image("b1.jpg"));
        AlbumActivity shown = album;
        // The save button appears once there is an unsaved photo. Back is tried only after that.
        until(() -> shown.findViewById(R.id.tv_album_save).getVisibility() == View.VISIBLE);
        click(album, R.id.iv_album_back);
        // With an unsaved photo, back keeps the screen open and shows a confirm dialog instead.
        assertFalse(album.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
