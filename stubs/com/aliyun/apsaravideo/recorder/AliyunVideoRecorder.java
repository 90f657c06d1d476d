// Stand-in for the Aliyun short-video recorder screen (com.aliyun.apsaravideo.recorder): only what the app calls.
package com.aliyun.apsaravideo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.IOException;

/**
 * Recorder screen that records nothing: it creates an empty output file and returns at once
 * with RESULT_OK, result_type 4002 (a recording) and output_path set to that file. It must be
 * declared in the manifest.
 */
public class AliyunVideoRecorder extends Activity {
    public static final String EXTRA_PARAM = "snap_video_param";
    public static final String EXTRA_ALLOW_IMPORT = "allow_import";
    public static final int RESULT_TYPE_CROP = 4001;
    public static final int RESULT_TYPE_RECORD = 4002;

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param, boolean allowImport) {
        Intent intent = new Intent(activity, AliyunVideoRecorder.class)
                .putExtra(EXTRA_PARAM, param)
                .putExtra(EXTRA_ALLOW_IMPORT, allowImport);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The snap_video_param and allow_import extras are never read, so duration, camera and import
     * settings have no effect here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(null);
        if (dir == null) dir = getFilesDir();
        File output = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        try {
            output.createNewFile();
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("result_type", RESULT_TYPE_RECORD)
                .putExtra("output_path", output.getAbsolutePath()));
        finish();
    }
}
