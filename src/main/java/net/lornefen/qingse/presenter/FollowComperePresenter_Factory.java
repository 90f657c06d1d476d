/*
 * Dagger Factory for FollowComperePresenter. Each get() constructs the presenter with a
 * RetrofitHelper from the provider and then runs the members injector on it; create only wraps the
 * constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class FollowComperePresenter_Factory implements Factory<FollowComperePresenter> {
  private final MembersInjector<FollowComperePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FollowComperePresenter_Factory(
      MembersInjector<FollowComperePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FollowComperePresenter get() {
    // Construction comes first, because the members injector needs an existing instance to work
    // on.
    FollowComperePresenter instance =
        new FollowComperePresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowComperePresenter> create(
      MembersInjector<FollowComperePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FollowComperePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
