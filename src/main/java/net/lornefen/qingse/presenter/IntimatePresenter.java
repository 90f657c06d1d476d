/*
 * Fetches the list behind getListUserFeelings for the stored user and hands the unwrapped
 * IntimateBean list to the view. No parameters are added to the request; the user's identity
 * travels only in the header, built from the stored user id, the token and the request timestamp.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.IntimateContract;

public class IntimatePresenter extends RxPresenter<IntimateContract.View> implements IntimateContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public IntimatePresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getIntimateData() {
        // Needed even with no parameters, since it supplies both the body and the timestamp the
        // header uses.
        BaseRequest request = new BaseRequest();
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(),
                request.getTimestamp());
        addSubscribe(mRetrofitHelper.getListUserFeelings(baseHeader.getSubscriber(),request.getBody())
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleHttpResult())
        .subscribeWith(new CommonSubscriber<List<IntimateBean>>() {
            @Override
            public void onNext(List<IntimateBean> intimateBeans) {
                mView.showIntimateData(intimateBeans);
            }
        }));

    }
}
