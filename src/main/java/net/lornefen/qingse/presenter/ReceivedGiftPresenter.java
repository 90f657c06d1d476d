/*
 * Fetches the gift list for one user id and hands it to the view through mView; the injected
 * RetrofitHelper is the presenter's only field.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.im.ReceivedGiftRespBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.ReceivedGiftContract;

public class ReceivedGiftPresenter extends RxPresenter<ReceivedGiftContract.View> implements ReceivedGiftContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public ReceivedGiftPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getUserGiftCount(String userId) {
        // No BaseHeader or request object is built here: only the user id is passed to
        // RetrofitHelper, and handleHttpResult unwraps the reply into the list given to
        // showContent.
        addSubscribe(mRetrofitHelper.getUserGiftCount(userId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleHttpResult())
                        .subscribeWith(new CommonSubscriber<List<ReceivedGiftRespBean>>() {
                            @Override
                            public void onNext(List<ReceivedGiftRespBean> receivedGiftRespBeen) {
                                mView.showContent(receivedGiftRespBeen);
                            }
                        })
        );
    }
}
