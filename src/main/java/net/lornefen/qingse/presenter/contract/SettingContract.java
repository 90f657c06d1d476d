/*
 * Declares the settings View and Presenter. The Presenter checks for updates, logs out with a url
 * and map, and fetches protocol and staff data, and the View receives VersionBean, ProtocolBean or
 * BaseBean results or a download url.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.VersionBean;

public interface SettingContract {

    interface View extends BaseView {

        void newVersion(VersionBean data);

        void logout(BaseBean baseBean);

        void downLoad(String downloadUrl);

        void showProtocol(ProtocolBean protocolBean);

        /**
         * Uses the fully qualified android.view.View because the simple name View here refers to
         * this nested interface.
         */
        void onclick(android.view.View v);

        void startStaff(BaseBean startStaff);
    }

    interface Presenter extends BasePresenter<View> {
        void checkUpdate();
        void logout(String url, Map<String,String> task_id);
        void getProtocolUrl();
        void getStaffBindId();
    }

}
