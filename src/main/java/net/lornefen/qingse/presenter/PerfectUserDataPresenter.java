/*
 * Backs the profile completion step: it saves nickname, sex and birthday, replaces the avatar, and
 * fetches a protocol page address. The avatar calls link the same way as in the profile editor.
 * getOSSInfoData returns credentials with the file through updateOSSInfo, and uploadFile takes
 * those. uploadFile reports the remote path through updateAvatar, and updateUserHeadImage sends a
 * path to the server. Every call except getProtocolUrl signs its request with a BaseHeader built
 * from the stored user id, the token and the request timestamp.
 */
package net.lornefen.qingse.presenter;

import java.io.File;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.PerfectUserDataContract;
import net.lornefen.qingse.utils.ImageUploadType;
import net.lornefen.qingse.utils.OssManagerUtils;

/**
 * 描述:完善用户信息的Presenter
 */

public class PerfectUserDataPresenter extends RxPresenter<PerfectUserDataContract.View>
        implements PerfectUserDataContract.Presenter {
    /**
     * Set once in the constructor and shared by all the server calls.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public PerfectUserDataPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void saveInfo(String nickName, String birthday, String sex, String userId) {
        BaseRequest request = new BaseRequest();
        // The three fields use the same server names as ModifyInfoPresenter.saveInfo, and each
        // value is sent as given.
        request.addParam("nickname", nickName);
        request.addParam("sex", sex);
        request.addParam("birthday", birthday);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // This is the same updateUserInfo endpoint the full profile editor uses; the raw BaseBean
        // reaches the view through saveInfoSuccess.
        addSubscribe(mRetrofitHelper.updateUserInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.saveInfoSuccess(baseBean);
                    }
                }));
    }

    @Override
    public void uploadFile(File file, OSSInfoBean data) {
        // The upload reports through OssManagerUtils' listener, not an Rx chain, so addSubscribe
        // does not hold it; the file goes by absolute path, tagged ImageUploadType.header.
        OssManagerUtils.getInstance().upload(data, ImageUploadType.header, file.getAbsolutePath(), new OssManagerUtils.OnUploadListener() {
            @Override
            public void onSuccess(int requestId, String key, String remotePath) {
                mView.updateAvatar(remotePath);
            }

            @Override
            public void onFailure(int requestId) {

            }

            @Override
            public void onProgress(int requestId, long currentSize, long totalSize) {
            }
        });
    }

    @Override
    public void getOSSInfoData(File file) {
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // The file is captured and handed back with the credentials, so the view has both inputs
        // that uploadFile needs.
        addSubscribe(mRetrofitHelper.fetchOSSInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<OSSInfoBean>() {
                    @Override
                    public void onNext(OSSInfoBean ossInfoBean) {
                        mView.updateOSSInfo(file, ossInfoBean);
                    }
                }));
    }

    @Override
    public void updateUserHeadImage(String path) {
        BaseRequest request = new BaseRequest();
        // headImage is the only field sent.
        request.addParam("headImage", path);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.updateUserHeadImage(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.updateUserHeadSuccess(baseBean);
                    }
                }));
    }

    @Override
    public void getProtocolUrl(String content) {
        // This request carries no BaseHeader: it is built from GetUrlRequest with just the given
        // content, so it does not depend on the stored id or token.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(content).getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ProtocolBean>() {
                    @Override
                    public void onNext(ProtocolBean bean) {
                        mView.showProtocol(bean);
                    }
                }));
    }
}
