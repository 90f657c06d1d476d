/*
 * Declares the home list's View and Presenter. getIndexData and getMoreIndexData take a local
 * string and match showContent and showMoreContent with IndexBean items, while getBanner matches
 * initBanner. getNewlyCompere and filterCompere have no callback of their own, and the View's
 * updateData takes no data.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.index.IndexBean;

public interface IndexListContract {

    interface View extends BaseView{
        void showContent(List<IndexBean> indexBeans);

        void showMoreContent(List<IndexBean> indexBeans);

        void initBanner(List<IndexBannerBean> indexBannerBeans);

        void updateData();
    }

    interface Presenter extends BasePresenter<View>{
        void getIndexData(String local);

        void getMoreIndexData(String local);

        void getBanner();
        void getNewlyCompere();
        /**
         * label holds the chosen label code, area the chosen province or city.
         */
        void filterCompere(String label, String area);
    }
}
