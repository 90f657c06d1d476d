/*
 * Loads the full label list and submits one chosen label. The list is unwrapped by
 * handleHttpResult before it reaches showAllLabels. The submit result skips that step, so the view
 * receives the whole BaseBean.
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
import net.lornefen.qingse.presenter.contract.LabelContract;

public class LabelPresenter extends RxPresenter<LabelContract.View> implements LabelContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public LabelPresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getAllLabels() {
        // Takes no parameters and sends no user header.
        addSubscribe(mRetrofitHelper.fetchAllLabels()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<LabelBean>>() {
                    @Override
                    public void onNext(List<LabelBean> labelBeans) {
                        mView.showAllLabels(labelBeans);
                    }
                }));
    }

    @Override
    public void submitLabel(String label) {
        // Only the label string goes out; no BaseRequest or user header is built.
        addSubscribe(mRetrofitHelper.submitLabel(label)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showResult(baseBean);
                    }
                }));
    }
}
