/*
 * getAll matches showAll, which accepts a List<?> so the element type is left open; changeBg takes
 * the chosen background as a string.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;

public interface BackgroundContract {

    interface View extends BaseView {

        void showAll(List<?> s);

        void changeBg(String bg);

    }

    interface Presenter extends BasePresenter<View> {

        void getAll();
    }
}
