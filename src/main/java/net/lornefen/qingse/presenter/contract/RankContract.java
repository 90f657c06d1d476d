/*
 * Pairs a ranking View with a Presenter typed on it. Presenter calls take a type or user id
 * string, and the View gets RankBean lists or a CheckImBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.RankBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;

public interface RankContract {
	interface View extends BaseView {
		// 显示排行榜数据
		void showContent(List<RankBean> rankListBean);
		void showMoreContent(List<RankBean> rankListBean);
		void canAVChat(CheckImBean bean);
	}

	interface Presenter extends BasePresenter<View> {
		// 获取排行榜数据
		void getData(String type);
		void getMoreData(String type);

		/**
		 * Takes the target user id, while the View method of the same name takes a CheckImBean
		 * instead.
		 */
		void canAVChat(String toUserId);
	}
}
