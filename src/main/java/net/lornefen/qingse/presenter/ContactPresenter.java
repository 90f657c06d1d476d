/*
 * Asks the server for the staff binding of the stored user and passes the raw response to the view
 * through startStaff. The request header uses the stored user id and token plus the request's
 * timestamp, so the request is created before the header.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.ContactContract;

public class ContactPresenter extends RxPresenter<ContactContract.View>
        implements ContactContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public ContactPresenter(RetrofitHelper retrofitHelper) { mRetrofitHelper = retrofitHelper; }

    @Override
    public void getStaffBindId() {
        // The BaseRequest supplies the timestamp used in the header and the body that is sent.
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());

        // handleHttpResult is not applied here, so startStaff receives the whole BaseBean and must
        // check it for success itself.
        addSubscribe(mRetrofitHelper.getStaffId(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.startStaff(baseBean);
                    }
                }));

    }
}
