/*
 * Declares the main screen's View and Presenter. checkPermissions takes an RxPermissions instance
 * and a varargs list of permission names. changeIcon takes a boxed Boolean, which, unlike a
 * primitive, may be null.
 */
package net.lornefen.qingse.presenter.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

public interface MainContract {

    interface View extends BaseView{

        void changeIcon(Boolean liveIcon);
    }

    interface Presenter extends BasePresenter<View>{
        void getServerData();

        void changeToOnline();
        void checkPermissions(RxPermissions rxPermissions, String ...permissions);
    }
}
