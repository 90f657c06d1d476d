/*
 * Declares a profile completion screen's View and Presenter, covering protocol text, the avatar
 * and basic fields. getOSSInfoData takes a file, and the View's updateOSSInfo receives a file with
 * an OSSInfoBean, the same pair uploadFile takes. saveInfo sends nickname, birthday, sex and user
 * id as strings. The View has saveInfoSuccess for the reply and jumpLabel for the next step.
 */
package net.lornefen.qingse.presenter.contract;

import java.io.File;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;

public interface PerfectUserDataContract {

    interface View extends BaseView{

        void showProtocol(ProtocolBean protocolBean);

        void updateOSSInfo(File file, OSSInfoBean dataBean);

        void updateAvatar(String url);

        void updateUserHeadSuccess(BaseBean baseBean);

        void saveInfoSuccess(BaseBean baseBean);

        void jumpLabel();
    }

    interface Presenter extends BasePresenter<View>{

        void getProtocolUrl(String url);

        void uploadFile(File file, OSSInfoBean info);

        void updateUserHeadImage(String path);

        void getOSSInfoData(File file);

        void saveInfo(String nickname, String birthday, String sex, String userId);
    }

}
