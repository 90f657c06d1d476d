/*
 * Drives the call screen's server work and permission checks: sending gifts, recording call
 * events, ending a call, loading the gift list, following and unfollowing an account, and loading
 * a bound user. Each network method builds a request object, then builds a BaseHeader from the
 * stored user id and token plus that request's timestamp. It passes header.getSubscriber() and the
 * request body to RetrofitHelper. Responses go through RxUtil's scheduler transformer, and in most
 * calls its handleHttpResult transformer, before a CommonSubscriber forwards the value to a single
 * mView callback. Every subscription is registered through addSubscribe.
 */
package net.lornefen.qingse.presenter;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.im.AVChatRecordBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.BindUserBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.im.AVChatRecordRequest;
import net.lornefen.qingse.model.http.request.im.IMRequest;
import net.lornefen.qingse.model.http.request.im.SendGiftRequest;
import net.lornefen.qingse.model.http.request.user.IMBindRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.AVChatContract;

public class AVChatPresenter extends RxPresenter<AVChatContract.View> implements AVChatContract.Presenter {
    /**
     * Set once by the constructor and shared by every request this presenter sends.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AVChatPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void sendGift(String giftId, String to, String channelId, String count) {
        SendGiftRequest request = new SendGiftRequest(giftId, to, channelId, count);
        // The header reuses the request's own timestamp, so both carry the same value. With no
        // saved login, the id and token are both "0".
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        addSubscribe(mRetrofitHelper.sendGift(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<AVChatRecordBean>() {
                    // Only onNext is overridden; errors and completion are left to
                    // CommonSubscriber.
                    @Override
                    public void onNext(AVChatRecordBean bean) {
                        mView.sendGiftSuccess(bean);
                    }
                }));
    }

    @Override
    public void avchatRecord(String channelId, String type, String text, String start) {
        AVChatRecordRequest request = new AVChatRecordRequest(channelId, type, text, start);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        addSubscribe(mRetrofitHelper.avchatRecord(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<AVChatRecordBean>() {
                    @Override
                    public void onNext(AVChatRecordBean bean) {
                        // The view's countdown starts only when start is exactly "3"; for any
                        // other value the response is dropped. start must be non-null, because
                        // equals is called on it inside the callback.
                        if (start.equals("3")) {
                            mView.startCountDown(bean);
                        }
                    }
                }));
    }

    @Override
    public void avchatEnd(String to, String channelId) {
        IMRequest request = new IMRequest(to, channelId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        // There is no handleHttpResult step here, so the view receives the BaseBean exactly as
        // RetrofitHelper emits it.
        addSubscribe(mRetrofitHelper.avchatEnd(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.avchatEndSusses(bean);
                    }
                }));
    }

    @Override
    public void checkPermission(RxPermissions rxPermissions, boolean isInCome) {
        // Camera and microphone are requested together. rxpermissions2's request emits a single
        // boolean that is true only if both are granted.
        addSubscribe(rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        // isInCome chooses the branch: false continues an outgoing call and true
                        // an incoming one. A denial goes to permissionDenied in either case.
                        if (!isInCome) {
                            mView.outgoingCall();
                        } else {
                            mView.inComingCalling();
                        }
                    } else {
                        mView.permissionDenied();
                    }
                }));
    }

    @Override
    public void getGiftList() {
        // This call sends no header or body, unlike the others in this class.
        addSubscribe(mRetrofitHelper.getGiftList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<GiftRespBean>>() {
                    @Override
                    public void onNext(List<GiftRespBean> bean) {
                        mView.showGiftList(bean);
                    }
                }));
    }

    @Override
    public void follow(String account) {
        IMRequest request = new IMRequest(account);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        // cancelFollow below reports to the same followResult callback, so the view gets both
        // outcomes through one method.
        addSubscribe(mRetrofitHelper.doFollow(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.followResult(bean);
                    }
                }));
    }

    @Override
    public void cancelFollow(String account) {
        IMRequest request = new IMRequest(account);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        addSubscribe(mRetrofitHelper.cancelFollow(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.followResult(bean);
                    }
                }));
    }

    @Override
    public void getUserInfo(String bindId, String bindIdS) {
        // Both bind ids go into one IMBindRequest, and the server answers with a list of users.
        IMBindRequest request = new IMBindRequest(bindId, bindIdS);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        addSubscribe(mRetrofitHelper.fetchUserDetailByBind(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<BindUserBean>>() {
                    @Override
                    public void onNext(List<BindUserBean> list) {
                        // Only the first user is shown; an empty list makes get(0) throw
                        // IndexOutOfBoundsException inside onNext.
                        mView.showUser(list.get(0));
                    }
                }));
    }
}
