/*
 * Pairs an empty View with a Presenter typed on it, adding nothing to BaseView and BasePresenter.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

public interface DetailVideoContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
