/*
 * Declares the user-detail View and Presenter. Most Presenter calls take a url and a string map,
 * and the View receives a UserDetailBean, BaseBean results for follow, unfollow and shield, or a
 * CheckImBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;

public interface UserDetailContract {
	interface View extends BaseView {

		void showContent(UserDetailBean userDetailBean);

		void followSuccess(BaseBean baseBean);

		void cancelSuccess(BaseBean baseBean);

		void shieldSuccess(BaseBean baseBean);

		void isAVChatVisible(CheckImBean baseBean);
	}

	interface Presenter extends BasePresenter<View> {
		void getUserDetail(String url, Map<String, String> toJsonValue);

		void doFollow(String url, Map<String, String> toJsonValue);

		void doUnFollow(String url, Map<String, String> toJsonValue);

		/**
		 * shield and report take only the target user id, unlike the url-plus-map calls around
		 * them.
		 */
		void shield(String to_user);

		void report(String to_user);

		void canAVChat(String url, Map<String, String> toJsonValue);

		void canSendMsg(String url, Map<String, String> toJsonValue);
	}
}
