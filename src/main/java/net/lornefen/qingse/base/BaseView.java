/*
 * Lowest view contract; presenters report failures through showError.
 */
package net.lornefen.qingse.base;

/**
 * MVP view root: every Contract.View can show an error message.
 */
public interface BaseView {

    void showError(String msg);
}
