/*
 * Supplies NewSharePresenter to the dependency injector. get obtains a RetrofitHelper from its
 * provider, creates a new presenter, applies member injection and returns it, so every call yields
 * a separate instance. create is the static way to build the factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class NewSharePresenter_Factory implements Factory<NewSharePresenter> {
  private final MembersInjector<NewSharePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NewSharePresenter_Factory(
      MembersInjector<NewSharePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NewSharePresenter get() {
    NewSharePresenter instance =
        new NewSharePresenter(retrofitHelperProvider.get());
    // Member injection comes after construction, so injected members are not set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewSharePresenter> create(
      MembersInjector<NewSharePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NewSharePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
