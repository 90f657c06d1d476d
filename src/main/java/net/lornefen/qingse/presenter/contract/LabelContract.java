/*
 * Declares a label picking step. getAllLabels pairs with showAllLabels, and submitLabel sends the
 * chosen label ids as one string, with showResult taking the BaseBean reply. The View also
 * declares jumpFollowCompere.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface LabelContract {

    interface View extends BaseView{

        void showAllLabels(List<LabelBean> labelBeans);

        void showResult(BaseBean baseBean);

        void jumpFollowCompere();
    }

    interface Presenter extends BasePresenter<View>{

        void getAllLabels();

        void submitLabel(String labelIds);
    }
}
