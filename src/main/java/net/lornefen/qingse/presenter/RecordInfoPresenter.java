/*
 * Requests one money record's details and a staff id for the view, each as a signed call whose
 * header is built from the stored user id and token and the request's timestamp. getData passes
 * its response through RxUtil.handleHttpResult and hands the RecordInfoBean to showContent. staff
 * skips that transformer and hands the BaseBean response to startChat. The two methods share only
 * the helper and the view.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.funds.RecordInfoBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.funds.RecordInfoRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.RecordInfoContract;

public class RecordInfoPresenter extends RxPresenter<RecordInfoContract.View> implements RecordInfoContract.Presenter {

    /**
     * Performs both requests; it is set once by the injected constructor.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordInfoPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getData(String postId) {
        // postId travels inside RecordInfoRequest, whose timestamp also feeds the header on the
        // next line.
        RecordInfoRequest infoRequest = new RecordInfoRequest(postId);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), infoRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.getMoneyRecordInfo(baseHeader.getSubscriber(), infoRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<RecordInfoBean>() {
                    @Override
                    public void onNext(RecordInfoBean recordInfoBean) {
                        mView.showContent(recordInfoBean);
                    }
                })
        );
    }


    @Override
    public void staff() {
        // An empty BaseRequest is still needed for its timestamp and body.
        BaseRequest request = new BaseRequest();
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.getStaffId(baseHeader.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.startChat(baseBean);
                    }
                })
        );
    }
}
