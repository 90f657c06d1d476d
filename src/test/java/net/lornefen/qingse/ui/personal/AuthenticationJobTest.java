/*
 * Drives the certification form and the background picker by starting them directly from a
 * logged-in MainActivity. The form test fills each item in the order the form checks them and
 * submits after each step, expecting the toast for the first missing item. It then saves, reopens
 * the form and checks that the values and completion marks come back, and that the personal page
 * shows the review state. Child screens for ID cards, video and recording are launched from
 * captured Intents, and back returns their results. Most helpers come from PersonalJobTest and
 * RewardPriceJobTest.
 */
package net.lornefen.qingse.ui.personal;

import static net.lornefen.qingse.ui.personal.PersonalJobTest.choose;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.click;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.image;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.pick;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.text;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.toast;
import static net.lornefen.qingse.ui.personal.PersonalJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.personal.activity.AuthenticationDataActivity;
import net.lornefen.qingse.ui.personal.activity.BackgroundActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** J48: the certification form, and J49: the background picker. Nothing in the app opens either. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Hands the result of the child screen (started for ask) back to the screen that asked. */
    private static void back(Activity asker, Intent ask, Activity screen) {
        // Waits until the child finishes, passes its result code and Intent to the asker under the
        // original ask Intent, and runs once so the asker can handle it. Used for the card, video
        // and recorder screens.
        until(screen::isFinishing);
        shadowOf(asker).receiveResult(ask, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppRunner.run(0);
    }

    private static void submitRefused(Activity form, String message) {
        // A refusal is recognised only by its toast text, so each call must come just before the
        // item the form checks next.
        click(form, R.id.tv_authentication_submit);
        toast(message);
    }

    @Test
    public void j48CertificationFormReadsChecksAndSavesIdentity() throws IOException {
        // Media access is granted before any image or video is picked.
        PersonalJobTest.grantMedia();
        View page = PersonalJobTest.mine("13800000007");
        Activity main = (Activity) page.getContext();
        AuthenticationDataActivity form = AppRunner.start(new Intent(main, AuthenticationDataActivity.class));
        // The nickname filling in shows the profile has loaded before the read-only fields are
        // checked.
        until(() -> "小林".equals(text(form, R.id.et_authentication_nickname)));
        assertEquals("10007", text(form, R.id.tv_authentication_id));
        assertEquals("青涩号", RewardPriceJobTest.label(form, R.id.tv_authentication_id));
        assertEquals("男", text(form, R.id.tv_authentication_sex));
        assertEquals("1995-12-24", text(form, R.id.tv_authentication_birthday));
        assertEquals("摩羯座", text(form, R.id.tv_authentication_constellation));

        submitRefused(form, "请选择身高");
        click(form, R.id.ll_authentication_height);
        // choose(0, 55) picks index 55 on the first wheel, which the next assertion shows reads
        // 175CM. The later choose(0, 10) gives the 50KG checked after reopening.
        choose(0, 55);
        assertEquals("175CM", text(form, R.id.tv_authentication_height));
        submitRefused(form, "请选择体重");
        click(form, R.id.ll_authentication_weight);
        choose(0, 10);
        click(form, R.id.ll_authentication_area);
        choose(0, 1);
        ((TextView) form.findViewById(R.id.et_authentication_autograph)).setText("");
        submitRefused(form, "请填写签名");
        ((TextView) form.findViewById(R.id.et_authentication_autograph)).setText("认真聊天");
        submitRefused(form, "请选择标签");
        click(form, R.id.ll_authentication_label);
        // Labels at positions 0 and 2 are chosen, after which the label flow must be visible.
        PersonalJobTest.labels(form, 0, 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tfl_modify_label).getVisibility());

        submitRefused(form, "请上传相册");
        RecyclerView album = form.findViewById(R.id.album_recyclerView);
        // The album starts with one cell, which opens the picker. Picking two images brings it to
        // three items, while the reopened form lists only the two photos.
        until(() -> album.getChildCount() == 1);
        album.getChildAt(0).performClick();
        pick(form, image("p1.jpg"), image("p2.jpg"));
        assertEquals(3, album.getAdapter().getItemCount());

        submitRefused(form, "请上传身份证正反面");
        click(form, R.id.ll_authentication_id_card);
        // The card screen is started from the Intent the form sent, so back can return its result
        // under that same Intent.
        Intent ask = AppRunner.nextIntent(5000);
        Activity card = AppRunner.start(ask);
        click(card, R.id.iv_id_authentication_card_1);
        pick(card, image("c1.jpg"));
        click(card, R.id.iv_id_authentication_card_2);
        pick(card, image("c2.jpg"));
        // Two card photos are not enough; the hand-held third photo is required before this screen
        // accepts.
        click(card, R.id.tv_real_authentication_submit);
        toast("请选择手持身份证正面照片");
        click(card, R.id.iv_id_authentication_card_3);
        pick(card, image("c3.jpg"));
        click(card, R.id.tv_real_authentication_submit);
        back(form, ask, card);

        submitRefused(form, "请上传视频");
        click(form, R.id.ll_authentication_video);
        ask = AppRunner.nextIntent(5000);
        Activity video = AppRunner.start(ask);
        // Submitting before recording is refused with a toast.
        click(video, R.id.tv_authentication_video_submit);
        toast("请录制完成视频，再保存");
        click(video, R.id.iv_authentication_add_video);
        Intent record = AppRunner.nextIntent(5000);
        Activity recorder = AppRunner.start(record);
        // The camera's clip has a first frame, as a real recording would.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(shadowOf(recorder).getResultIntent().getStringExtra("output_path")),
                -1, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        // The recorder's result goes to the video screen, whose submit then finishes it, and its
        // result goes back to the form.
        back(video, record, recorder);
        click(video, R.id.tv_authentication_video_submit);
        back(form, ask, video);

        click(form, R.id.tv_authentication_submit);
        // With every item supplied, the submit finishes the form.
        until(form::isFinishing);

        AuthenticationDataActivity again = AppRunner.start(new Intent(main, AuthenticationDataActivity.class));
        until(() -> "认真聊天".equals(text(again, R.id.et_authentication_autograph)));
        assertEquals("175CM", text(again, R.id.tv_authentication_height));
        assertEquals("50KG", text(again, R.id.tv_authentication_weight));
        // All five completion marks must be visible on the reopened form.
        for (int id : new int[]{R.id.height_complete, R.id.photo_complete, R.id.id_card_complete, R.id.video_complete, R.id.label_complete})
            assertEquals(View.VISIBLE, again.findViewById(id).getVisibility());
        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.album_recyclerView)).getAdapter();
        assertEquals(2, photos.getItemCount());
        // Shown from where the upload put them.
        assertTrue(String.valueOf(photos.getItem(0)), String.valueOf(photos.getItem(0)).contains("/images/upload/"));
        page = PersonalJobTest.openMine(main);
        // The personal page, opened again after saving, shows the review status.
        assertEquals("审核中", text(page, R.id.tv_personal_compere_status));
    }

    @Test
    public void j49BackgroundListsServerImagesAndReturnsTheChosenOne() {
        // This class has no per-test pause, so the test waits 1.1 s, just over the one-second
        // resend gap.
        AppRunner.run(1100);
        Activity main = AppRunner.logIn("13800000005", "123456");
        // The background screen is opened only after the bgUrls preference holds something; its
        // grid must then show 3 images.
        until(() -> !android.text.TextUtils.isEmpty(net.lornefen.qingse.model.preferences.Preferences.getString("bgUrls")));
        BackgroundActivity backgrounds = AppRunner.start(new Intent(main, BackgroundActivity.class));
        RecyclerView grid = backgrounds.findViewById(R.id.rv_backgrounds);
        until(() -> grid.getChildCount() == 3);
        // Tapping the second image finishes the screen at once with RESULT_OK, and that image's
        // url, bg/2.jpg, is in the result.
        grid.getChildAt(1).performClick();
        assertTrue(backgrounds.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(backgrounds).getResultCode());
        assertEquals("bg/2.jpg", shadowOf(backgrounds).getResultIntent().getStringExtra("url"));
    }
}
