/*
 * Base activity that fixes the order of creation: layout, view binding, the onViewCreated hook,
 * registration with App, then initEventAndData. On destroy it unregisters the activity and unbinds
 * the views.
 */
package net.lornefen.qingse.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportActivity;

import net.lornefen.qingse.app.App;

/**
 * 无MVP的Activity基类: sets the layout, binds the views with ButterKnife, then runs
 * initEventAndData. Every activity is kept in App's list so that finishAllActivity reaches it.
 */
public abstract class SimpleActivity extends SupportActivity {

    protected Activity mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        // The hook runs before initEventAndData, so a subclass can rely on its injected presenter
        // there.
        onViewCreated();
        App.getInstance().addActivity(this);
        initEventAndData();
    }

    /**
     * Runs after binding and before initEventAndData; BaseActivity injects its presenter here.
     */
    protected void onViewCreated() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
        // Unbinding last releases the view references only after the superclass has finished
        // destroying.
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
