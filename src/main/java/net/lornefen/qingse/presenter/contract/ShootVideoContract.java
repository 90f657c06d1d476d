/*
 * Pairs a video-shooting View with a Presenter that checks permissions and uploads a recording.
 * The View gets a no-argument start signal and a string on a successful upload.
 */
package net.lornefen.qingse.presenter.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ShootVideoContract {

    interface View extends BaseView {
        void startRecord();
        void updateSuccess(String data);
    }

    interface Presenter extends BasePresenter<View> {
        void checkPermission(RxPermissions rxPermissions);
        /**
         * The caller builds the OkHttp form fields as a RequestBody map and the file as one
         * MultipartBody.Part, and passes them in together with the path.
         */
        void uploadVideo(String path, Map<String, RequestBody> map, MultipartBody.Part body);
    }
}
