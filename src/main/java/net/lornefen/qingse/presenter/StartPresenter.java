/*
 * Loads start-up data through the injected RetrofitHelper. One call fetches a web page URL for a
 * type chosen by the caller and passes it to the view. The other fetches system settings and
 * stores them locally instead of showing them. Both use the shared scheduler and handleHttpResult
 * transformers, and neither builds a user header.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.StartContract;
import net.lornefen.qingse.utils.SPManager;

public class StartPresenter extends RxPresenter<StartContract.View> implements StartContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public StartPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    /**
     * 返回协议Url
     */
    @Override
    public void getProtocolUrl(String type) {
        // The type string goes straight into GetUrlRequest, unlike the fixed types used by the
        // settings and share presenters.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(type).getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ProtocolBean>() {
                    @Override
                    public void onNext(ProtocolBean protocolBean) {
                        mView.showProtocol(protocolBean);
                    }
                }));
    }

    @Override
    public void getServerData() {
        // No request body is sent for the system data.
        addSubscribe(mRetrofitHelper.getServerData()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<SystemData>() {
                    @Override
                    public void onNext(SystemData systemData) {
                        // Values are written one at a time, so if the message keyword or
                        // background photo object is missing, the later writes are never reached
                        // while the earlier ones stay saved.
                        Preferences.saveString("ossPath", systemData.getOssPath());
                        Preferences.saveInt("keywordVersion", systemData.getMsgKeyword().getVersion());
                        Preferences.saveString("keywords", systemData.getMsgKeyword().getKeyword());
                        Preferences.saveInt("bgVersion", systemData.getBgPhoto().getVersion());
                        Preferences.saveString("bgUrls", systemData.getBgPhoto().getUrls());
                        Preferences.saveMessagePrice(systemData.getPriceMsg());
                        // The home float ad is stored through SPManager, with the application
                        // instance as context, rather than through Preferences, and the view is
                        // never called.
                        SPManager.saveHomeFloatAD(App.getInstance(), systemData.getHomeFloatAD());
                    }
                }));
    }
}
