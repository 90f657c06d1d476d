/*
 * Drives the onboarding screen that a fresh registration opens, the way a user would, and checks
 * both the UI and what the server stored. Registration goes through Steps, and the server is read
 * back through Steps.me(). The avatar picker and the date wheels are simulated by pickAvatar and
 * drag. The main test also follows the page of type 5 that opens after saving, through to
 * MainActivity. A second test checks that a nickname of spaces is refused.
 */
package net.lornefen.qingse.ui.user;

import static net.lornefen.qingse.ui.user.Steps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.ui.user.activity.PerfectUserDataActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** J7: a new user completes the profile: avatar, nickname, birthday and sex. */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserDataJobTest {
    /**
     * The server is started once for the class, before any test registers a phone against it.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Taps the avatar; the picker (Matisse) answers with a photo of 800 x 800. */
    private static void pickAvatar(Activity perfect) throws IOException {
        // Permissions are granted up front, so the avatar tap goes straight to the picker whose
        // intent is awaited next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perfect.findViewById(R.id.iv_perfect_avatar).performClick();
        // Waits up to 5000 ms for the next Activity the app starts and returns its Intent.
        Intent pick = AppRunner.nextIntent(5000);
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(perfect.getCacheDir(), "avatar.jpg");
        // A real 800 x 800 JPEG (all black) is written to the cache dir, so the app gets a file it
        // can decode and upload.
        ImageIO.write(new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Delivers the picker's answer to the onboarding screen as if MatisseActivity had
        // returned, with the one path under Matisse's selection key.
        shadowOf(perfect).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(photo.getPath()))));
    }

    /** Drags a date wheel by some items (negative: towards the top). */
    private static void drag(View wheel, int items) {
        // Each item is taken as 40 dp, and the finger starts at y = 1000. For example, items = 3
        // at density 2 gives y = 1000 - 240 = 760, a move of 240 px up the screen.
        float y = 1000 - items * 40 * wheel.getResources().getDisplayMetrics().density;
        // The down, move and up events all share this down time and are a second apart, with x
        // fixed at 10.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void newUserSetsAvatarNicknameBirthdayAndSexAndAWomanGoesToThePageOfType5ThenMain() throws IOException {
        // The generic return is inferred as PerfectUserDataActivity, so the cast happens inside
        // Steps.register.
        PerfectUserDataActivity perfect = Steps.register(Steps.freshMobile(), "123456");
        pickAvatar(perfect);
        // The upload ends when the server holds a path under "upload/". Until then, the avatar is
        // not stored.
        await(() -> Steps.me().getAvatar().startsWith("upload/"));

        Steps.type(perfect, R.id.et_perfect_nickname, "小雨");
        // the year wheel starts at the current year, the year the profile gets if left alone
        drag(perfect.findViewById(R.id.loopView_year), 1995 - perfect.getYear());
        // Both drags reach past the wheel's first item, so month and day settle at 1, as the
        // "1995-1-1" check below expects.
        drag(perfect.findViewById(R.id.loopView_month), -20);
        drag(perfect.findViewById(R.id.loopView_day), -40);
        // cancelling the warning keeps the sex chosen so far (男), and shows it so
        perfect.findViewById(R.id.iv_perfect_woman).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper's pending tasks so the dialog's result is applied before the selection
        // is read.
        AppRunner.run(0);
        assertTrue(perfect.findViewById(R.id.iv_perfect_man).isSelected());
        assertFalse(perfect.findViewById(R.id.iv_perfect_woman).isSelected());
        // The second tap on woman is confirmed with the positive button, which switches the sex.
        perfect.findViewById(R.id.iv_perfect_woman).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(0);
        // the chosen sex shows in another colour than the other
        assertNotEquals(((GradientDrawable) perfect.findViewById(R.id.iv_perfect_man).getBackground().getCurrent()).getColor().getDefaultColor(),
                ((GradientDrawable) perfect.findViewById(R.id.iv_perfect_woman).getBackground().getCurrent()).getColor().getDefaultColor());
        // Submitting saves the profile and is expected to open the page of type 5.
        perfect.findViewById(R.id.tv_perfect_entry).performClick();

        Intent page = AppRunner.nextIntent(5000);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5", page.getStringExtra("type"));
        assertEquals("资料填写成功", ShadowToast.getTextOfLatestToast());
        UserDetailBean me = Steps.me();
        assertEquals("小雨", me.getNickname());
        // The birthday is stored without zero padding.
        assertEquals("1995-1-1", me.getBirthday());
        // Choosing woman is stored as sex "2".
        assertEquals("2", me.getSex());

        // Tapping every ImageButton in the toolbar hits its navigation button, which must open
        // MainActivity and finish the web page.
        WebActivity web = AppRunner.start(page);
        ViewGroup toolbar = web.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(MainActivity.class.getName(), AppRunner.nextIntent(1000).getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        // Each call registers a new number, so the account starts with no nickname.
        PerfectUserDataActivity perfect = Steps.register(Steps.freshMobile(), "123456");
        Steps.type(perfect, R.id.et_perfect_nickname, "  ");
        // A nickname of only spaces is refused, so the entry button only shows a toast.
        perfect.findViewById(R.id.tv_perfect_entry).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Half a second lets any delayed finish run, so the isFinishing check below would catch
        // it.
        AppRunner.run(500);
        assertFalse(perfect.isFinishing());
        // Nothing was saved, so the server still holds the empty nickname.
        assertEquals("", Steps.me().getNickname());
    }
}
