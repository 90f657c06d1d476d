/*
 * Dagger Factory for DetailDynamicPresenter. Each call to get() builds a new presenter with a
 * RetrofitHelper drawn from the provider, then runs the members injector on it. create only wraps
 * the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class DetailDynamicPresenter_Factory implements Factory<DetailDynamicPresenter> {
  private final MembersInjector<DetailDynamicPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public DetailDynamicPresenter_Factory(
      MembersInjector<DetailDynamicPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DetailDynamicPresenter get() {
    // Constructor injection has to come first, because member injection can only run on an
    // instance that already exists.
    DetailDynamicPresenter instance =
        new DetailDynamicPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DetailDynamicPresenter> create(
      MembersInjector<DetailDynamicPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new DetailDynamicPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
