/*
 * Fetches an upload voucher for a video path through the injected RetrofitHelper and passes the
 * unwrapped VoucherBean to the view. The upload itself is left to the view's uploadVideo callback,
 * so this presenter only obtains the voucher.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.member.VoucherBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.TestContract;

public class TestPresenter extends RxPresenter<TestContract.View> implements TestContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public TestPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getUpdateVoucher(String videoPath) {
        // The path string is passed on unchanged, and no user header or timestamp is built.
        addSubscribe(mRetrofitHelper.getUpdateVoucher(videoPath)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<VoucherBean>() {
                    @Override
                    public void onNext(VoucherBean voucherBean) {
                        mView.uploadVideo(voucherBean);
                    }
                }));
    }
}
