/*
 * Declares a screen listing comperes to follow. getAllCompere loads a FollowCompereBean, and
 * FollowCompere sends several user ids joined in one string. The View declares a callback for the
 * follow result and a jumpMain method.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;

public interface FollowCompereContract {

    interface View extends BaseView{

        void showAllCompere(FollowCompereBean followCompereBean);

        void jumpMain();

        void showFollowResult(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View>{

        void getAllCompere();

        void FollowCompere(String userIds);

    }
}
