/*
 * Fetches every label from the server and hands the list to the view. The request takes no
 * arguments and no header. The response passes through the scheduler transformer and
 * handleHttpResult, so onNext gets a List<LabelBean>.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.FilterContract;

public class FilterPresenter extends RxPresenter<FilterContract.View> implements FilterContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public FilterPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getLabels() {
        // The subscription is registered with addSubscribe so that RxPresenter can manage it
        // together with the presenter's other subscriptions.
        addSubscribe(mRetrofitHelper.fetchAllLabels()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<LabelBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<LabelBean>>() {
                    @Override
                    public void onNext(List<LabelBean> labels) {
                        mView.showLabels(labels);
                    }
                }));
    }

}
