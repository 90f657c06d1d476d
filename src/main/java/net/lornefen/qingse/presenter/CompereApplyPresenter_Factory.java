/*
 * Builds CompereApplyPresenter instances for dependency injection. get() creates a presenter
 * around a RetrofitHelper taken from the provider, then runs the members injector on it before
 * returning it. A new instance is made on each call, and create() is the static way to build the
 * factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class CompereApplyPresenter_Factory implements Factory<CompereApplyPresenter> {
  private final MembersInjector<CompereApplyPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CompereApplyPresenter_Factory(
      MembersInjector<CompereApplyPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CompereApplyPresenter get() {
    CompereApplyPresenter instance = new CompereApplyPresenter(retrofitHelperProvider.get());
    // The members injector runs after construction, so injected members are set on an object that
    // is already built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompereApplyPresenter> create(
      MembersInjector<CompereApplyPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CompereApplyPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
