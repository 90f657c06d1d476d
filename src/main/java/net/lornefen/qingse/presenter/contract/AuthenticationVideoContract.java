/*
 * Ties an empty View to a Presenter typed on it, adding no members beyond BaseView and
 * BasePresenter.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

/**
 * description:认证录频
 */
public interface AuthenticationVideoContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
