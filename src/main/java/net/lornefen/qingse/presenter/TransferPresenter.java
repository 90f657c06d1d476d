/*
 * Submits a transfer of a given brokerage amount and passes the server's reply to the view. The
 * request carries a header built from the stored user id and token plus the request's own
 * timestamp. It goes through the injected RetrofitHelper with only the scheduler transformer.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.funds.TransferRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.TransferContract;

public class TransferPresenter extends RxPresenter<TransferContract.View> implements TransferContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public TransferPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }


    @Override
    public void doTransfer(String brokerage) {
        // The amount stays the caller's string, and no parsing or range check happens in this
        // presenter.
        TransferRequest request = new TransferRequest(brokerage);
        // The header reuses the transfer request's timestamp, so the request must be created
        // first.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        // Without handleHttpResult, transferSuccess receives the raw BaseBean, so checking whether
        // the transfer succeeded is left to the view.
        addSubscribe(mRetrofitHelper.doTransfer(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.transferSuccess(baseBean);
                    }
                }));
    }
}
