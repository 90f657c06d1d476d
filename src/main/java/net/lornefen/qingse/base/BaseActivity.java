/*
 * Adds an injected presenter on top of the plain activity base. A subclass's initInject fills
 * mPresenter through an ActivityComponent, the presenter is attached in the onViewCreated hook,
 * and it is detached in onDestroy before the superclass tears down.
 */
package net.lornefen.qingse.base;

import javax.inject.Inject;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.di.component.ActivityComponent;
import net.lornefen.qingse.di.component.DaggerActivityComponent;
import net.lornefen.qingse.di.module.ActivityModule;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * MVP Activity基类: initInject fills mPresenter, which is attached to this view before
 * initEventAndData runs and detached when the activity is destroyed.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;

    /**
     * A new component is built on every call, so ActivityScope bindings are shared only within one
     * call's component, never between two activities.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        // If initInject injects nothing, mPresenter stays null and the activity runs without a
        // presenter; the null checks here and in onDestroy allow that.
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    protected abstract void initInject();
}
