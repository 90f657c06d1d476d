/*
 * Backs the authentication data screen. It loads the user's authentication info, fetches
 * object-storage credentials as an OSSInfoBean, uploads photos, ID-card images and videos through
 * OssManagerUtils with those credentials, and sends updated identity info. Each upload method
 * takes an OSSInfoBean argument, so getOSSInfoData has to deliver one to the view before an upload
 * can be started. Network calls go through RetrofitHelper and RxUtil and are registered with
 * addSubscribe.
 */
package net.lornefen.qingse.presenter;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.member.AuthenticationInfoBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.AuthenticationDataContract;
import net.lornefen.qingse.utils.ImageUploadType;
import net.lornefen.qingse.utils.OssManagerUtils;

public class AuthenticationDataPresenter extends RxPresenter<AuthenticationDataContract.View>
        implements AuthenticationDataContract.Presenter {

    /**
     * Used by the three network methods; the upload methods bypass it and call OssManagerUtils
     * directly.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AuthenticationDataPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void fetchUserInfo() {
        // The header is built from the stored user id and token plus this request's timestamp, so
        // the request must exist first.
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());

        // handleHttpResult typed to AuthenticationInfoBean lets onNext take that bean directly and
        // pass it to showUserInfo.
        addSubscribe(mRetrofitHelper
                .getAuthenticationInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<AuthenticationInfoBean>handleHttpResult())
                .subscribeWith(new CommonSubscriber<AuthenticationInfoBean>() {
                    @Override
                    public void onNext(AuthenticationInfoBean bean) {
                        mView.showUserInfo(bean);
                    }
                })
                );
    }

    @Override
    public void getOSSInfoData() {
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());

        // Signed the same way as fetchUserInfo, with a fresh request and its own timestamp.
        addSubscribe(mRetrofitHelper
                .fetchOSSInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OSSInfoBean>handleHttpResult())
                .subscribeWith(new CommonSubscriber<OSSInfoBean>() {
                    @Override
                    public void onNext(OSSInfoBean bean) {
                        // This callback is how the view obtains the OSSInfoBean that the upload
                        // methods below require.
                        mView.updateOSSInfo(bean);
                    }
                }));
    }

    @Override
    public void uploadImageFile(String path, OSSInfoBean bean) {
        // Uploads as ImageUploadType.photo; onSuccess forwards the listener's own path parameter,
        // which shadows the method argument, to uploadImageFinish.
        OssManagerUtils.getInstance().upload(bean, ImageUploadType.photo, path, new OssManagerUtils.OnUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String path) {
                mView.uploadImageFinish(path);
            }

            @Override
            public void onFailure(int index) {

            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void uploadIdcardFile(String path, int index, OSSInfoBean bean) {
        // Passes index through to OssManagerUtils, and onSuccess hands the listener's index and
        // path to uploadIdCardFinish, so the view can tell which ID-card upload finished.
        OssManagerUtils.getInstance().upload(bean, index, ImageUploadType.photo, path, new OssManagerUtils.OnUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String path) {
                mView.uploadIdCardFinish(index, path);
            }

            @Override
            public void onFailure(int index) {

            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void uploadVideoFile(String path, OSSInfoBean bean) {
        // Same upload as a photo but typed ImageUploadType.video, finishing through
        // uploadVideoFinish with the listener's path.
        OssManagerUtils.getInstance().upload(bean,ImageUploadType.video, path, new OssManagerUtils.OnUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String path) {
                mView.uploadVideoFinish(path);
            }

            @Override
            public void onFailure(int index) {

            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void submitUserRequest() {

    }

    @Override
    public void updateIdentInfo(String subscriber, Map<String, String> params) {
        // The caller supplies subscriber and params, and with no handleHttpResult step the raw
        // BaseBean goes to updateInfo for the view to judge.
        addSubscribe(mRetrofitHelper
                .updateIdentInfo(subscriber, params)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.updateInfo(bean);
                    }
                }));
    }
}
