/*
 * Declares the identity verification data screen's View and Presenter. A video, an ID card image
 * and a plain image are each uploaded from a local path together with an OSSInfoBean. The View's
 * updateOSSInfo receives that bean type. Each kind of upload has its own finish callback carrying
 * a url, and the ID card one also carries an int sex. updateIdentInfo sends the gathered fields as
 * a map under an authType.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.member.AuthenticationInfoBean;

public interface AuthenticationDataContract {

    interface View extends BaseView {
        void showUserInfo(AuthenticationInfoBean bean);
        void updateOSSInfo(OSSInfoBean dataBean);
        void updateInfo(BaseBean result);
        void uploadVideoFinish(String videoUrl);
        void uploadIdCardFinish(int sex ,String url);
        void uploadImageFinish(String url);
        void jumpIdCard();
        void jumpVideo();
    }

    interface Presenter extends BasePresenter<View> {
        void fetchUserInfo();
        void getOSSInfoData();
        void uploadVideoFile(String path, OSSInfoBean ossInfoBean);
        void uploadIdcardFile(String path, int authType, OSSInfoBean ossInfoBean);
        void uploadImageFile(String path, OSSInfoBean ossInfoBean);
        void updateIdentInfo(String authType,Map<String, String> map);
        void submitUserRequest();
    }
}
