/*
 * Gives every screen fragment the same MVP wiring on top of the Fragmentation library's
 * SupportFragment. The host is captured on attach, and the layout from getLayoutId is inflated.
 * Each time a view is created, the ButterKnife binding and the presenter are set up; when the view
 * goes away, the presenter is detached and the binding is released. getFragmentComponent builds a
 * component on demand for initInject.
 */
package net.lornefen.qingse.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.di.component.DaggerFragmentComponent;
import net.lornefen.qingse.di.component.FragmentComponent;
import net.lornefen.qingse.di.module.FragmentModule;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * MVP Fragment基类. Once the view exists (so getView() works in subclasses): bind, initInject,
 * attach the presenter, getView(root), initView, then initEventAndData. The presenter is detached
 * with the view, and a new one is injected if the view is created again.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment implements BaseView {

    @Inject
    protected T mPresenter;

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so a fragment attached to any other Context type
        // throws ClassCastException here.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that the bound view fields are set before initView and
        // initEventAndData run below.
        mUnBinder = ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null)
            mPresenter.attachView(this);
        getView(view);
        initView();
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so it stops using this view before the view hierarchy
        // is torn down.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Setting the field to null means a second onDestroyView without a new onViewCreated
            // does not unbind twice.
            mUnBinder = null;
        }
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    /**
     * Hands the inflated root to subclasses before initView (they tag it with their position).
     */
    public void getView(View view) {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEventAndData();

    protected abstract void initInject();
}
