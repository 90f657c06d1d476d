/*
 * Builds IndexListPresenter instances: get constructs one from the RetrofitHelper provider and
 * then runs the members injector on it. Nothing is cached, so each get yields a separate presenter
 * with its own page counter and bus subscription.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class IndexListPresenter_Factory implements Factory<IndexListPresenter> {
  private final MembersInjector<IndexListPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public IndexListPresenter_Factory(MembersInjector<IndexListPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public IndexListPresenter get() {
    IndexListPresenter instance =
        new IndexListPresenter(mRetrofitHelperProvider.get());
    // Runs after the constructor, so the bus registration done there happens before any injected
    // members are set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IndexListPresenter> create(
      MembersInjector<IndexListPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new IndexListPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
