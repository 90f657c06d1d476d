/*
 * Dagger Factory for DetailVideoPresenter. Each get() builds a fresh presenter from the provided
 * RetrofitHelper and then applies the members injector to it; create only calls the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class DetailVideoPresenter_Factory implements Factory<DetailVideoPresenter> {
  private final MembersInjector<DetailVideoPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public DetailVideoPresenter_Factory(
      MembersInjector<DetailVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DetailVideoPresenter get() {
    // The RetrofitHelper is fetched from the provider on every call, so each instance gets
    // whatever the provider hands out at that moment.
    DetailVideoPresenter instance =
        new DetailVideoPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DetailVideoPresenter> create(
      MembersInjector<DetailVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new DetailVideoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
