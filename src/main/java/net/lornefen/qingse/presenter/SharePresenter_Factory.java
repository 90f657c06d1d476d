/*
 * Creates SharePresenter objects: get() takes a RetrofitHelper from the provider, calls the
 * constructor, runs the members injector and returns the new object. No presenter is cached, so
 * each get() gives a new one.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SharePresenter_Factory(
      MembersInjector<SharePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SharePresenter get() {
    SharePresenter instance = new SharePresenter(retrofitHelperProvider.get());
    // Runs after the constructor, so member-injected fields are filled only once the helper is
    // already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SharePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
