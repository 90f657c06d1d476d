/*
 * Pairs a transfer View told of success through a BaseBean with a Presenter that takes the
 * brokerage amount as a string.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface TransferContract {
	interface View extends BaseView {

		void transferSuccess(BaseBean baseBean);
	}

	interface Presenter extends BasePresenter<View> {
		void doTransfer(String brokerage);
	}
}
