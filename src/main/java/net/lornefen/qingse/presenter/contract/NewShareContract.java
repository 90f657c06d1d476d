/*
 * Declares a share and invite screen. getShareData matches showContent with a ShareBean, and
 * getInviteTaskInfo matches InviteTaskInfoSusses with a NewShareBean. View and Presenter both
 * declare receiveTaskReward: the Presenter's takes a task id and the View's takes the BaseBean
 * reply.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.bean.task.NewShareBean;

public interface NewShareContract {

    interface View extends BaseView {

        void showContent(ShareBean shareBean);
        void InviteTaskInfoSusses(NewShareBean newShareBean);
        void receiveTaskReward(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getShareData();
        void getInviteTaskInfo();
        void receiveTaskReward(String taskId);
    }
}
