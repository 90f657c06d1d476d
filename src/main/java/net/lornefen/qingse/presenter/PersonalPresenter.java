/*
 * Drives a personal-profile screen: each method builds or takes request data, calls one
 * RetrofitHelper endpoint, passes the stream through RxUtil transformers into a CommonSubscriber,
 * and hands the result to the attached view through mView. Methods that build their own header
 * read the stored user id and token from Preferences and stamp the header with the request's own
 * timestamp, so header and body carry one time value. The injected RetrofitHelper is the only
 * field, and each call registers its subscription through addSubscribe from RxPresenter, so
 * callbacks rely on a view being attached to mView.
 */
package net.lornefen.qingse.presenter;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.PersonalBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.funds.WithdrawTypeRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.PersonalContract;

public class PersonalPresenter extends RxPresenter<PersonalContract.View> implements PersonalContract.Presenter {

    /**
     * Set once by the injected constructor and used by every request method.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public PersonalPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getPersonalData(String subscriber, Map<String, String> params) {
        // The caller supplies the subscriber string and params ready-made, and handleHttpResult
        // sits between the raw response and onNext, so the view receives a PersonalBean rather
        // than a BaseBean.
        addSubscribe(mRetrofitHelper.fetchPersonalInfo(subscriber,params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<PersonalBean>() {
                    @Override
                    public void onNext(PersonalBean personalBean) {
                        mView.showContent(personalBean);
                    }
                })

        );
    }

    @Override
    public void isUserFetchAccount(String requestId) {
        BaseRequest baseRequest = new WithdrawTypeRequest(requestId);
        // The header is built after the request so it can reuse baseRequest's timestamp; only the
        // header's subscriber string and the request body are passed to the endpoint.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        addSubscribe(mRetrofitHelper
                .isUserFetchAccount(header.getSubscriber(),baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only codes 200 and 400 reach the view; for any other code, such as 500,
                        // neither jumpToWithdraw nor showError is called.
                        if (baseBean.getCode() == 200){
                            mView.jumpToWithdraw();
                        }else if (baseBean.getCode() == 400){
                            mView.showError(baseBean.getMsg());
                        }
                    }
                })
        );
    }

    @Override
    public void changeStatus(String url,Map<String, String> params) {
        // There is no handleHttpResult step here, so changeStatus receives the whole BaseBean and
        // the view must read its code itself.
        addSubscribe(mRetrofitHelper.updateDisturb(url,params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.changeStatus(baseBean);
                    }
                })
        );
    }

    @Override
    public void getStaffBindId() {
        // A plain BaseRequest with no added params still supplies the timestamp and the body for
        // the call.
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.getStaffId(header.getSubscriber(), baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.startStaff(baseBean);
                    }
                })
        );
    }
}
