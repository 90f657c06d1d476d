/*
 * Loads a relation list of kind CONCERN_TO_OTHER one page at a time. It also removes or shields a
 * user and fetches a staff binding id, passing each result to the view. The paged calls build a
 * RelationDataRequest and a BaseHeader from the stored user id, the token and the request
 * timestamp, then send them through fetchFollowList and handleHttpResult. remove and shield pass
 * the caller's user id and params map straight to the RetrofitHelper. The page counter is reset by
 * getFollowData and advanced by getMoreFollowData only when a page arrives.
 */
package net.lornefen.qingse.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.relation.RelationDataRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.FollowContract;

public class FollowPresenter extends RxPresenter<FollowContract.View> implements FollowContract.Presenter {

    /**
     * Page counter that getFollowData resets to 1 and getMoreFollowData advances on success.
     */
    private int current;
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public FollowPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getFollowData() {
        current = 1;

        // The page size here is the literal "50", not Constants.NUMBER_PER_PAGE, so each page
        // holds up to 50 entries.
        RelationDataRequest dataRequest = new RelationDataRequest(RelationDataRequest.CONCERN_TO_OTHER, String.valueOf(current), "50");
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), dataRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchFollowList(header.getSubscriber(), dataRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<RelationListBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RelationListBean>>() {
                    @Override
                    public void onNext(List<RelationListBean> followDatas) {
                        // The first page goes to showContent and later pages go to
                        // showMoreContent.
                        mView.showContent(followDatas);
                    }
                })
        );
    }

    @Override
    public void getMoreFollowData() {
        // The counter advances only when the call succeeds, so a retry requests the same page.
        final int page = current + 1;
        // This is the same request with the next page number: once page 2 has loaded, this asks
        // for page 3 with the same size of 50.
        RelationDataRequest dataRequest = new RelationDataRequest(RelationDataRequest.CONCERN_TO_OTHER, String.valueOf(page), "50");
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), dataRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchFollowList(header.getSubscriber(), dataRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<RelationListBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RelationListBean>>() {
                    @Override
                    public void onNext(List<RelationListBean> followDatas) {
                        current = page;
                        mView.showMoreContent(followDatas);
                    }
                })
        );
    }

    @Override
    public void add(String userId, Map<String, String> params) {

    }

    @Override
    public void remove(String userId, Map<String, String> params) {
        // Unlike the paged calls, no BaseHeader is built here; the caller supplies both the user
        // id and the params map.
        addSubscribe(mRetrofitHelper.cancelFollow(userId,params)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // The raw BaseBean reply goes to the view without passing through
                        // handleHttpResult.
                        mView.cancelFollowSuccess(bean);
                    }
                }));
    }

    @Override
    public void shield(String userId, Map<String, String> params) {
        addSubscribe(mRetrofitHelper.doShield(userId,params)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Shield results are reported through the same cancelFollowSuccess
                        // callback that remove uses, so the view cannot tell the two apart.
                        mView.cancelFollowSuccess(bean);
                    }
                }));
    }

    @Override
    public void getStaffBindId() {
        // A BaseRequest made with no arguments supplies the body and the timestamp, and the header
        // is built the same way as in the paged calls.
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        addSubscribe(mRetrofitHelper.getStaffId(header.getSubscriber(),request.getBody())
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The raw BaseBean is handed to startStaff without a status check here.
                        mView.startStaff(baseBean);
                    }
                }));
    }
}
