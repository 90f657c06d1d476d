/*
 * Supports the video shooting screen with two separate steps: asking for the audio recording
 * permission before recording, and uploading a recorded file as a multipart request. The
 * permission answer decides which view callback runs. The upload's unwrapped result goes to
 * updateSuccess. Both subscriptions are registered with the base presenter through addSubscribe.
 */
package net.lornefen.qingse.presenter;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.ShootVideoContract;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShootVideoPresenter extends RxPresenter<ShootVideoContract.View> implements ShootVideoContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public ShootVideoPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void uploadVideo(String subscriber, Map<String, RequestBody> map, MultipartBody.Part filePart) {
        // The subscriber, form parts and file part are passed through unchanged; the unwrapped result
        // string goes to the view.
        addSubscribe(mRetrofitHelper.uploadFile(subscriber, map, filePart)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        mView.updateSuccess(result);
                    }
                }));
    }

    @Override
    public void checkPermission(RxPermissions rxPermissions) {
        // Only RECORD_AUDIO is requested here, and the RxPermissions instance comes from the
        // caller.
        addSubscribe(rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        mView.startRecord();
                    } else {
                        // A denial sends a message to showError instead of starting the recording.
                        mView.showError("麦克风权限被拒绝，不能拍摄视频");
                    }
                }));
    }
}
