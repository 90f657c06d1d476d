/*
 * Backs the settings screen with four independent network calls: version check, a web page URL, a
 * staff id lookup and logout. Each call goes through the injected RetrofitHelper and the shared
 * scheduler transformer, then hands its result to one view callback. The version and URL calls
 * also run handleHttpResult and deliver a typed payload, while the other two deliver a BaseBean.
 * Every subscriber is registered with the base presenter through addSubscribe, and no state is
 * kept between calls apart from the helper.
 */
package net.lornefen.qingse.presenter;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.VersionBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.model.http.request.system.VersionRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.SettingContract;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Set once by the injecting constructor and used by every request in this presenter.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public SettingPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void checkUpdate() {
        // Only a body is sent for the version check; unlike getStaffBindId, no header with the
        // user id or token is built.
        VersionRequest request = new VersionRequest("2");
        // The subscriber takes the VersionBean that remains after handleHttpResult, while the
        // streams below that skip that step take a BaseBean.
        addSubscribe(mRetrofitHelper.checkUpdate(request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<VersionBean>() {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        // The bean is passed on unchanged, so any comparison with the installed
                        // version happens outside this presenter.
                        mView.newVersion(versionBean);
                    }
                }));
    }

    @Override
    public void getProtocolUrl() {
        // The page type is fixed to GetUrlRequest.TYPE_PUNISH, whereas StartPresenter lets its
        // caller choose the type.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(GetUrlRequest.TYPE_PUNISH).getBody())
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
    public void getStaffBindId() {
        // The request object must exist before the header because the header takes its timestamp,
        // so header and body carry the same timestamp.
        BaseRequest baseRequest = new BaseRequest();
        // User id and token are read from Preferences each time the method runs, so a change to
        // them applies to the next call only.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        // No handleHttpResult step here, so startStaff receives the whole BaseBean and any status
        // check is left to the view.
        addSubscribe(mRetrofitHelper.getStaffId(header.getSubscriber(), baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.startStaff(baseBean);
                    }
                }));
    }

    @Override
    public void logout(String subscriber, Map<String, String> map) {
        // The subscriber and form map come from the caller, not from Preferences as in the other
        // requests here.
        addSubscribe(mRetrofitHelper.logout(subscriber, map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The view receives the raw reply, and no local login data is cleared in
                        // this presenter.
                        mView.logout(baseBean);
                    }
                }));
    }
}
