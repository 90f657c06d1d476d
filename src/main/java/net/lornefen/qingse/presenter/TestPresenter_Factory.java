/*
 * Builds TestPresenter objects for Dagger by passing the provider's RetrofitHelper to the
 * constructor and then running the members injector. Each get() makes a new presenter, and
 * create() wraps the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  private final MembersInjector<TestPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TestPresenter_Factory(
      MembersInjector<TestPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public TestPresenter get() {
    TestPresenter instance = new TestPresenter(retrofitHelperProvider.get());
    // Runs after construction, so injected fields are not available inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TestPresenter> create(
      MembersInjector<TestPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TestPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
