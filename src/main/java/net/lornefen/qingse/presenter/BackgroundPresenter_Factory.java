/*
 * Builds BackgroundPresenter objects for Dagger. get() fetches a RetrofitHelper from its provider,
 * passes it to the constructor, then applies the members injector before returning, so each call
 * creates a new presenter. create merely calls the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class BackgroundPresenter_Factory implements Factory<BackgroundPresenter> {
  private final MembersInjector<BackgroundPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BackgroundPresenter_Factory(
      MembersInjector<BackgroundPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BackgroundPresenter get() {
    BackgroundPresenter instance = new BackgroundPresenter(retrofitHelperProvider.get());
    // Injection comes after construction, so the constructor cannot see injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BackgroundPresenter> create(
      MembersInjector<BackgroundPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BackgroundPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
