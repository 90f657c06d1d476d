/*
 * Declares an evaluation screen. getEvaluate matches showEvaluate, which takes an
 * EvaluateEditInfo. addEvaluate submits text and labels for an order and a user, and
 * showAddEvaluate takes its BaseBean reply.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.evaluate.EvaluateEditInfo;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface CommentContract {

    interface View extends BaseView{
        void showEvaluate(EvaluateEditInfo evaluateEditInfo);
        void showAddEvaluate(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View>{
        void getEvaluate();
        void addEvaluate(String orderId, String info, String labels ,String userId);
    }
}
