/*
 * Holds the Activity given at construction and supplies it as the activity-scoped Activity
 * binding, so every injected object shares that instance.
 */
package net.lornefen.qingse.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import net.lornefen.qingse.di.scope.ActivityScope;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
