/*
 * Builds BlacklistPresenter instances for dependency injection. get() creates a presenter around a
 * RetrofitHelper taken from the provider and then runs the members injector on it. Each call to
 * get() returns a new instance, and create() is the static way to build the factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class BlacklistPresenter_Factory implements Factory<BlacklistPresenter> {
  private final MembersInjector<BlacklistPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BlacklistPresenter_Factory(
      MembersInjector<BlacklistPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BlacklistPresenter get() {
    BlacklistPresenter instance = new BlacklistPresenter(retrofitHelperProvider.get());
    // Members injection runs after the constructor, so any injected fields are set on an object
    // that is already built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BlacklistPresenter> create(
      MembersInjector<BlacklistPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BlacklistPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
