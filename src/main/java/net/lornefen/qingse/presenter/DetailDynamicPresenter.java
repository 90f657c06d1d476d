/*
 * Drives a screen that lists a user's trends: it loads a first page and later pages, likes or
 * deletes a trend, and asks whether a new one may be published, handing each result to the
 * attached view. Every request comes from the injected RetrofitHelper and goes through RxUtil's
 * scheduler transformer, and its subscription is registered with addSubscribe. The two list calls
 * also pass through handleHttpResult, so onNext receives a List<TrendBean>. They share the page
 * counter, so getTrendList should run first; if getMoreTrends runs first, current is still 0 and
 * page 1 is requested.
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
import net.lornefen.qingse.presenter.contract.DetailDynamicContract;

public class DetailDynamicPresenter extends RxPresenter<DetailDynamicContract.View> implements DetailDynamicContract.Presenter {

    /**
     * Page number of the last page loaded by getTrendList2. It is reset to 1 by getTrendList and
     * raised by a successful getMoreTrends, so the first "more" request asks for page 2.
     */
    int current ;
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public DetailDynamicPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getTrendList(String userId, String pageSize, final int isVideo) {
        // Resetting here makes a refresh start over: after pages up to 3 have loaded, calling
        // getTrendList and then getMoreTrends asks for page 2 again.
        current = 1;
        // Page number and page size travel as strings, and isVideo is sent as given and handed to
        // the view again with the result.
        addSubscribe(mRetrofitHelper.getTrendList(userId,String.valueOf(current),pageSize,isVideo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<TrendBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<TrendBean>>() {
                    @Override
                    public void onNext(List<TrendBean> moreTrendListBeans) {
                        // The counter is left alone here because it was already set to 1 before
                        // the request went out.
                        mView.showAllTrends(isVideo,moreTrendListBeans);
                    }
                }));
    }

    @Override
    public void getMoreTrends(String userId, String pageSize, final int isVideo) {
        // The page is advanced only when the request succeeds. A failed load followed by a retry
        // asks for the same page, e.g. 1 to 2 (fails) to 2.
        final int page = current + 1;
        addSubscribe(mRetrofitHelper.getTrendList(userId,String.valueOf(page),pageSize,isVideo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<TrendBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<TrendBean>>() {
                    @Override
                    public void onNext(List<TrendBean> moreVideoListBeans) {
                        // The counter is set from the captured page value instead of being
                        // incremented, so it ends on the page that this response belongs to.
                        current = page;
                        mView.showMoreTrends(isVideo,moreVideoListBeans);
                    }
                }));
    }

    @Override
    public void likeTrend(String trendId) {
        // The like, delete and publish checks skip handleHttpResult, so the view receives the
        // whole BaseBean and must read its outcome itself.
        addSubscribe(mRetrofitHelper.likeTrend(trendId)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean requestResult) {
                        mView.likeResult(requestResult);
                    }
                }));
    }

    @Override
    public void deleteTrend(String trendId) {
        // Same pattern as likeTrend: the raw BaseBean reply goes to deleteResult.
        addSubscribe(mRetrofitHelper.deleteTrend(trendId)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean requestResult) {
                        mView.deleteResult(requestResult);
                    }
                }));
    }

    @Override
    public void canPublish() {
        // No arguments are sent; the BaseBean reply goes to the view's canPublish.
        addSubscribe(mRetrofitHelper.canPublishTrend()
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean requestResult) {
                        mView.canPublish(requestResult);
                    }
                }));
    }
}
