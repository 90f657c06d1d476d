/*
 * Drives the index screen. It fetches banner data from a caller-supplied parameter map and the
 * server's system data, and passes each unwrapped result to the view. At construction it also
 * subscribes to login events on the bus, so changeView receives each new logged-in state.
 */
package net.lornefen.qingse.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.model.event.LoginEvent;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.IndexContract;

public class IndexPresenter extends RxPresenter<IndexContract.View> implements IndexContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public IndexPresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper = retrofitHelper;
        // Subscribed during construction, before any view is attached.
        registerEvent();
    }

    private void registerEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(LoginEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .map(LoginEvent::isLogged)
                .subscribe(isLogged ->{
                    mView.changeView(isLogged);
                },Throwable::printStackTrace));
    }

    @Override
    public void getBannerData(Map<String,String> params) {
        // The map is passed through unchanged; unlike IndexListPresenter.getBanner, no BaseRequest
        // is built here.
        addSubscribe(mRetrofitHelper.fetchIndexBanner(params)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleHttpResult())
        .subscribeWith(new CommonSubscriber<List<IndexBannerBean>>() {
            @Override
            public void onNext(List<IndexBannerBean> indexBannerBeans) {
                mView.showContent(indexBannerBeans);

            }
        }));
    }

    @Override
    public void getServerData() {
        // Takes no parameters and sends no user header; the unwrapped SystemData goes to
        // showSystemData.
        addSubscribe(mRetrofitHelper.getServerData()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<SystemData>() {
                    @Override
                    public void onNext(SystemData serverBean) {
                        mView.showSystemData(serverBean);
                    }
                }));
    }
}
