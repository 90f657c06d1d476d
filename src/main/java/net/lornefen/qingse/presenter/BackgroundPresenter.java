/*
 * Presenter for the background screen that holds an injected RetrofitHelper; its getAll method has
 * an empty body, so it starts no request and never touches the view.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.BackgroundContract;

public class BackgroundPresenter extends RxPresenter<BackgroundContract.View>
        implements BackgroundContract.Presenter {

    /**
     * Set by the constructor; no method here reads it.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public BackgroundPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }


    @Override
    public void getAll() {

    }
}
