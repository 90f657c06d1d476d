/*
 * Creates StartPresenter objects: each get() takes a RetrofitHelper from the provider, constructs
 * the presenter, applies member injection and returns it. Nothing is cached, and create() is a
 * static shortcut to the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final MembersInjector<StartPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public StartPresenter_Factory(
      MembersInjector<StartPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public StartPresenter get() {
    StartPresenter instance = new StartPresenter(retrofitHelperProvider.get());
    // Member injection runs on the finished object, after the constructor has stored the helper.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StartPresenter> create(
      MembersInjector<StartPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new StartPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
