/*
 * Drives the main screen: it marks the user online, loads server-wide settings into local storage,
 * and requests runtime permissions. Each authenticated call builds a BaseRequest and signs it with
 * a BaseHeader made from the stored user id, the token and that request's own timestamp. It then
 * runs the call through RxUtil's scheduler transformer and registers it with addSubscribe so the
 * RxPresenter base holds the subscription. The constructor also listens for SystemEvent on RxBus,
 * and each event flagged as save runs getServerData again for as long as that subscription lives.
 */
package net.lornefen.qingse.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.model.event.SystemEvent;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.MainContract;
import net.lornefen.qingse.utils.SPManager;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Set once in the constructor; every network call in this presenter goes through it.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public MainPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
        // Called from the constructor, so the listener exists as soon as the presenter does; a
        // save event that arrives before a view is attached still reaches getServerData, whose
        // onNext writes only to storage and never touches mView.
        registerEvent();
    }

    @Override
    public void changeToOnline() {
        BaseRequest request = new BaseRequest();
        // The header takes the request's timestamp, so header and body carry the same time value.
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.updateUserOnlineStatus(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(baseBean -> {

                }, throwable -> {

                }));
    }

    @Override
    public void getServerData() {
        // This chain adds handleHttpResult on top of the scheduler transformer, so onNext receives
        // the SystemData itself.
        addSubscribe(mRetrofitHelper.getServerData()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<SystemData>() {
                    @Override
                    public void onNext(SystemData systemData) {
                        // Each value is stored under a fixed key, and each successful fetch
                        // overwrites what the previous one saved; code reading these settings must
                        // use the same key strings.
                        Preferences.saveString("ossPath", systemData.getOssPath());
                        // The keyword list and the background set each store a version number next
                        // to their data.
                        Preferences.saveInt("keywordVersion", systemData.getMsgKeyword().getVersion());
                        Preferences.saveString("keywords", systemData.getMsgKeyword().getKeyword());
                        Preferences.saveInt("bgVersion", systemData.getBgPhoto().getVersion());
                        Preferences.saveString("bgUrls", systemData.getBgPhoto().getUrls());
                        Preferences.saveMessagePrice(systemData.getPriceMsg());
                        // The floating ad goes through SPManager with the application instance as
                        // context, not through Preferences.
                        SPManager.saveHomeFloatAD(App.getInstance(), systemData.getHomeFloatAD());
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, String... permissions) {
        // RxPermissions' request emits one combined result for all the listed permissions, so a
        // single denial among several is enough to show the error.
        addSubscribe(rxPermissions.request(permissions).subscribe(granted -> {
            if(!granted) {
                mView.showError("必要权限被禁止，部分功能程序将不能正常使用");
            }
        }));
    }

    protected void registerEvent() {
        // The handler is passed straight to toDefaultObservable, and the returned subscription is
        // kept with the others through addSubscribe.
        addSubscribe(RxBus.getDefault().toDefaultObservable(SystemEvent.class, event -> {
            // Only events marked as save refresh the server data; every other SystemEvent is
            // ignored.
            if(event.isSave()) {
                getServerData();
            }
        }));
    }
}
