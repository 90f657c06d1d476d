/*
 * Asks whether a user exists. doSearch builds a UserDetailRequest from the given id, signs a
 * header from the stored user id and token and that request's timestamp, and passes the BaseBean
 * response to showResult without handleHttpResult.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.UserDetailRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.SearchContract;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Performs the lookup; it is set once by the injected constructor.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public SearchPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void doSearch(String userId) {
        // The second argument is always an empty string here; the request's timestamp then feeds
        // the header.
        UserDetailRequest request = new UserDetailRequest(userId, "");
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.isUserExist(baseHeader.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showResult(baseBean);
                    }
                })
        );
    }
}
