/*
 * Builds IndexPresenter instances: get constructs one from the RetrofitHelper provider, then runs
 * the members injector on it. Nothing is cached, so each get yields a new presenter with its own
 * login-event subscription.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private final MembersInjector<IndexPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public IndexPresenter_Factory(MembersInjector<IndexPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public IndexPresenter get() {
    IndexPresenter instance =
        new IndexPresenter(mRetrofitHelperProvider.get());
    // Runs after the constructor, so the bus subscription already exists when members are
    // injected.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IndexPresenter> create(
      MembersInjector<IndexPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new IndexPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
