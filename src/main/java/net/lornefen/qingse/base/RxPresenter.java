/*
 * Subclasses pass each Rx subscription to addSubscribe. All of them are collected in one
 * CompositeDisposable and dropped together with the view in detachView.
 */
package net.lornefen.qingse.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds the view and the subscriptions, which are disposed when the view detaches.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    // Created here, since presenters subscribe to RxBus in their constructors, before attachView.
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // clear disposes the current subscriptions but keeps the container usable, so
        // subscriptions added after a later attachView are still tracked; dispose would reject
        // them.
        mCompositeDisposable.clear();
    }
}
