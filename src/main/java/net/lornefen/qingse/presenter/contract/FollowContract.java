/*
 * Declares the follow list screen's View and Presenter. The first load and the load-more call are
 * each matched by their own callback receiving RelationListBean items. remove, shield and add each
 * take a target user id and an options map. getStaffBindId matches startStaff, just as in the
 * contact screen.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;

/**
 * description:关注
 */
public interface FollowContract {

    interface View extends BaseView {

        void showContent(List<RelationListBean> relationListBeans);
        void showMoreContent(List<RelationListBean> relationListBeans);

        void cancelFollowSuccess(BaseBean baseBean);

        void startStaff(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getFollowData();

        void getMoreFollowData();

        void getStaffBindId();

        void remove(String to_user_id, Map<String,String> option);

        void shield(String blacklistUserId, Map<String,String> option);

        void add(String to_user_id, Map<String,String> option);
    }
}
