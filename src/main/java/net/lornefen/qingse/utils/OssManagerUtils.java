/*
 * Builds a multipart upload for one local file and hands the server's answer back through
 * OnUploadListener. The folder type is mapped to the server's upload type. The header carries the
 * stored user id and token plus the request's own timestamp, and the file is sent as the form part
 * "fileData". A single shared instance is kept and created lazily.
 */
package net.lornefen.qingse.utils;

import java.io.File;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.UploadRequest;
import net.lornefen.qingse.model.preferences.Preferences;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传: sends a local file to the app's server (upfile/upFile, the same call the other upload
 * screens use), in the folder of its ImageUploadType. The server returns the object key; onSuccess
 * gets it as the key and, under ImageUtil.imageFilePageName, as the remote path (callers cut that
 * folder off again before they save or show it). Callbacks run on the main thread. The
 * OSSInfoBean (temporary storage credentials) is not needed for this route.
 */
public class OssManagerUtils {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile OssManagerUtils instance;

    private OssManagerUtils() {
    }

    public static OssManagerUtils getInstance() {
        if (instance == null) {
            synchronized (OssManagerUtils.class) {
                if (instance == null) {
                    instance = new OssManagerUtils();
                }
            }
        }
        return instance;
    }

    public void upload(OSSInfoBean info, ImageUploadType type, String localPath, OnUploadListener listener) {
        // Index 0 is used for callers that upload a single file.
        upload(info, 0, type, localPath, listener);
    }

    /**
     * index is only passed back in the callbacks, so callers can tell several uploads apart.
     */
    public void upload(OSSInfoBean info, int index, ImageUploadType type, String localPath, OnUploadListener listener) {
        File file = new File(localPath);
        UploadRequest request = new UploadRequest(getUploadType(type));
        // The header's timestamp is taken from the request, so both parts of the call carry the
        // same time.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileData", file.getName(), fileBody);
        // The first lambda gets the unwrapped result, the object key; errors in the stream reach
        // the second lambda.
        App.getAppComponent().retrofitHelper().uploadFile(header.getSubscriber(), request.getPartBody(), part)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribe(url -> {
                    // No progress is reported during the transfer; onProgress fires once, at full
                    // size, just before onSuccess, for example (index, 5120, 5120) for a 5120-byte
                    // file.
                    listener.onProgress(index, file.length(), file.length());
                    listener.onSuccess(index, url, ImageUtil.imageFilePageName + url);
                }, throwable -> {
                    LogUtil.e("上传失败:" + throwable.getMessage());
                    // Only the index is passed back; the cause is only logged.
                    listener.onFailure(index);
                });
    }

    /**
     * The server's upload type (UploadRequest.TYPE_*) for each folder.
     */
    private static String getUploadType(ImageUploadType type) {
        // photo, and any type without its own case, goes to the album type.
        switch (type) {
            case header:
                return UploadRequest.TYPE_USER_AVATAR;
            case real:
                return UploadRequest.TYPE_REALNAME;
            case live:
                return UploadRequest.TYPE_COMPERE_AVATAR;
            case banner:
                return UploadRequest.TYPE_USER_BACKGROUND;
            case video:
                return UploadRequest.TYPE_COMPERE_VIDEO;
            case inform:
                return UploadRequest.TYPE_REPORT;
            case photo:
            default:
                return UploadRequest.TYPE_ALBUM;
        }
    }

    /**
     * All three methods get the index that was given to upload.
     */
    public interface OnUploadListener {

        void onProgress(int index, long currentSize, long totalSize);

        void onSuccess(int index, String objectKey, String url);

        void onFailure(int index);
    }
}
