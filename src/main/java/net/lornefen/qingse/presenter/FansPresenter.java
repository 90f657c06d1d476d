/*
 * Loads a relation list of kind CONCERN_TO_ME one page at a time and passes each page to the view.
 * Both calls build a RelationDataRequest holding the page number and Constants.NUMBER_PER_PAGE.
 * They wrap it in a BaseHeader made from the stored user id, the token and the request's own
 * timestamp, then send it through fetchFollowList and handleHttpResult. getData resets the shared
 * page counter to 1. getMoreData asks for the following page and moves the counter only once that
 * page has arrived.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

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
import net.lornefen.qingse.presenter.contract.FansContract;

public class FansPresenter extends RxPresenter<FansContract.View> implements FansContract.Presenter {

    /**
     * Holds the last page loaded. It starts at 0, so calling getMoreData before getData requests
     * page 1.
     */
    private int current;
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public FansPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getData() {
        current = 1;

        RelationDataRequest dataRequest = new RelationDataRequest(RelationDataRequest.CONCERN_TO_ME, String.valueOf(current), Constants.NUMBER_PER_PAGE);
        // The header takes its timestamp from the request object rather than reading the clock a
        // second time.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), dataRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchFollowList(header.getSubscriber(), dataRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<RelationListBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RelationListBean>>() {
                    @Override
                    public void onNext(List<RelationListBean> followDatas) {
                        // The first page goes to showData and later pages go to showMoreData, so
                        // the view can tell a replacement from an addition.
                        mView.showData(followDatas);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // The page advances only on success, so a retry after an error requests the failed page
        // again.
        final int page = current + 1;
        // This is the same request as getData except for the page: once page 1 has loaded, this
        // asks for page 2.
        RelationDataRequest dataRequest = new RelationDataRequest(RelationDataRequest.CONCERN_TO_ME, String.valueOf(page), Constants.NUMBER_PER_PAGE);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), dataRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchFollowList(header.getSubscriber(), dataRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<RelationListBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RelationListBean>>() {
                    @Override
                    public void onNext(List<RelationListBean> followDatas) {
                        current = page;
                        mView.showMoreData(followDatas);
                    }
                })
        );
    }

}
