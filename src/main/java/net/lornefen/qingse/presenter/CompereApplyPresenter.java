/*
 * Drives the application to become a compere: it uploads a video, uploads front and back identity
 * images, updates identity info, and checks guild status. It also fetches the compere protocol and
 * guild URLs, and gets OSS credentials to upload an image through OssManagerUtils. Identity images
 * go through upload(), which compresses each file with Luban before posting it, and
 * uploadFile(String, String) combines the two results. Every outcome reaches the view only through
 * onNext callbacks.
 */
package net.lornefen.qingse.presenter;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.app.App;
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
import net.lornefen.qingse.model.http.request.user.UploadRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.CompereApplyContract;
import net.lornefen.qingse.utils.ImageUploadType;
import net.lornefen.qingse.utils.OssManagerUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class CompereApplyPresenter extends RxPresenter<CompereApplyContract.View>
        implements CompereApplyContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public CompereApplyPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void uploadVideo(String sign,Map<String,RequestBody> params,MultipartBody.Part part) {
        // The caller builds the signature, the parameters and the file part. The unwrapped string
        // result goes straight to the view.
        addSubscribe(mRetrofitHelper.uploadFile(sign,params,part)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mView.uploadVideoSuccess(s);
                    }
                }));
    }

    @Override
    public void uploadFile(String front, String back) {
        // Both Flowables are only assembled here, and no work starts until zip is subscribed
        // below. zip waits for one value from each, so an error in either upload means
        // realnameSuccess is never called. For example, results "f" and "b" become "f|b", with the
        // front value first.
        Flowable<String> frontFlowable = upload(front);
        Flowable<String> backFlowable = upload(back);
        // both uploaded urls are joined with "|"
        addSubscribe(Flowable.zip(frontFlowable, backFlowable, (s1, s2) -> s1 + "|" + s2)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onNext(String back) {
                        mView.realnameSuccess(back);
                    }
                }));
    }

    /**
     * Turns a local image path into its uploaded string result. The steps are: compress the file
     * with Luban, take the first output file, wrap it as a multipart part, send it with a realname
     * upload request, and unwrap the response with handleHttpResult.
     */
    private Flowable<String> upload(String s){
       // compress the image first, then upload the compressed file
       return Flowable.just(s)
               .map(path -> Luban.with(App.getInstance()).load(new File(path)).get())
               .map(list -> list.get(0))
                .flatMap(file -> {
                    // The realname type is chosen here, so every image sent through this path is
                    // tagged with it.
                    UploadRequest request = new UploadRequest(UploadRequest.TYPE_REALNAME);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    // The form field is "fileData", and ".jpg" is always appended to the file
                    // name. For example, "x.png" is sent as "x.png.jpg".
                    MultipartBody.Part body = MultipartBody.Part.createFormData("fileData", file.getName()+".jpg", requestBody);
                    // The header is built inside flatMap, so it uses the user id and token read at
                    // upload time and the timestamp of this request.
                    return mRetrofitHelper.uploadFile(new BaseHeader(Preferences.getUserId(),
                            Preferences.getUserToken(),request.getTimestamp()).getSubscriber(),request.getPartBody(),body);
                })
               .observeOn(Schedulers.io())
               .observeOn(Schedulers.io())
               .compose(RxUtil.handleHttpResult());
    }

    @Override
    public void updateIdentInfo(String sign, Map<String, String> parameter) {
        addSubscribe(mRetrofitHelper.updateIdentInfo(sign,parameter)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.updateInfo(baseBean);
                    }
                }));
    }

    @Override
    public void getCompereProtocol() {

        // Only a GetUrlRequest body is sent, with no user header. The unwrapped ProtocolBean is
        // passed to the view.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(GetUrlRequest.TYPE_COMPERE).getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ProtocolBean>() {
                    @Override
                    public void onNext(ProtocolBean protocolBean) {
                        mView.showProtocol(protocolBean);
                    }
                }));
    }

    @Override
    public void getOSSInfoData(File file, int type) {
        // The BaseRequest supplies the timestamp for the header and the body for the OSS
        // credential request.
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchOSSInfo(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<OSSInfoBean>() {
                    @Override
                    public void onNext(OSSInfoBean data) {
                        // Only type 1 goes on to upload the file with the fetched credentials; any
                        // other type fetches them and stops.
                        if (type == 1) {
                            uploadFile(file,data);
                        }
                    }
                }));
    }

    @Override
    public void getGuild() {
        // This works like getCompereProtocol but with the guild URL type, and the result goes to
        // showGuild.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(GetUrlRequest.TYPE_GUILD).getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ProtocolBean>() {
                    @Override
                    public void onNext(ProtocolBean protocolBean) {
                        mView.showGuild(protocolBean);
                    }
                }));
    }

    @Override
    public void isGuild() {
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        // handleHttpResult is not applied here, so showIsGuild receives the raw BaseBean.
        addSubscribe(mRetrofitHelper.isUserSelfGuild(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean data) {
                        mView.showIsGuild(data);
                    }
                }));
    }

    /**
     * Sends the file to OSS as the header image type using the given credentials. Only onSuccess
     * talks to the view, passing it the returned url; onFailure and onProgress do nothing here.
     */
    public void uploadFile(File file, OSSInfoBean info){
        OssManagerUtils.getInstance().upload(info, ImageUploadType.header,
                file.getAbsolutePath(), new OssManagerUtils.OnUploadListener() {
                    @Override
                    public void onSuccess(int index, String objectKey, String url) {
                        mView.imageSuccess(url);
                    }

                    @Override
                    public void onFailure(int index) {
                    }

                    @Override
                    public void onProgress(int index, long currentSize, long totalSize) {
                    }
                });
    }

}
