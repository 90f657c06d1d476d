/*
 * Declares a fans list with a first load, getData, and a load-more step, getMoreData, each matched
 * by a View callback taking RelationListBean items.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.relation.RelationListBean;

public interface FansContract {

    interface View extends BaseView {

        void showData(List<RelationListBean> relationListBeans);

        void showMoreData(List<RelationListBean> relationListBeans);

    }

    interface Presenter extends BasePresenter<View> {

        void getData();

        void getMoreData();
    }
}
