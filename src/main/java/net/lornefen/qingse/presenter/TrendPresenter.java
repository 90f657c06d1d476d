/*
 * Drives one user's paged list of trends, plus like and delete actions on single trends and a
 * check on whether publishing is allowed. The presenter keeps the current page number.
 * getTrendList restarts from page 1 and shows the list. getMoreTrends asks for the next page and
 * hands it to showMoreTrends. The two list calls unwrap their payload with handleHttpResult, while
 * the three action calls pass the raw BaseBean to the view.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.TrendContract;

public class TrendPresenter extends RxPresenter<TrendContract.View> implements TrendContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    /**
     * Page number of the last page loaded, starting at 1. The list presenter owns it; the view
     * does not.
     */
    private int current = 1;

    @Inject
    public TrendPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getTrendList(String userId, String pageSize) {
        // The reset happens before the request is sent, so after a refresh call current is 1
        // whether or not that request succeeds.
        current = 1;
        // The page number is sent as a string, along with the user id and page size given by the
        // caller.
        addSubscribe(mRetrofitHelper.getTrendList(userId, String.valueOf(current), pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<TrendBean>>() {
                    @Override
                    public void onNext(List<TrendBean> list) {
                        mView.showAllTrends(list);
                    }
                }));
    }

    @Override
    public void getMoreTrends(String userId, String pageSize) {
        // The page is incremented only when the request succeeds, so a failed page is asked for
        // again next time.
        final int page = current + 1;
        // Example: after a first load current is 1, so this call requests page 2; on success
        // current becomes 2 and the next call asks for page 3.
        addSubscribe(mRetrofitHelper.getTrendList(userId, String.valueOf(page), pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<TrendBean>>() {
                    @Override
                    public void onNext(List<TrendBean> list) {
                        // Uses the page captured when the request was made, so the value stored is
                        // exactly the page that was fetched.
                        current = page;
                        mView.showMoreTrends(list);
                    }
                }));
    }

    @Override
    public void likeTrend(String trendId) {
        // Like, delete and the publish check send only a trend id or nothing at all, with no user
        // header built here.
        addSubscribe(mRetrofitHelper.likeTrend(trendId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The raw BaseBean goes to the view, which decides how to show the like
                        // result.
                        mView.likeResult(baseBean);
                    }
                }));
    }

    @Override
    public void deleteTrend(String trendId) {
        addSubscribe(mRetrofitHelper.deleteTrend(trendId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The list is not changed here, so removing the deleted trend from the
                        // screen is left to the view.
                        mView.deleteResult(baseBean);
                    }
                }));
    }

    @Override
    public void canPublish() {
        addSubscribe(mRetrofitHelper.canPublishTrend()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The raw reply is passed on, and deciding whether publishing is allowed
                        // is left to the view.
                        mView.canPublish(baseBean);
                    }
                }));
    }
}
