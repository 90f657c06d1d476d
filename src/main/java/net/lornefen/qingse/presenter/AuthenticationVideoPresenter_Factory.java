/*
 * Builds AuthenticationVideoPresenter objects for Dagger. get() obtains a RetrofitHelper from the
 * provider, passes it to the constructor, then lets the members injector finish the object before
 * returning it. A new presenter is made on every call. create only forwards its arguments to the
 * constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AuthenticationVideoPresenter_Factory
    implements Factory<AuthenticationVideoPresenter> {
  private final MembersInjector<AuthenticationVideoPresenter> membersInjector;

  /**
   * Asked on every get() call, so the helper's lifetime follows the provider's scope.
   */
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AuthenticationVideoPresenter_Factory(
      MembersInjector<AuthenticationVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AuthenticationVideoPresenter get() {
    AuthenticationVideoPresenter instance =
        new AuthenticationVideoPresenter(retrofitHelperProvider.get());
    // Runs only after the constructor, so the constructor cannot depend on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthenticationVideoPresenter> create(
      MembersInjector<AuthenticationVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AuthenticationVideoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
