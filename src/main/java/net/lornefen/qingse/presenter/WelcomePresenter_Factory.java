/*
 * Builds a WelcomePresenter for dependency injection. Each get() call takes a RetrofitHelper from
 * the provider and constructs the presenter with it. It then applies the members injector before
 * handing the instance back. No instance is cached, so every call yields a separate presenter.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public WelcomePresenter get() {
    WelcomePresenter presenter = new WelcomePresenter(retrofitHelperProvider.get());
    // This step must follow construction, since the injector fills in members on an already built
    // object.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new WelcomePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
