/*
 * Supports a recharge screen with four independent calls: loading recharge types, loading preset
 * money options, reading the user's account, and submitting a recharge whose result the view acts
 * on through doRecharge. Every call passes through handleHttpResult, so each view callback
 * receives an unwrapped bean or list rather than a BaseBean. Calls that build requests take the
 * user id and token from Preferences and reuse the request's timestamp in the header. Nothing is
 * cached here; the view keeps whatever it is given through its save and update callbacks.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.funds.RechargeBean;
import net.lornefen.qingse.model.bean.funds.RechargeMoneyBean;
import net.lornefen.qingse.model.bean.main.RechargeTypeBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.system.RechargeRequest;
import net.lornefen.qingse.model.http.request.system.RechargeTypeRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.RechargeContract;

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RechargePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void fetchRechargeType(String requestId) {
        // The caller's requestId travels inside RechargeTypeRequest, whose timestamp the header
        // then reuses.
        RechargeTypeRequest request = new RechargeTypeRequest(requestId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchRechargeType(header.getSubscriber(), request.getBody())
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleHttpResult())
                        .subscribeWith(new CommonSubscriber<RechargeTypeBean>() {

                            @Override
                            public void onNext(RechargeTypeBean rechargeTypeBean) {
                                mView.saveRechargeType(rechargeTypeBean);
                            }
                        })
        );
    }

    @Override
    public void submitRechargeInfo(String requestId,String rechargeType, String money, String userId) {
        // The userId argument goes into the request body, while the header always takes
        // Preferences.getUserId(); nothing here requires the two to match.
        BaseRequest request = new RechargeRequest(requestId,rechargeType, money, userId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.submitRechargeData(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<RechargeBean>() {
                    @Override
                    public void onNext(RechargeBean rechargeBean) {
                        mView.doRecharge(rechargeBean);
                    }
                })
        );
    }

    @Override
    public void fetchRechargeMoney() {
        // An empty BaseRequest with no params still supplies the timestamp and body the endpoint
        // is called with.
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchRechargeMoney(header.getSubscriber(), baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RechargeMoneyBean>>() {
                    @Override
                    public void onNext(List<RechargeMoneyBean> list) {
                        mView.saveRechargeMoney(list);
                    }
                })
        );
    }

    @Override
    public void getUserMoney() {
        // getUserAccount takes no arguments, so no header or body is built for this call.
        addSubscribe(mRetrofitHelper.getUserAccount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<AccountBean>() {
                    @Override
                    public void onNext(AccountBean userAndOverageResp) {
                        mView.updateOverage(userAndOverageResp);
                    }
                })
        );
    }

}
