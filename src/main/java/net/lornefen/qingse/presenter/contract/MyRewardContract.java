/*
 * Declares a reward screen whose requests are getRewardData and isUserFetchAccount, with
 * jumpToWithdraw as the only View method, taking no data.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

/**
 * description:我的打赏
 */
public interface MyRewardContract {

    interface View extends BaseView {

        void jumpToWithdraw();
    }

    interface Presenter extends BasePresenter<View> {

        void getRewardData();
        void isUserFetchAccount(String userId);
    }
}
