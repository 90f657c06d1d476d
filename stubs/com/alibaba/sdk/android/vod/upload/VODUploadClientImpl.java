// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload): only what the app calls.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads nothing: start() goes through the queued files at once. Each file gets onUploadStarted
 * (where the caller sets its auth and address), then onUploadProgress and onUploadSucceed, or
 * onUploadFailed when the file is missing or no auth was set.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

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
                callback.onUploadProgress(info, file.length(), file.length());
                info.setStatus(UploadFileInfo.STATUS_SUCCESS);
                callback.onUploadSucceed(info);
            }
        }
    }
}
