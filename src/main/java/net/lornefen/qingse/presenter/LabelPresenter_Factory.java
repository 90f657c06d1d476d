/*
 * Builds LabelPresenter instances: get constructs one from the RetrofitHelper provider and then
 * runs the members injector on it, returning a new presenter on each call. The static create wraps
 * both dependencies in a factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class LabelPresenter_Factory implements Factory<LabelPresenter> {
  private final MembersInjector<LabelPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LabelPresenter_Factory(MembersInjector<LabelPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public LabelPresenter get() {
    LabelPresenter instance =
        new LabelPresenter(retrofitHelperProvider.get());
    // Runs after the constructor has stored the helper.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LabelPresenter> create(
      MembersInjector<LabelPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LabelPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
