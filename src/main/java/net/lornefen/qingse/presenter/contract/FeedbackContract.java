/*
 * Declares one request, submitFeedback, which sends the feedback text as a string; submitSuccess
 * on the View takes the BaseBean reply.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;

/**
 * description: 意见反馈契约类
 */
public interface FeedbackContract {

    interface View extends BaseView {

        void submitSuccess(BaseBean result);
    }

    interface Presenter extends BasePresenter<View> {

        void submitFeedback(String feedback);
    }
}
