/*
 * Presenter for the authentication card screen that holds an injected RetrofitHelper and declares
 * no methods beyond its constructor.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.AuthenticationCardContract;

public class AuthenticationCardPresenter extends RxPresenter<AuthenticationCardContract.View>
        implements AuthenticationCardContract.Presenter {

    /**
     * Set by the constructor; no method in this class reads it.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AuthenticationCardPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }
}
