/*
 * Checks the version check and cache clearing on the settings screen, reached from the 我的 tab
 * through a helper of ShareFeedbackWebJobTest. A newer version on the server marks the update row
 * and shows a "version" dialog. Both the dialog's button and the update row, after a confirmation,
 * must queue a download with DownloadManager, which is counted through Robolectric's shadow. The
 * cache test puts a file in the cache dir, then expects the size shown to drop to "0B" and the
 * file to go.
 */
package net.lornefen.qingse.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.system.ShareFeedbackWebJobTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** J60 version check and J62 clear cache, in Settings from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class VersionCacheJobTest {
    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test in the class.
        AppRunner.startServer();
    }

    /** Lets ButterKnife's click debounce re-enable before the looper is reset for the next test. */
    @After
    public void settle() {
        AppRunner.run(0);
    }

    private static ShadowDownloadManager downloads() {
        // The shadow records each enqueued request, so downloads are counted without a network.
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void aNewerVersionIsOfferedAndBothTheDialogAndTheUpdateRowDownloadIt() {
        FragmentActivity settings = ShareFeedbackWebJobTest.fromMine("13800000006", R.id.tv_personal_setting);
        // The update row shows "new" once the server's version is known to be newer.
        assertTrue(ShareFeedbackWebJobTest.until(() -> ((TextView) settings.findViewById(R.id.tv_setting_new)).getText().toString().equals("new")));
        assertTrue(ShareFeedbackWebJobTest.until(() -> settings.getSupportFragmentManager().findFragmentByTag("version") != null));
        DialogFragment offer = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("version");
        RecyclerView changes = offer.getDialog().findViewById(R.id.rv_update);
        // The server offers two change notes, one row each.
        assertEquals(2, changes.getAdapter().getItemCount());

        offer.getDialog().findViewById(R.id.tv_update_now).performClick();
        // Tapping the dialog's button queues exactly one download.
        assertTrue(ShareFeedbackWebJobTest.until(() -> downloads().getRequestCount() == 1));
        DownloadManager.Request request = null;
        // Request ids are scanned from 0 to 2, taking the first that is present, since the app's
        // own id is not seen here.
        for (long id = 0; request == null && id < 3; id++) {
            request = downloads().getRequest(id);
        }
        // The download URL is the test server's base plus "web/app".
        assertEquals(System.getProperty("qingse.server") + "web/app", shadowOf(request).getUri().toString());

        settings.findViewById(R.id.ll_setting_update).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming the row's dialog queues a second download.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ShareFeedbackWebJobTest.until(() -> downloads().getRequestCount() == 2));
    }

    @Test
    public void theCacheSizeIsShownAndClearingEmptiesIt() throws IOException {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 64 KiB of zeros ensure the cache size shown is not "0B".
            out.write(new byte[64 * 1024]);
        }
        Activity settings = ShareFeedbackWebJobTest.fromMine("13800000007", R.id.tv_personal_setting);
        TextView size = settings.findViewById(R.id.tv_setting_cache_size);
        assertNotEquals("0B", size.getText().toString());

        settings.findViewById(R.id.ll_setting_clean_cache).performClick();
        // Clearing runs at once on the tap: the toast, the size label and the file are checked
        // with no waiting.
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", size.getText().toString());
        assertFalse(junk.exists());
    }
}
