package net.lornefen.qingse.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.evaluate.UserEvaluateBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.CompereInfoContract;

/**
 * function :  query information
 **/
public class CompereInfoPresenter extends RxPresenter<CompereInfoContract.View>
        implements CompereInfoContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    /**
     * Page number of the last evaluation page loaded; it is shared by the first-page and load-more
     * calls.
     */
    int current;
    /**
     * True while a load-more request is out, so scroll callbacks that come meanwhile don't ask for
     * the same page again.
     */
    private boolean loadingMore;

    @Inject
    public CompereInfoPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getUserDetail(String sign, Map<String, String> parameter) {
        addSubscribe(mRetrofitHelper.getUserDetail(sign, parameter)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<UserDetailBean>() {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        mView.showContent(userDetailBean);
                    }
                }));
    }

    @Override
    public void getPageUserEvaluate(String sign, int anchorId) {
        // The first page is always 1, which resets paging for a new anchor.
        current = 1;
        addSubscribe(mRetrofitHelper.pageUserEvaluate(sign, current, anchorId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<UserEvaluateBean>>() {
                    @Override
                    public void onNext(List<UserEvaluateBean> list) {
                        mView.UserEvaluateList(list);
                    }
                }));
    }

    @Override
    public void getMorePageUserEvaluate(String sign, int anchorId) {
        // The page advances only when the request succeeds, so a failed page is asked for again.
        // Calling this before getPageUserEvaluate starts from page 1, since an int field begins at
        // 0.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        final int page = current + 1;
        addSubscribe(mRetrofitHelper.pageUserEvaluate(sign, page, anchorId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .doFinally(() -> loadingMore = false)
                .subscribeWith(new CommonSubscriber<List<UserEvaluateBean>>() {
                    @Override
                    public void onNext(List<UserEvaluateBean> list) {
                        current = page;
                        mView.UserMoreEvaluateList(list);
                    }
                }));
    }
}
