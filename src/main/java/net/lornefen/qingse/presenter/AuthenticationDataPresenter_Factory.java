/*
 * Builds AuthenticationDataPresenter objects for Dagger. get() pulls a RetrofitHelper from its
 * provider, constructs the presenter, then runs the members injector on it before returning. Every
 * call produces a new presenter. create is a static helper that only calls the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AuthenticationDataPresenter_Factory
    implements Factory<AuthenticationDataPresenter> {
  private final MembersInjector<AuthenticationDataPresenter> membersInjector;

  /**
   * Read on each get() call; whether the same helper comes back every time depends on the
   * provider.
   */
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AuthenticationDataPresenter_Factory(
      MembersInjector<AuthenticationDataPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AuthenticationDataPresenter get() {
    AuthenticationDataPresenter instance =
        new AuthenticationDataPresenter(retrofitHelperProvider.get());
    // Injection happens after construction, so members are unset during the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthenticationDataPresenter> create(
      MembersInjector<AuthenticationDataPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AuthenticationDataPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
