/*
 * Backs the reward screen. Its active call checks whether the user has a withdrawal account of a
 * given type before withdrawal opens. The request is a WithdrawTypeRequest built from the type and
 * signed by a BaseHeader made from the stored id, the token and that request's timestamp. The
 * status code on the raw BaseBean decides what the view does next.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.funds.WithdrawTypeRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.MyRewardContract;

/**
 * 描述:我的奖励Presenter
 */

public class MyRewardPresenter extends RxPresenter<MyRewardContract.View> implements MyRewardContract.Presenter {
    /**
     * Set once in the constructor; used by isUserFetchAccount.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public MyRewardPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getRewardData() {

    }

    @Override
    public void isUserFetchAccount(String type) {
        // WithdrawTypeRequest takes the type in its constructor, so no addParam calls are needed
        // here.
        WithdrawTypeRequest request = new WithdrawTypeRequest(type);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.isUserFetchAccount(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Without handleHttpResult, the status code arrives in onNext itself: 200
                        // opens withdrawal, 400 shows the server's message, and any other code
                        // leaves the view as it is.
                        if(baseBean.getCode() == 200) {
                            mView.jumpToWithdraw();
                        } else if(baseBean.getCode() == 400) {
                            mView.showError(baseBean.getMsg());
                        }
                    }

                }));
    }
}
