/*
 * Drives the host application through the UI, from the personal page to "审核中": agreeing, both ID
 * card photos, an avatar, a recorded intro video and the final submit. A second test walks the
 * same screens and checks that each step refuses to advance while its input is missing.
 * toStepThree and avatar carry the order the screen needs. The ID card photos must come before the
 * real-name submit, and the avatar and video must come before "next". The server is started once
 * for the class before any test runs.
 */
package net.lornefen.qingse.ui.user;

import static net.lornefen.qingse.ui.personal.PersonalJobTest.click;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.image;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.next;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.pick;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.text;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.toast;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.personal.PersonalJobTest;
import net.lornefen.qingse.ui.user.activity.CompereApplyActivity;
import net.lornefen.qingse.ui.user.activity.ShootVideoActivity;
import net.lornefen.qingse.utils.MediaUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** J47: applying to become a host, from 我的 to 审核中. */
@RunWith(RobolectricTestRunner.class)
public class CompereApplyJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Only VISIBLE counts, so a step panel that is INVISIBLE or GONE reads as not shown.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Agrees, sends both ID card photos and reaches step 3. */
    private static CompereApplyActivity toStepThree(View page) throws IOException {
        click(page, R.id.ll_personal_auth);
        // Each call opens a new apply screen from the personal page, so callers finish any earlier
        // one first.
        CompereApplyActivity apply = AppRunner.next(5000);
        click(apply, R.id.cb_apply_agree);
        click(apply, R.id.tv_apply_start);
        click(apply, R.id.iv_id_card_1);
        pick(apply, image("front.jpg"));
        click(apply, R.id.iv_id_card_2);
        pick(apply, image("back.jpg"));
        click(apply, R.id.tv_real_name_submit);
        // The switch to the third panel follows the real-name submit rather than the click itself,
        // so the helper polls instead of checking once.
        until(() -> shown(apply, R.id.view_apply_third));
        return apply;
    }

    private static void avatar(CompereApplyActivity apply) throws IOException {
        click(apply, R.id.iv_apply_add_avatar);
        pick(apply, image("face.jpg"));
        // The pick opens a dialog, and waiting until it is no longer showing keeps the next click
        // from landing while it is still up.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j47ApplyToBecomeHostThenMineShowsUnderReview() throws IOException {
        PersonalJobTest.grantMedia();
        View page = PersonalJobTest.mine("13800000006");
        // The phone has no application yet, so the status still invites verification.
        assertEquals("去认证", text(page, R.id.tv_personal_compere_status));
        click(page, R.id.ll_personal_auth);
        CompereApplyActivity first = AppRunner.next(5000);
        click(first, R.id.tv_apply_protocol);
        assertEquals("net.lornefen.qingse.ui.system.activity.WebActivity", next());
        // The screen used only for the protocol link is closed, so toStepThree can open a fresh
        // one.
        first.finish();

        CompereApplyActivity apply = toStepThree(page);
        android.widget.ProgressBar steps = apply.findViewById(R.id.progress);
        // Step 3 of 4 means three quarters of the bar: with a max of 100 the progress must be 75.
        assertEquals(3 * steps.getMax() / 4, steps.getProgress()); // step 3 of 4
        avatar(apply);
        // The intro video: ShootVideoActivity records ten seconds and uploads the clip.
        click(apply, R.id.iv_apply_add_video);
        Intent ask = AppRunner.nextIntent(5000);
        ShootVideoActivity shoot = AppRunner.start(ask);
        String code = text(shoot, R.id.tv_shoot_code);
        click(shoot, R.id.ib_shoot_start);
        // The recorder is read by reflection to learn the path the activity will use. A few bytes
        // are then written there, so a non-empty file exists when recording stops.
        MediaUtil recorder = ReflectionHelpers.getField(shoot, "mediaUtil");
        try (FileOutputStream out = new FileOutputStream(new File(recorder.getTargetFilePath()))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Moving the main looper 11 seconds ahead passes the ten-second recording, which lets the
        // activity stop and finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        until(shoot::isFinishing);
        Intent result = shadowOf(shoot).getResultIntent();
        // The code shown while shooting must come back in the result, tying the clip to that code.
        assertEquals(code, result.getStringExtra("code"));
        // Robolectric does not pass a result between these activities by itself, so it is handed
        // to the apply screen with the original request intent.
        shadowOf(apply).receiveResult(ask, shadowOf(shoot).getResultCode(), result);

        click(apply, R.id.tv_apply_next);
        assertEquals(true, shown(apply, R.id.view_apply_fourth));
        // Gives pending main-thread work 300 ms before the final submit.
        AppRunner.run(300);
        click(apply, R.id.tv_apply_submit);
        toast("提交成功，请等待审核");
        // Not in a guild: the guild page follows.
        assertEquals("net.lornefen.qingse.ui.system.activity.WebActivity", next());
        assertEquals(true, apply.isFinishing());

        // The personal page is opened again so the status is read afresh after the submit.
        page = PersonalJobTest.openMine((Activity) page.getContext());
        assertEquals("审核中", text(page, R.id.tv_personal_compere_status));
        click(page, R.id.ll_personal_auth);
        // Once under review, tapping the entry only shows this toast.
        toast("你的资料已经在审核中不能修改");
    }

    @Test
    public void eachStepRefusesWhatIsMissing() throws IOException {
        PersonalJobTest.grantMedia();
        // A different phone from the first test, so that test's pending application cannot block
        // these steps.
        View page = PersonalJobTest.mine("13800000005");
        click(page, R.id.ll_personal_auth);
        CompereApplyActivity apply = AppRunner.next(5000);
        click(apply, R.id.tv_apply_start);
        toast("请先阅读并同意主播协议");
        // Without the agreement, "start" leaves the first panel in place.
        assertEquals(true, shown(apply, R.id.view_apply_first));
        click(apply, R.id.cb_apply_agree);
        click(apply, R.id.tv_apply_start);
        click(apply, R.id.iv_id_card_1);
        pick(apply, image("front.jpg"));
        click(apply, R.id.tv_real_name_submit);
        // One photo is not enough, and the screen stays on step two.
        toast("请上传身份证正反面");
        assertEquals(true, shown(apply, R.id.view_apply_second));
        apply.finish();

        // A fresh apply screen, since the one above was finished on step two.
        apply = toStepThree(page);
        click(apply, R.id.tv_apply_next);
        toast("请上传头像");
        avatar(apply);
        click(apply, R.id.tv_apply_next);
        toast("请上传视频");
        // With the avatar but no video, "next" still holds the third panel.
        assertEquals(true, shown(apply, R.id.view_apply_third));
    }
}
