/*
 * Declares the trend-list View and Presenter. The Presenter fetches pages, deletes, likes or
 * checks publishing, and the View gets TrendBean lists or a BaseBean result for each action.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.TrendBean;

public interface TrendContract {

	interface View extends BaseView {

		void showAllTrends(List<TrendBean> trendList);

		void showMoreTrends(List<TrendBean> trendList);

		void deleteResult(BaseBean data);

		void likeResult(BaseBean data);

		void canPublish(BaseBean data);
	}

	interface Presenter extends BasePresenter<View> {

		/**
		 * id and pageSize are both strings, and getMoreTrends takes the same pair.
		 */
		void getTrendList(String id, String pageSize);

		void getMoreTrends(String id, String pageSize);

		void deleteTrend(String id);

		void likeTrend(String id);

		void canPublish();
	}
}
