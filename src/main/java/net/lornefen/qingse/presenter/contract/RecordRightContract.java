/*
 * Declares recharge and withdrawal log fetches, each with a follow-up "more" call, on a Presenter
 * whose View adds nothing to BaseView.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

public interface RecordRightContract {
    interface Presenter extends BasePresenter<View> {
        void getRechargeLog();
        void getMoreRechargeLog();
        void getWithdrawLog();
        void getMoreWithdrawLog();
    }
    interface View extends BaseView {

    }

}
