/*
 * Builds IntimatePresenter instances: get constructs one from the RetrofitHelper provider and then
 * runs the members injector on it, returning a new presenter on every call. The static create
 * wraps both dependencies in a factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class IntimatePresenter_Factory implements Factory<IntimatePresenter> {
  private final MembersInjector<IntimatePresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public IntimatePresenter_Factory(MembersInjector<IntimatePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IntimatePresenter get() {
    IntimatePresenter instance =
        new IntimatePresenter(retrofitHelperProvider.get());
    // Runs after construction, so injected members are not yet set inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IntimatePresenter> create(
      MembersInjector<IntimatePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new IntimatePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
