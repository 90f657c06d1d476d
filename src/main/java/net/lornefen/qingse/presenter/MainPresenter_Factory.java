/*
 * Supplies MainPresenter to the dependency injector. get pulls a RetrofitHelper from its provider,
 * constructs the presenter, runs the members injector on it and returns it. Each call makes a new
 * presenter, and because the constructor registers an RxBus listener, each instance holds its own
 * event subscription.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance =
        new MainPresenter(retrofitHelperProvider.get());
    // Member injection runs only after the constructor returns, so any value it sets is not yet
    // available inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MainPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
