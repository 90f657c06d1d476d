/*
 * Supplies MyRewardPresenter to the dependency injector. get asks the provider for a
 * RetrofitHelper, constructs a fresh presenter with it and runs the members injector on it before
 * returning. The static create wraps both inputs in a new factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class MyRewardPresenter_Factory implements Factory<MyRewardPresenter> {
  private final MembersInjector<MyRewardPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MyRewardPresenter_Factory(
      MembersInjector<MyRewardPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MyRewardPresenter get() {
    MyRewardPresenter instance =
        new MyRewardPresenter(retrofitHelperProvider.get());
    // Runs after the constructor, so anything injected here is unavailable while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyRewardPresenter> create(
      MembersInjector<MyRewardPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MyRewardPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
