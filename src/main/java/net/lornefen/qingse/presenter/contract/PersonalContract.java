/*
 * Pairs a personal-page View with a Presenter typed on it through BasePresenter<View>. The
 * Presenter takes request inputs such as a url and a string map, and the View receives beans such
 * as PersonalBean and BaseBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.PersonalBean;

public interface PersonalContract {
    interface View extends BaseView {
        void fetchData();
        void showContent(PersonalBean personalBean);
        void changeStatus(BaseBean baseBean);
        void startStaff(BaseBean baseBean);
        void jumpToWithdraw();
    }
    interface Presenter extends BasePresenter<View> {
        void getPersonalData(String url,Map<String,String> params);
        /**
         * Shares its name with View.changeStatus but has a different role: this one takes the url
         * and parameter map, while the View's one takes a BaseBean.
         */
        void changeStatus(String url, Map<String,String> params);
        void getStaffBindId();
        void isUserFetchAccount(String from_user);
    }
}
