/*
 * Drives one front-camera recording session. setSurfaceView hooks the surface lifecycle, so the
 * camera opens with the surface and closes with it. record builds and starts a MediaRecorder on
 * that camera, or on the mic alone, and the stop methods end it and may delete the file. The
 * Camera and MediaRecorder are shared fields: the recorder borrows the camera by unlocking it, and
 * releaseRecorder locks it back so the preview keeps running. The type, directory and name must be
 * set before record, and for video the surface must already exist.
 */
package net.lornefen.qingse.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

/**
 * 视频录制: shows the front camera on a SurfaceView and records it with sound to
 * targetDir/targetName. Recorder type 1 records video with audio; any other type records audio
 * only.
 */
public class MediaUtil {

    private Activity activity;
    private int recorderType;
    private File targetDir;
    private String targetName;
    private File targetFile;
    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private boolean isRecording;

    public MediaUtil(Activity activity) {
        this.activity = activity;
    }

    public void setRecorderType(int recorderType) {
        this.recorderType = recorderType;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetFilePath() {
        // Before any record call targetFile is null, so the path is built from the current
        // directory and name; a null targetDir gives just the name.
        return targetFile != null ? targetFile.getPath() : new File(targetDir, targetName).getPath();
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is about to lose its surface, so a running recording is ended and its
                // file discarded before the camera is released.
                if (isRecording) {
                    stopRecordUnSave();
                }
                releaseCamera();
            }
        });
    }

    private void startPreview(SurfaceHolder holder) {
        // Audio-only sessions never open the camera, so camera stays null and record takes the
        // audio branch.
        if (recorderType != 1) {
            return;
        }
        try {
            int cameraId = findFrontCamera();
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(getDisplayOrientation(cameraId));
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.e("打开相机失败:" + e.getMessage());
            // Clears a half-opened camera, so record falls back to audio only.
            releaseCamera();
        }
    }

    private int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // If no front camera is found, the first camera is used.
        return 0;
    }

    /**
     * Turns the preview upright for the activity's current screen rotation.
     */
    private int getDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is reversed; for example, sensor orientation
            // 270 at rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: for example, orientation 90 at rotation 1 (90 degrees) gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    public void record() {
        if (isRecording) {
            return;
        }
        if (targetDir != null && !targetDir.exists()) {
            targetDir.mkdirs();
        }
        targetFile = new File(targetDir, targetName);
        mediaRecorder = new MediaRecorder();
        try {
            if (recorderType == 1 && camera != null) {
                // The camera must be unlocked before the recorder can take it; releaseRecorder
                // locks it again.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // The sources must be set before setProfile, which sets the output format, the
                // encoders and the 480p size in one call.
                mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
                mediaRecorder.setOrientationHint(270);
                mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            } else {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOutputFile(targetFile.getPath());
            // prepare must follow all the settings; any failure from here on releases the recorder
            // and leaves isRecording false.
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            LogUtil.e("录制失败:" + e.getMessage());
            releaseRecorder();
        }
    }

    /**
     * 停止录制并保存文件
     */
    public void stopRecordSave() {
        stopRecorder();
    }

    /**
     * 停止录制，不保存文件
     */
    public void stopRecordUnSave() {
        stopRecorder();
        // Deletes the file written at targetFile, whether partial or complete.
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
    }

    private void stopRecorder() {
        // The recorder is stopped only if it actually started, but it is released either way.
        if (mediaRecorder != null && isRecording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet; the file is then unusable anyway.
                LogUtil.e("停止录制失败:" + e.getMessage());
            }
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        // Cleared first, so a failed or stopped session can be recorded again.
        isRecording = false;
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from the recorder; an exception from lock is ignored so
                // the release always finishes.
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that a later record finds no camera and uses the audio path.
            camera = null;
        }
    }

    /**
     * 视频缩略图; null if the file cannot be read.
     */
    public Bitmap getVideoThumb(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
