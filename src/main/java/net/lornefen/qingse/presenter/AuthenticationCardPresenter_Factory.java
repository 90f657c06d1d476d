/*
 * Builds AuthenticationCardPresenter objects for Dagger. get() takes a RetrofitHelper from its
 * provider, constructs the presenter with it, then applies the members injector before returning
 * it. Each call therefore yields a new presenter. The static create method only wraps the
 * constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AuthenticationCardPresenter_Factory
    implements Factory<AuthenticationCardPresenter> {
  private final MembersInjector<AuthenticationCardPresenter> membersInjector;

  /**
   * Consulted on every get() call rather than once, so the helper instance depends on the
   * provider's own scoping.
   */
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AuthenticationCardPresenter_Factory(
      MembersInjector<AuthenticationCardPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AuthenticationCardPresenter get() {
    AuthenticationCardPresenter instance =
        new AuthenticationCardPresenter(retrofitHelperProvider.get());
    // Members are injected only after the constructor returns, so the constructor cannot rely on
    // injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthenticationCardPresenter> create(
      MembersInjector<AuthenticationCardPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AuthenticationCardPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
