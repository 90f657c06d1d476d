/*
 * Declares the profile edit screen's View and Presenter. getOSSInfoData takes a file, and the
 * View's updateOSSInfo receives a file with an OSSInfoBean, the same pair uploadFile takes.
 * updateUserHeadImage takes a path, and updateUserHeadSuccess takes its BaseBean reply. Besides
 * its data callbacks, the View declares ten no-argument methods named for editing steps.
 */
package net.lornefen.qingse.presenter.contract;

import java.io.File;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.member.ModifyInfoBean;

public interface ModifyInfoContract {

    interface View extends BaseView {
        void showContent(ModifyInfoBean infoBean);
        void updateSuccess(BaseBean baseBean);
        void updateOSSInfo(File file ,OSSInfoBean dataBean);
        void updateUserHeadSuccess(BaseBean baseBean);
        void updateAvatar(String url);

        void saveInfo();
        void back();
        void clearNick();
        void clearIntroduction();
        void startInputNick();
        void startInputIntroduction();
        void selectBirthday();
        void selectHeight();
        void selectWeight();
        void selectArea();
    }

    interface Presenter extends BasePresenter<View> {
        void fetchUserInfo();
        void uploadFile(File file, OSSInfoBean data);
        void updateUserHeadImage(String path);
        void getOSSInfoData(File file);
        /**
         * All seven profile fields, including birth, height and weight, arrive as strings, so any
         * parsing or range check has to happen outside this signature.
         */
        void saveInfo(String nickname, String sex, String birth, String height, String weight, String district, String intro);
    }

}
