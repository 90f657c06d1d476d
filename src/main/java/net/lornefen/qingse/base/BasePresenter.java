/*
 * Contract for a presenter: attachView binds it to one view, and detachView releases that view.
 */
package net.lornefen.qingse.base;

/**
 * MVP presenter root.
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
