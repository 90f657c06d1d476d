/*
 * Declares the blacklist screen's View and Presenter. The first load and the load-more call are
 * each matched by their own show callback receiving RelationListBean items. cancelShield and
 * doFollow both take the target user id plus an options map, and their BaseBean replies match
 * cancelSuccess and followSuccess.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;

/**
 * description:黑名单
 */
public interface BlacklistContract {

    interface View extends BaseView {

        void showBlacklist(List<RelationListBean> lists);

        void showMoreBlacklist(List<RelationListBean> lists);

        void cancelSuccess(BaseBean result);

        void followSuccess(BaseBean result);
    }

    interface Presenter extends BasePresenter<View> {

        void getBlacklistData();

        void getMoreBlacklistData();

        void cancelShield(String toUserId, Map<String,String> option);

        void doFollow(String to_user_id, Map<String,String> options);
    }
}
