/*
 * Backs the profile editing screen: it loads the current profile, saves edited fields and replaces
 * the avatar. Replacing the avatar takes three calls that link through the view. getOSSInfoData
 * hands upload credentials back with the file through updateOSSInfo, and that is what uploadFile
 * takes. uploadFile then reports the remote path through updateAvatar, and updateUserHeadImage
 * sends a path to the server. The server calls all follow one pattern: a BaseRequest for
 * parameters, a BaseHeader from the stored id, token and request timestamp, the scheduler
 * transformer, and addSubscribe to keep the subscription.
 */
package net.lornefen.qingse.presenter;

import java.io.File;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.member.ModifyInfoBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.ModifyInfoContract;
import net.lornefen.qingse.utils.ImageUploadType;
import net.lornefen.qingse.utils.OssManagerUtils;

/**
 * 描述:修改个人信息的Presenter
 */

public class ModifyInfoPresenter extends RxPresenter<ModifyInfoContract.View> implements ModifyInfoContract.Presenter {

    /**
     * Set once in the constructor and shared by every request in this presenter.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public ModifyInfoPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void saveInfo(String nickName, String introduce, String height, String weight, String birthday, String locality, String sex) {
        BaseRequest request = new BaseRequest();
        // The keys are the server's field names; each value is passed as given, with no checks in
        // this method.
        request.addParam("nickname", nickName);
        request.addParam("introduce", introduce);
        request.addParam("height", height);
        request.addParam("weight", weight);
        request.addParam("birthday", birthday);
        request.addParam("locality", locality);
        request.addParam("sex", sex);
        // Built after the parameters are added, using the same timestamp the request carries.
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // There is no handleHttpResult in this chain, so onNext receives the whole BaseBean,
        // status included, and passes it to the view unchanged.
        addSubscribe(mRetrofitHelper.updateUserInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.updateSuccess(baseBean);
                    }
                }));
    }

    @Override
    public void fetchUserInfo() {
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // handleHttpResult unwraps the response, so onNext gets a ModifyInfoBean that is ready to
        // display.
        addSubscribe(mRetrofitHelper.fetchLastInfo(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ModifyInfoBean>() {
                    @Override
                    public void onNext(ModifyInfoBean modifyInfoBean) {
                        mView.showContent(modifyInfoBean);
                    }
                }));
    }

    @Override
    public void uploadFile(File file, OSSInfoBean data) {
        // The upload reports through OssManagerUtils' own listener rather than an Rx chain, so it
        // is not registered with addSubscribe; the file goes by absolute path and is tagged
        // ImageUploadType.header.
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
        // The file argument is captured by the callback, so the view receives it back together
        // with the credentials it needs for uploadFile.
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
        // Only headImage is sent, holding the path the caller passes in.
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
}
