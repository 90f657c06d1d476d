/*
 * Drives the anchor detail screen. Each public request method starts one call through the injected
 * RetrofitHelper, runs it through RxUtil's scheduler transformer and hands the result to a
 * matching method of the attached view. Every subscription is passed to addSubscribe, and every
 * callback reads mView, so a view must be attached before these calls are made. getUserDetail,
 * doFollow, doUnFollow and canAVChat take the subscriber string and parameter map from the caller.
 * shield and report build both from a target id plus the stored user id and token.
 */
package net.lornefen.qingse.presenter;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.relation.RelationRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.AnchorDetailContract;

/**
 * Implements the contract's presenter side; the view type it talks to is fixed by the RxPresenter
 * type argument.
 */
public class AnchorDetailPresenter extends RxPresenter<AnchorDetailContract.View> implements AnchorDetailContract.Presenter {

    /**
     * Sole source of network calls, set once by the injected constructor and read by every request
     * method.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AnchorDetailPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getUserDetail(String subscriber, Map<String, String> params) {
        // Only this chain and none of the follow, unfollow or chat calls adds handleHttpResult,
        // typed to UserDetailBean, and onNext takes the bean that step yields.
        addSubscribe(mRetrofitHelper
                .getUserDetail(subscriber, params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserDetailBean>handleHttpResult())
                .subscribeWith(new CommonSubscriber<UserDetailBean>() {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        mView.showContent(bean);
                    }
                }));
    }

    @Override
    public void doFollow(String subscriber, Map<String, String> params) {
        // There is no handleHttpResult step here, so onNext gets the BaseBean exactly as the
        // helper emits it, code and msg included, and the view judges the outcome.
        addSubscribe(mRetrofitHelper
                .doFollow(subscriber, params)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.followSuccess(bean);
                    }
                }));
    }

    @Override
    public void canSendMsg(String subscriber, Map<String, String> params) {

    }

    @Override
    public void doUnFollow(String subscriber, Map<String, String> params) {
        // Calls cancelFollow on the helper but reports back through the view's cancelSuccess.
        addSubscribe(mRetrofitHelper
                .cancelFollow(subscriber, params)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.cancelSuccess(bean);
                    }
                }));
    }

    @Override
    public void canAVChat(String subscriber, Map<String, String> params) {
        // The CheckImBean goes unchanged to isAVChatVisible, so the view decides from it whether
        // the chat option shows.
        addSubscribe(mRetrofitHelper
                .canAVChat(subscriber, params)
                .compose(RxUtil.<CheckImBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CheckImBean>() {
                    @Override
                    public void onNext(CheckImBean bean) {
                        mView.isAVChatVisible(bean);
                    }
                }));
    }

    @Override
    public void shield(String targetId) {
        // The request is created before the header because the header is built from the request's
        // timestamp.
        RelationRequest request = new RelationRequest(targetId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());

        // Only the header's subscriber string and the request body reach the helper; the header
        // object itself is not kept.
        addSubscribe(mRetrofitHelper
                .doShield(header.getSubscriber(), request.getBody())
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.shieldSuccess(bean);
                    }
                }));
    }

    @Override
    public void report(String targetId) {
        // Same order as shield: request first, then a header from the stored id, token and that
        // request's timestamp.
        RelationRequest request = new RelationRequest(targetId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());

        addSubscribe(mRetrofitHelper
                .doReport(header.getSubscriber(), request.getBody())
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // A code of 200 shows a fixed confirmation text, and any other code shows
                        // the server's msg, both through showError, so success and failure reach
                        // the view by the same method.
                        if (bean.getCode() == 200)
                            mView.showError("举报成功");
                        else
                            mView.showError(bean.getMsg());
                    }
                }));
    }
}
