/*
 * Declares what a user detail screen and its presenter exchange: loading the profile, checking
 * whether chat or messaging is allowed, and doFollow, doUnFollow, shield and report. Five of the
 * seven requests take a Map<String,String> of extra options next to the target user id, while
 * shield and report take only the id. Chat availability comes back to the View as a CheckImBean,
 * and the follow, cancel and shield results come back as BaseBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;

public interface AnchorDetailContract {

    interface View extends BaseView {

        void showContent(UserDetailBean userDetailBean);

        void followSuccess(BaseBean baseBean);

        void cancelSuccess(BaseBean baseBean);

        void shieldSuccess(BaseBean baseBean);

        void isAVChatVisible(CheckImBean baseBean);//im id是否可用

    }

    interface Presenter extends BasePresenter<View>{

        void getUserDetail(String userId, Map<String,String> option);

        void canAVChat(String userId, Map<String,String> option);

        void canSendMsg(String userId, Map<String,String> option);

        void doFollow(String to_user_id, Map<String,String> option);

        void doUnFollow(String to_user_id, Map<String,String> option);

        void shield(String blacklistUserId);

        void report(String reportedUserId);
    }
}
