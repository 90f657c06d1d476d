// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload): only what the app calls.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * start() goes through the queued files. Each file gets onUploadStarted (where the caller sets its
 * auth and address), is PUT to the upload address with the auth as its Authorization header, then
 * gets onUploadProgress and onUploadSucceed on the main thread, or onUploadFailed when the file is
 * missing, no auth was set or the address refuses it.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    /**
     * The context is ignored.
     */
    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuthAndAddress(uploadAuth, uploadAddress);
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        if (callback == null) throw new IllegalStateException("init() was not called");
        for (UploadFileInfo info : new ArrayList<>(files)) {
            if (info.getStatus() != UploadFileInfo.STATUS_WAITING) continue;
            info.setStatus(UploadFileInfo.STATUS_UPLOADING);
            callback.onUploadStarted(info);
            File file = info.getFilePath() == null ? null : new File(info.getFilePath());
            if (file == null || !file.isFile()) {
                info.setStatus(UploadFileInfo.STATUS_FAILED);
                callback.onUploadFailed(info, "FileNotExist", "文件不存在");
            } else if (info.getUploadAuth() == null || info.getUploadAddress() == null) {
                info.setStatus(UploadFileInfo.STATUS_FAILED);
                callback.onUploadFailed(info, "InvalidUploadAuth", "上传凭证或地址为空");
            } else {
                new Thread(() -> put(info, file)).start();
            }
        }
    }

    private void put(UploadFileInfo info, File file) {
        int status;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(info.getUploadAddress()).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", info.getUploadAuth());
            try (OutputStream out = c.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            status = c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            // Any error goes straight to onUploadFailed; this stub never calls onUploadRetry,
            // onUploadRetryResume or onUploadTokenExpired, which the SDK uses for retries and
            // expired auth.
            status = -1;
        }
        int code = status;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 200) {
                // Progress comes only once, as the whole size after the upload ends, where the SDK
                // reports it repeatedly as the data goes up.
                callback.onUploadProgress(info, file.length(), file.length());
                info.setStatus(UploadFileInfo.STATUS_SUCCESS);
                callback.onUploadSucceed(info);
            } else {
                info.setStatus(UploadFileInfo.STATUS_FAILED);
                callback.onUploadFailed(info, "UploadFailed", "上传失败: " + code);
            }
        });
    }
}
