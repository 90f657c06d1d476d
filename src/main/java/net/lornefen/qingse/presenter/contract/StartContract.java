/*
 * Pairs a start-screen View that can jump to login or show a ProtocolBean with a Presenter that
 * fetches the protocol by type string or fetches server data.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.ProtocolBean;

public interface StartContract {

    interface View extends BaseView {
        void jumpToLogin();
        void showProtocol(ProtocolBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getProtocolUrl(String type);
        void getServerData();
    }
}
