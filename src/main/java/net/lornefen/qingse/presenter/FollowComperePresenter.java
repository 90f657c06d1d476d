/*
 * Loads the full compere list and follows one compere by id, reporting each outcome to the view.
 * Both calls build a request object, create a BaseHeader from the stored user id, the token and
 * that request's timestamp, and send the request body through the RetrofitHelper. Neither response
 * passes through handleHttpResult. The list call checks the code itself, while the follow result
 * goes to the view unchecked.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.relation.FollowsRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.FollowCompereContract;

public class FollowComperePresenter extends RxPresenter<FollowCompereContract.View> implements FollowCompereContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public FollowComperePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getAllCompere() {
        // A BaseRequest made with no arguments is used here only for its body and its timestamp.
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        addSubscribe(mRetrofitHelper.getAllCompere(header.getSubscriber(),request.getBody())
                .compose(RxUtil.<FollowCompereBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<FollowCompereBean>() {
                    @Override
                    public void onNext(FollowCompereBean bean) {
                        // Only a code of 200 reaches showAllCompere; any other code ends the call
                        // without a view callback.
                        if (bean.getCode() == 200){
                            mView.showAllCompere(bean);
                        }
                    }
                }));
    }

    @Override
    public void FollowCompere(String compereId) {
        // One compere id is wrapped in a FollowsRequest and sent to the batch follow endpoint.
        FollowsRequest request = new FollowsRequest(compereId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        addSubscribe(mRetrofitHelper.doBatchFollow(header.getSubscriber(),request.getBody())
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // The raw BaseBean goes to the view, which has to read the outcome itself.
                        mView.showFollowResult(bean);
                    }
                }));
    }
}
