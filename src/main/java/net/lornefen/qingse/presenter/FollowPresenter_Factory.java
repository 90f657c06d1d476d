/*
 * Dagger Factory for FollowPresenter. get() builds a new presenter from the provided
 * RetrofitHelper and then runs the members injector on it; create only wraps the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
  private final MembersInjector<FollowPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FollowPresenter_Factory(
      MembersInjector<FollowPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FollowPresenter get() {
    // Constructor injection comes before member injection, so the injector receives a fully
    // constructed presenter.
    FollowPresenter instance =
        new FollowPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowPresenter> create(
      MembersInjector<FollowPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FollowPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
