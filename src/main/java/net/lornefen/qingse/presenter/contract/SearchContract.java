/*
 * Pairs a search View that gets a BaseBean result with a Presenter whose single call takes the
 * search input as one string.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface SearchContract {
	interface View extends BaseView {
		void showResult(BaseBean data);
	}

	interface Presenter extends BasePresenter<View> {
		void doSearch(String data);
	}
}
