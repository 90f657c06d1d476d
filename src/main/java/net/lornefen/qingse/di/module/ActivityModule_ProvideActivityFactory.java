/*
 * Adapts ActivityModule.provideActivity to Dagger's Factory interface so a component can obtain
 * the Activity on demand; each get() asks the module again.
 */
package net.lornefen.qingse.di.module;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Dagger factory that hands out the Activity from ActivityModule; the component wraps it in a
 * ScopedProvider so the first result is kept.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity result = module.provideActivity();
    // A null Activity would break the non-nullable binding, so it fails here with
    // NullPointerException instead of being injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
