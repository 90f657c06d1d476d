/*
 * Sends a report about a user with text and optional photos, and handles the image uploads for it.
 * getOSSInfoData fetches an OSSInfoBean and gives it to the view through updateOSSInfo. uploadFile
 * needs such a bean and hands the file to OssManagerUtils; each successful upload comes back to
 * the view through updateUploadResult with its index and url. submit builds the report request
 * from the user id, text and photo paths, and passes the BaseBean response to showResult without
 * handleHttpResult.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.ReportContract;
import net.lornefen.qingse.utils.ImageUploadType;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.OssManagerUtils;

public class ReportPresenter extends RxPresenter<ReportContract.View> implements ReportContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public ReportPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }
    @Override
    public void submit(String userId, String content, List<String> photoPaths) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.addParam("friendId", userId);
        baseRequest.addParam("content", content);
        StringBuffer stringBuffer = new StringBuffer();
        // With a null or empty list, the photo parameter is left out entirely.
        if (photoPaths != null && photoPaths.size() > 0) {
            // photo paths are sent without the local image directory prefix, joined by '|'
            for (String str : photoPaths) {
                // Only the first ImageUtil.imageFilePageName.length() characters are cut, so each
                // path is expected to start with that prefix; a path shorter than it makes
                // substring throw.
                stringBuffer.append(str.substring(ImageUtil.imageFilePageName.length()));
                stringBuffer.append("|");
            }
            // The list is non-empty here, so the buffer ends with '|' and this drops it; for two
            // paths, "a|b|" is trimmed to "a|b".
            baseRequest.addParam("photo", stringBuffer.substring(0, stringBuffer.length() - 1));
        }
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.doReport(baseHeader.getSubscriber(), baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showResult(baseBean);
                    }
                })
        );
    }

    @Override
    public void getOSSInfoData() {
        BaseRequest request = new BaseRequest();
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchOSSInfo(baseHeader.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<OSSInfoBean>() {
                    @Override
                    public void onNext(OSSInfoBean ossInfoBean) {
                        mView.updateOSSInfo(ossInfoBean);
                    }
                })
        );
    }

    @Override
    public void uploadFile(String uploadFilePath, int index, OSSInfoBean ossInfoBean) {
        // Uploads use ImageUploadType.inform; progress and failure are ignored, so the view hears
        // only of files that succeed.
        OssManagerUtils.getInstance().upload(ossInfoBean, index, ImageUploadType.inform, uploadFilePath, new OssManagerUtils.OnUploadListener() {
            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(int index, String filepath, String url) {
                // This passes on the index received together with the url, not the index given to
                // uploadFile.
                mView.updateUploadResult(index, url);
            }

            @Override
            public void onFailure(int index) {

            }
        });
    }

}
