/*
 * Runs the blacklist screen's network calls and passes each result to the view. getBlacklistData
 * loads page 1, and getMoreBlacklistData asks for the page after current, so the two share the
 * current field. cancelShield and doFollow send a signature and parameters that the caller has
 * already built. Every call goes through RxUtil.rxSchedulerHelper and is registered with
 * addSubscribe from RxPresenter. The list calls also go through handleHttpResult, which unwraps
 * the list before onNext.
 */
package net.lornefen.qingse.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.relation.RelationDataRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.BlacklistContract;

public class BlacklistPresenter extends RxPresenter<BlacklistContract.View>
        implements BlacklistContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    /**
     * Page number of the last blacklist page shown. It starts at 0, so a load-more before any
     * first load asks for page 1.
     */
    private int current;

    @Inject
    public BlacklistPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getBlacklistData() {
        // The reset happens before the request is sent, so a later load-more continues from page 1
        // even if this call fails.
        current = 1;
        // The page travels as a string, and the page size comes from Constants.NUMBER_PER_PAGE.
        RelationDataRequest request = new RelationDataRequest("1",String.valueOf(current),Constants.NUMBER_PER_PAGE);
        // The header takes the request's own timestamp, so the header and the body are built from
        // the same instant. The request must therefore be created first.
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());

        // onNext receives the unwrapped list rather than the raw response.
        addSubscribe(mRetrofitHelper.fetchBlacklist(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RelationListBean>>() {
            @Override
            public void onNext(List<RelationListBean> data) {
                mView.showBlacklist(data);
            }
        }));
    }

    @Override
    public void getMoreBlacklistData() {
        // The page is advanced only when the call succeeds, so a retry after a failure asks for
        // the same page.
        final int page = current + 1;
        RelationDataRequest request = new RelationDataRequest("1",String.valueOf(page),Constants.NUMBER_PER_PAGE);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchBlacklist(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RelationListBean>>() {
                    @Override
                    public void onNext(List<RelationListBean> data) {
                        // For example, with current at 3 a call asks for page 4 and current
                        // becomes 4 only here. An error leaves it at 3.
                        current = page;
                        mView.showMoreBlacklist(data);
                    }
                }));
    }

    @Override
    public void cancelShield(String sign, Map<String, String> parameter) {
        // handleHttpResult is not applied here, so the view gets the whole BaseBean and judges the
        // outcome itself.
        addSubscribe(mRetrofitHelper.cancelShield(sign,parameter)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean data) {
                        mView.cancelSuccess(data);
                    }
                }));
    }

    @Override
    public void doFollow(String sign, Map<String, String> parameter) {
        // The follow call follows the same pattern as cancelShield: the caller supplies the
        // signature and parameters, and the raw BaseBean goes to the view.
        addSubscribe(mRetrofitHelper.doFollow(sign,parameter)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean data) {
                        mView.followSuccess(data);
                    }
                }));
    }

}
