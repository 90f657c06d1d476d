/*
 * Builds a TrendPresenter for dependency injection. Each get() call asks the provider for a
 * RetrofitHelper and passes it to the constructor. It then runs the members injector on the new
 * object before returning it, so callers always receive a presenter whose injected fields are
 * already set.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class TrendPresenter_Factory implements Factory<TrendPresenter> {
  private final MembersInjector<TrendPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TrendPresenter_Factory(
      MembersInjector<TrendPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public TrendPresenter get() {
    TrendPresenter presenter = new TrendPresenter(retrofitHelperProvider.get());
    // Member injection runs only after the constructor returns, so the constructor must not rely
    // on injected fields or methods.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TrendPresenter> create(
      MembersInjector<TrendPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TrendPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
