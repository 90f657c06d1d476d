/*
 * Declares one request, getStaffBindId, whose BaseBean reply matches the View's startStaff
 * callback.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;

/**
 * description: 联系契约类
 */
public interface ContactContract {

    interface View extends BaseView {

        void startStaff(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getStaffBindId();
    }
}
