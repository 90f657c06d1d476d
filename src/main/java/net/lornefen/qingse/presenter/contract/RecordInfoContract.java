/*
 * Pairs a record-detail View that gets a RecordInfoBean or a BaseBean with a Presenter that loads
 * by an address string.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.funds.RecordInfoBean;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface RecordInfoContract {
    interface View extends BaseView {
        void showContent(RecordInfoBean recordInfoBean);
        void startChat(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(String address);
        /**
         * Takes no arguments, while the View's startChat receives a BaseBean.
         */
        void staff();
    }
}
