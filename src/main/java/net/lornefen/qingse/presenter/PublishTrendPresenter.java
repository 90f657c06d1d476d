/*
 * Handles publishing a trend post: it can fetch an upload voucher for a video, upload an image
 * file as multipart form data, and submit the post text with a file URL, labels and, in one
 * overload, a video id. Each result goes back to the view through mView: the voucher to
 * uploadVideo, the uploaded file's string to saveString, and the submit reply to showResult. The
 * submit methods send only strings, so any file has to be uploaded by a separate call first.
 * Requests that need a header take the user id and token from Preferences and reuse the request's
 * timestamp.
 */
package net.lornefen.qingse.presenter;

import java.io.File;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.VoucherBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.trend.PublishTrendRequest;
import net.lornefen.qingse.model.http.request.user.UploadRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.PublishTrendContract;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishTrendPresenter extends RxPresenter<PublishTrendContract.View> implements PublishTrendContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public PublishTrendPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getUpdateVoucher(String type) {
        // The type string is the only input, with no header built; handleHttpResult unwraps the
        // reply into the VoucherBean given to uploadVideo.
        addSubscribe(mRetrofitHelper.getUpdateVoucher(type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<VoucherBean>() {
                    @Override
                    public void onNext(VoucherBean voucherBean) {
                        mView.uploadVideo(voucherBean);
                    }
                })
        );
    }

    @Override
    public void uploadPhoto(File imageFile) {
        // An UploadRequest tagged TYPE_TREND supplies both the header timestamp and the part body
        // sent alongside the file.
        UploadRequest baseRequest = new UploadRequest(UploadRequest.TYPE_TREND);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"),imageFile);
        // The file travels under the form field name fileData, and .png is appended to its name,
        // so a file called photo.jpg is sent as photo.jpg.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileData",
                imageFile.getName() + ".png", imageBody);
        addSubscribe(mRetrofitHelper.uploadFile(header.getSubscriber(),baseRequest.getPartBody(),body)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    // handleHttpResult unwraps the reply to a String, which is handed to
                    // saveString as the uploaded file's URL.
                    @Override
                    public void onNext(String fileUrl) {
                        mView.saveString(fileUrl);
                    }
                }));
    }

    @Override
    public void submit(String content, String fileUrl, String labels,String videoUrl) {

        // Params are added one by one; videoUrl is sent under the key videoId and labels under the
        // key location.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.addParam("content",content);
        baseRequest.addParam("photo",fileUrl);
        baseRequest.addParam("videoId",videoUrl);
        baseRequest.addParam("location",labels);
        // The header is built only after the params, reusing this request's timestamp.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());

        addSubscribe(mRetrofitHelper.publishTrend(header.getSubscriber(),baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showResult(baseBean);
                    }
                }));

    }

    @Override
    public void submit(String content, String fileUrl, String labels) {

        // This overload lets PublishTrendRequest build the body from the three values and adds no
        // video id; like the four-argument version, it hands the raw BaseBean to showResult.
        BaseRequest baseRequest = new PublishTrendRequest(content, fileUrl, labels);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());

        addSubscribe(mRetrofitHelper.publishTrend(header.getSubscriber(),baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showResult(baseBean);
                    }
                }));

    }
}
