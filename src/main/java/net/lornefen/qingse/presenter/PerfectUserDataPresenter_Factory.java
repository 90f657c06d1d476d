/*
 * Supplies PerfectUserDataPresenter to the dependency injector. get pulls a RetrofitHelper from
 * the provider, constructs a new presenter with it, runs the members injector on that instance and
 * returns it. Each call therefore gives a fresh presenter. create builds the factory from the
 * injector and the provider.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class PerfectUserDataPresenter_Factory implements Factory<PerfectUserDataPresenter> {
  private final MembersInjector<PerfectUserDataPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PerfectUserDataPresenter_Factory(
      MembersInjector<PerfectUserDataPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PerfectUserDataPresenter get() {
    PerfectUserDataPresenter instance =
        new PerfectUserDataPresenter(retrofitHelperProvider.get());
    // Member injection runs only after the constructor, so values it sets cannot be used during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PerfectUserDataPresenter> create(
      MembersInjector<PerfectUserDataPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PerfectUserDataPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
