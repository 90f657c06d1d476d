/*
 * Declares an empty View and Presenter pair that has only what BaseView and BasePresenter<View>
 * provide.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

public interface WalletContract {
	interface View extends BaseView {
	}

	interface Presenter extends BasePresenter<View> {
	}
}
