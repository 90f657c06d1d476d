/*
 * Builds AwardTrendPresenter objects for Dagger. get() takes a RetrofitHelper from its provider,
 * constructs the presenter, then runs the members injector before returning it, giving a new
 * presenter per call. create is a static wrapper around the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AwardTrendPresenter_Factory implements Factory<AwardTrendPresenter> {
  private final MembersInjector<AwardTrendPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AwardTrendPresenter_Factory(
      MembersInjector<AwardTrendPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AwardTrendPresenter get() {
    AwardTrendPresenter instance = new AwardTrendPresenter(retrofitHelperProvider.get());
    // Member injection follows construction, so injected fields are unset inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AwardTrendPresenter> create(
      MembersInjector<AwardTrendPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AwardTrendPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
