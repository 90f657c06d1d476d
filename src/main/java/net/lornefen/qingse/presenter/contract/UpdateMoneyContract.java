/*
 * Pairs a video-price View that gets an UpdateMoneyBean and a BaseBean result with a Presenter
 * that reads the price or sets it from a string.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.UpdateMoneyBean;

public interface UpdateMoneyContract {
    interface Presenter extends BasePresenter<View> {
        void getUpdateVideoPrice();

        void updateVideoPrice(String price);
    }

    interface View extends BaseView {
        void ShowUpdateVideoPrice(UpdateMoneyBean updateMoneyBean);

        void updateVideoPriceSusses(BaseBean baseBean);
    }
}
