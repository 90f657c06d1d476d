/*
 * Presenter for the authentication video screen that holds an injected RetrofitHelper and declares
 * no methods beyond its constructor.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.AuthenticationVideoContract;

public class AuthenticationVideoPresenter extends RxPresenter<AuthenticationVideoContract.View>
        implements AuthenticationVideoContract.Presenter{

    /**
     * Assigned in the constructor; nothing in this class reads it.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AuthenticationVideoPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }
}
