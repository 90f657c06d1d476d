/*
 * Presenter for the startup screen that schedules timed navigation and checks one storage
 * permission. The two countdown methods each start a one-shot timer of the given number of seconds
 * on RxUtil's schedulers, then tell the view where to go. The permission check requests
 * external-storage write access and reports only a refusal to the view. Each subscription goes
 * through addSubscribe from RxPresenter.
 */
package net.lornefen.qingse.presenter;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.WelcomeContract;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public WelcomePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void countDown(long time) {
        // Both the success and the error callback call jumpToMain, so the view moves on even if
        // the timer fails. For example, time 3 leads to the jump after about three seconds.
        addSubscribe(Flowable.timer(time, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> mView.jumpToMain(), throwable -> mView.jumpToMain())
        );
    }

    @Override
    public void countToStart(long time) {
        // Same as the countdown above, but the view is sent to the start screen instead; errors
        // lead there too.
        addSubscribe(Flowable.timer(time, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> mView.jumpToStart(), throwable -> mView.jumpToStart())
        );
    }

    @Override
    public void checkPermission(RxPermissions rxPermissions) {
        // A granted permission needs no action, so only a false result reaches the view as an
        // error message.
        addSubscribe(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        mView.showError("您禁止了文件权限，将会导致程序异常");
                    }
                })
        );
    }

}
