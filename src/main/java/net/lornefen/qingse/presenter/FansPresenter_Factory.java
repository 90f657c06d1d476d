/*
 * Dagger Factory for FansPresenter. get() builds a new presenter from the provided RetrofitHelper
 * and then runs the members injector on it; create only wraps the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class FansPresenter_Factory implements Factory<FansPresenter> {
  private final MembersInjector<FansPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FansPresenter_Factory(
      MembersInjector<FansPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FansPresenter get() {
    // The presenter is built by its constructor before member injection so that the injector works
    // on a complete object.
    FansPresenter instance =
        new FansPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FansPresenter> create(
      MembersInjector<FansPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FansPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
