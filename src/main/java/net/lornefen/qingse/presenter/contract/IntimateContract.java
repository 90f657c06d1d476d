/*
 * Declares one request, getIntimateData, with showIntimateData on the View as the callback taking
 * IntimateBean items.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.member.IntimateBean;

public interface IntimateContract {

    interface View extends BaseView{
        void showIntimateData(List<IntimateBean> intimateBeans);
    }

    interface Presenter extends BasePresenter<View>{
        void getIntimateData();
    }
}
