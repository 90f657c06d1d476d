/*
 * Dagger Factory for FilterPresenter. get() builds a new presenter from the provided
 * RetrofitHelper and then applies the members injector; create only calls the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final MembersInjector<FilterPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FilterPresenter_Factory(
      MembersInjector<FilterPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FilterPresenter get() {
    // Member injection runs after construction, on the finished instance.
    FilterPresenter instance =
        new FilterPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FilterPresenter> create(
      MembersInjector<FilterPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FilterPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
