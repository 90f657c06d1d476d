/*
 * Declares the home screen's View and Presenter. getBannerData takes an options map and matches
 * showContent with IndexBannerBean items, and getServerData matches showSystemData. The View's
 * changeView takes the isCity0 flag.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.main.SystemData;

public interface IndexContract {

    interface View extends BaseView{
        void showContent(List<IndexBannerBean> list);

        void changeView(boolean isCity0);

        void showSystemData(SystemData systemData);
    }

    interface Presenter extends BasePresenter<View>{
        void getBannerData(Map<String,String> option);

        void getServerData();
    }
}
