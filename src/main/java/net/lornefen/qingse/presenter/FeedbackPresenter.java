/*
 * Sends feedback text to the server and passes the BaseBean reply to the view. A FeedbackRequest
 * built from the content supplies the body, and it also supplies the timestamp that goes into a
 * BaseHeader together with the stored user id and token.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.system.FeedbackRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.FeedbackContract;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public FeedbackPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void submitFeedback(String content) {
        FeedbackRequest feedbackRequest = new FeedbackRequest(content);
        // The header reuses the timestamp of this request object rather than reading the clock
        // again.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), feedbackRequest.getTimestamp());
        // Nothing checks content before sending, so an empty string is submitted as it stands.
        addSubscribe(mRetrofitHelper.submitFeedback(header.getSubscriber(), feedbackRequest.getBody())
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean requestResult) {
                        // The reply does not pass through handleHttpResult, so submitSuccess gets
                        // the raw BaseBean and has to read its outcome itself.
                        mView.submitSuccess(requestResult);
                    }
                }));
    }

}
