/*
 * Handles album uploads and saving the album list. A photo reaches storage in one of two ways. The
 * first is a multipart upload through RetrofitHelper. The second starts with getOSSInfoData, which
 * fetches storage info and hands it back to the view together with the File; uploadFile then takes
 * that same File and info and uploads through OssManagerUtils. Both upload ways report the
 * resulting URL through uploadSuccess. savePhotos sends the album string to the server.
 */
package net.lornefen.qingse.presenter;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.user.UpdateAlbumRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.AlbumContract;
import net.lornefen.qingse.utils.ImageUploadType;
import net.lornefen.qingse.utils.OssManagerUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AlbumPresenter extends RxPresenter<AlbumContract.View> implements AlbumContract.Presenter {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AlbumPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void uploadPhoto(String subscriber, Map<String, RequestBody> params, MultipartBody.Part avatar) {
        // The caller supplies the subscriber string directly, whereas the other methods here
        // derive it from a BaseHeader.
        addSubscribe(mRetrofitHelper.uploadFile(subscriber, params, avatar)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        mView.uploadSuccess(url);
                    }
                }));
    }

    @Override
    public void savePhotos(String photos) {
        UpdateAlbumRequest request = new UpdateAlbumRequest(photos);
        // The header is built from the stored id and token and the request's timestamp. The id and
        // token become "0" if they were never saved.
        BaseHeader header = new BaseHeader(
                Preferences.getUserId(),
                Preferences.getUserToken(),
                request.getTimestamp());

        // There is no handleHttpResult step, so updateSuccess receives the BaseBean as returned.
        addSubscribe(mRetrofitHelper.updateAlbum(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.updateSuccess(bean);
                    }

                }));
    }

    @Override
    public void uploadFile(File file, OSSInfoBean bean) {
        // Only success reaches the view; the progress and failure callbacks are empty, so a failed
        // upload produces no view callback.
        OssManagerUtils.getInstance().upload(bean, ImageUploadType.photo, file.getAbsolutePath(), new OssManagerUtils.OnUploadListener() {
            @Override
            public void onSuccess(int id, String objectName, String url) {
                mView.uploadSuccess(url);
            }

            @Override
            public void onProgress(int id, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void getOSSInfoData(File file) {
        // The request is created with no arguments and is used here only for its timestamp and
        // body.
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(
                Preferences.getUserId(),
                Preferences.getUserToken(),
                request.getTimestamp()
        );
        addSubscribe(mRetrofitHelper.fetchOSSInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<OSSInfoBean>() {
                    @Override
                    public void onNext(OSSInfoBean ossInfoBean) {
                        // The File passed in is handed back with the storage info, matching
                        // uploadFile's parameters.
                        mView.updateOSSInfo(file, ossInfoBean);
                    }
                }));
    }
}
