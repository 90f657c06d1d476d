/*
 * Wraps the received-gift View and Presenter in a class rather than an interface. Nested
 * interfaces in a class are not public by default, so the explicit public modifiers are what make
 * them reachable outside this package.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.im.ReceivedGiftRespBean;

public class ReceivedGiftContract {
    public interface View extends BaseView {
        void showContent(List<ReceivedGiftRespBean> receivedGiftRespBeans);
    }
    public interface Presenter extends BasePresenter<View> {
        void getUserGiftCount(String to_user);
    }
}
