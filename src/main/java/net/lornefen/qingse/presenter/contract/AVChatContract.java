/*
 * Declares how a voice or video chat screen and its presenter work together. The View has
 * callbacks for an outgoing or incoming call, a countdown, the other user's profile, the gift
 * list, the end of a chat, gift and follow results, and a refused permission. The Presenter has
 * the requests that go with them. Every Presenter method returns void, so a result can reach the
 * screen only through means such as these View callbacks.
 */
package net.lornefen.qingse.presenter.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.im.AVChatRecordBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.BindUserBean;

/**
 * description: 语音聊天契约类
 */
public interface AVChatContract {

    interface View extends BaseView {

        void outgoingCall();

        void inComingCalling();

        /**
         * Takes the same AVChatRecordBean type that sendGiftSuccess receives.
         */
        void startCountDown(AVChatRecordBean beanLv);
        void showUser(BindUserBean user);

        void showGiftList(List<GiftRespBean> gifts);

        void avchatEndSusses(BaseBean result);

        void sendGiftSuccess(AVChatRecordBean beanLv);

        void permissionDenied();

        void followResult(BaseBean result);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * isVideo tells a video call apart from a voice-only one; the View's permissionDenied is
         * the callback declared for a refused permission.
         */
        void checkPermission(RxPermissions rxPermissions, boolean isVideo);

        /**
         * 获取用户信息
         */
        void getUserInfo(String bindId, String bindIdS);

        /**
         * 约会保存
         */
        void avchatRecord(String roomToken, String chatId, String chatType, String callType);

        /**
         * 约会结束记录
         */
        void avchatEnd(String roomToken, String duration);

        /**
         * 获取礼物列表
         */
        void getGiftList();

        /**
         * 礼物打赏
         */
        void sendGift(String roomToken, String giftId, String qty, String receiveUserId);

        void follow(String receiveUserId);
        void cancelFollow(String userId);
    }
}
