/*
 * Builds CompereInfoPresenter instances for dependency injection. get() passes a RetrofitHelper
 * from the provider to the constructor, then applies the members injector to the new object. Every
 * call yields a separate presenter, and its paging state starts fresh.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class CompereInfoPresenter_Factory implements Factory<CompereInfoPresenter> {
  private final MembersInjector<CompereInfoPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CompereInfoPresenter_Factory(
      MembersInjector<CompereInfoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CompereInfoPresenter get() {
    CompereInfoPresenter instance = new CompereInfoPresenter(retrofitHelperProvider.get());
    // Injection runs after the constructor, so the constructor cannot depend on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CompereInfoPresenter> create(
      MembersInjector<CompereInfoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CompereInfoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
