/*
 * Declares a compere profile screen. getUserDetail loads a UserDetailBean for showContent.
 * Evaluations are paged with an explicit page number: getPageUserEvaluate pairs with
 * UserEvaluateList and getMorePageUserEvaluate pairs with UserMoreEvaluateList.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.evaluate.UserEvaluateBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;

public interface CompereInfoContract {

    interface View extends BaseView{
        void showContent(UserDetailBean userDetailBean);

        void UserEvaluateList(List<UserEvaluateBean> userEvaluateBeans);
        void UserMoreEvaluateList(List<UserEvaluateBean> userEvaluateBeans);
    }

    interface Presenter extends BasePresenter<View>{
        void getUserDetail(String userId, Map<String,String> option);
        void getPageUserEvaluate(String userId,int page);
        void getMorePageUserEvaluate(String userId,int page);
    }
}
