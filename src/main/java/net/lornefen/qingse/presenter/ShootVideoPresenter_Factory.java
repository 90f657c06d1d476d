/*
 * Supplies ShootVideoPresenter objects to Dagger by building each one from the provider's
 * RetrofitHelper and then running the members injector on it. Every get() returns a new presenter,
 * and create() just wraps the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class ShootVideoPresenter_Factory implements Factory<ShootVideoPresenter> {
  private final MembersInjector<ShootVideoPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShootVideoPresenter_Factory(
      MembersInjector<ShootVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShootVideoPresenter get() {
    ShootVideoPresenter instance = new ShootVideoPresenter(retrofitHelperProvider.get());
    // Constructor injection comes first, then member injection, so both are complete before the
    // object is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShootVideoPresenter> create(
      MembersInjector<ShootVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShootVideoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
