/*
 * Builds a UserDetailPresenter for dependency injection. On each get() call it pulls a
 * RetrofitHelper from the provider and passes it to the presenter's constructor. It then runs the
 * members injector on the result before returning it. Only the provider field's name differs from
 * the other presenter factories here.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class UserDetailPresenter_Factory implements Factory<UserDetailPresenter> {
  private final MembersInjector<UserDetailPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public UserDetailPresenter_Factory(
      MembersInjector<UserDetailPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public UserDetailPresenter get() {
    UserDetailPresenter presenter = new UserDetailPresenter(mRetrofitHelperProvider.get());
    // Members are injected only once the constructor has finished, so nothing the injector
    // supplies is available inside the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UserDetailPresenter> create(
      MembersInjector<UserDetailPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new UserDetailPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
