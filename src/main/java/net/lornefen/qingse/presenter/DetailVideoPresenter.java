/*
 * Presenter for a video detail screen. It stores the injected RetrofitHelper but sends no
 * requests, so all of its behaviour comes from RxPresenter.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.DetailVideoContract;

public class DetailVideoPresenter extends RxPresenter<DetailVideoContract.View> implements DetailVideoContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public DetailVideoPresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }
}
