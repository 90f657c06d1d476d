/*
 * Pairs an income and expense record View with its Presenter. Fetches are filtered by a type
 * string and delivered as RecordBean lists, and a delete result comes back as a BaseBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.funds.RecordBean;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface RecordContract {
	interface View extends BaseView {

		void showResult(BaseBean baseBean);

		// 显示收支记录
		void showContent(List<RecordBean> recordBeanList);
		void showMoreContent(List<RecordBean> recordBeanList);
	}
	interface Presenter extends BasePresenter<View> {
		void getRecordData(String type);
		void getMoreRecordData(String type);
		/**
		 * Takes no type argument, unlike the two filtered fetches above it.
		 */
		void deleteAllRecords();
	}
}
