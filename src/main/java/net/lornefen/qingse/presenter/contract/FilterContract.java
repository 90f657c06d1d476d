/*
 * Declares a filter screen whose presenter loads labels through getLabels and whose View shows
 * them as LabelBean items through showLabels.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.index.LabelBean;

public interface FilterContract {

    interface View extends BaseView{

        void showLabels(List<LabelBean> labelBeans);
    }

    interface Presenter extends BasePresenter<View>{

        void getLabels();
    }
}
