/*
 * Declares a user's trend list screen and its presenter. Trends are loaded and paged per user with
 * a String pageSize and an int isVideo flag, and both list callbacks carry an int type next to the
 * items. A single trend can be liked or deleted by id. canPublish appears on both sides, as a
 * request and as the callback taking its BaseBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.TrendBean;

/**
 * description:主播详情
 */
public interface DetailDynamicContract {

    interface View extends BaseView {

        void showAllTrends(int type, List<TrendBean> trendBeans);
        void showMoreTrends(int type, List<TrendBean> trendBeans);

        void canPublish(BaseBean baseBean);

        void likeResult(BaseBean baseBean);

        void deleteResult(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getTrendList(String userId,String pageSize, int isVideo);

        void getMoreTrends(String userId,String pageSize, int isVideo);

        void canPublish();

        void likeTrend(String trendId);

        void deleteTrend(String trendId);
    }
}
