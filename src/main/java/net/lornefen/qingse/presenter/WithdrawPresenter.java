/*
 * Presenter for a withdrawal flow that sends three kinds of server call and forwards each result
 * to the attached view. Two methods build a request and a header from the stored user id, token
 * and the request's timestamp. The submit method instead takes the header value and parameter map
 * ready-made from its caller. All calls run on RxUtil's schedulers, and their subscriptions are
 * registered through addSubscribe.
 */
package net.lornefen.qingse.presenter;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.funds.WithdrawBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.funds.InitWithdrawRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.WithdrawContract;

public class WithdrawPresenter extends RxPresenter<WithdrawContract.View> implements WithdrawContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public WithdrawPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getVerCode(String data) {
        // The verification-code request is built from an empty BaseRequest, so the data argument
        // does not reach the server.
        BaseRequest request=new BaseRequest();
        BaseHeader header=new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(),request.getTimestamp());
        // There is no handleHttpResult step here, so the view receives the raw BaseBean and must
        // judge success itself.
        addSubscribe(mRetrofitHelper.getWithdrawCode(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.smsSuccess(baseBean);
                    }
                })
        );
    }

    @Override
    public void doWithdraw(String subscriber,Map<String, String> params) {
        // The subscriber string and params map are passed through untouched, so the caller must
        // already have built a valid header value and full body.
        addSubscribe(mRetrofitHelper.submitWithdraw(subscriber,params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.submitWithdraw(baseBean);
                    }
                })
        );
    }

    @Override
    public void initWithdraw(String data) {
        InitWithdrawRequest request=new InitWithdrawRequest(data);
        BaseHeader header=new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(),request.getTimestamp());
        // Unlike the other two calls, this one composes RxUtil.handleHttpResult, which is how the
        // subscriber ends up with a WithdrawBean.
        addSubscribe(mRetrofitHelper.initWithdraw(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<WithdrawBean>() {
                    @Override
                    public void onNext(WithdrawBean withdrawBean) {
                        mView.initWithdraw(withdrawBean);
                    }
                })
        );
    }
}
