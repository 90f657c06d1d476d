/*
 * Fetches the data for the evaluation edit screen and submits a new evaluation, then hands each
 * response to the view. Both calls build a header from the stored user id and token plus the
 * request's timestamp, and both register their subscription with addSubscribe.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.evaluate.EvaluateEditInfo;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.evaluate.AddEvaluateRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.CommentContract;

public class CommentPresenter extends RxPresenter<CommentContract.View>
            implements CommentContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public CommentPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getEvaluate() {
        // The BaseRequest supplies both the timestamp used in the header and the body that is
        // sent.
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(),baseRequest.getTimestamp());

        // handleHttpResult unwraps the response, so onNext receives an EvaluateEditInfo directly.
        addSubscribe(mRetrofitHelper.getEvaluateEditInfo(header.getSubscriber(),baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<EvaluateEditInfo>() {
            @Override
            public void onNext(EvaluateEditInfo evaluateEditInfo) {
                mView.showEvaluate(evaluateEditInfo);
            }
        }));

    }

    @Override
    public void addEvaluate(String content, String livePrice, String secondPrice, String performPrice) {
        // The four strings are passed on exactly as given; this presenter does not check them.
        AddEvaluateRequest request = new AddEvaluateRequest(content, livePrice, secondPrice, performPrice);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(),request.getTimestamp());

        // handleHttpResult is not applied here, so the view gets the whole BaseBean and decides
        // whether the add succeeded.
        addSubscribe(mRetrofitHelper.addEvaluate(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showAddEvaluate(baseBean);
                    }
                }));
    }
}
