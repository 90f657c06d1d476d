/*
 * Pairs a welcome View that can jump to start or main with a Presenter that counts down in seconds
 * and checks permissions through a caller-supplied RxPermissions.
 */
package net.lornefen.qingse.presenter.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

public interface WelcomeContract {

    interface View extends BaseView {
        void jumpToStart();
        void jumpToMain();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Both countdown calls take the duration as a long number of seconds.
         */
        void countDown(long seconds);
        void countToStart(long seconds);
        void checkPermission(RxPermissions rxPermissions);
    }
}
