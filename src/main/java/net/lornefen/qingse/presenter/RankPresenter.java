/*
 * Loads a ranking list for a given rank type and runs the canAVChat check for a friend id, handing
 * each result to the view through mView. Both calls build a request object, a header from the
 * stored user id and token plus that request's timestamp, and send the header's subscriber string
 * with the request body through the injected RetrofitHelper.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.RankBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.RankRequest;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.ImRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.RankContract;

public class RankPresenter extends RxPresenter<RankContract.View> implements RankContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RankPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getData(String rankType) {
        // RankRequest carries the rank type, and its timestamp is reused in the header.
        RankRequest request = new RankRequest(rankType);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.getRankList(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RankBean>>() {
                    @Override
                    public void onNext(List<RankBean> mRankList) {
                        mView.showContent(mRankList);
                    }
                })
        );
    }

    @Override
    public void getMoreData(String page) {

    }

    @Override
    public void canAVChat(String friendId) {
        // ImRequest carries the friend id; its timestamp is reused in the header on the next line.
        ImRequest request = new ImRequest(friendId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        // With no handleHttpResult step, each CheckImBean from the stream goes straight to the
        // view's canAVChat.
        addSubscribe(mRetrofitHelper.canAVChat(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CheckImBean>() {
                    @Override
                    public void onNext(CheckImBean baseBean) {
                        mView.canAVChat(baseBean);
                    }
                })
        );
    }


}
