/*
 * Builds AnchorDetailPresenter objects for Dagger. get() asks the provider for a RetrofitHelper,
 * passes it to the constructor, then runs the members injector on the new object before returning
 * it, so every call yields a fresh presenter. create is a static shortcut to the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AnchorDetailPresenter_Factory implements Factory<AnchorDetailPresenter> {
  /**
   * Applied after construction to fill any injectable members the constructor does not set.
   */
  private final MembersInjector<AnchorDetailPresenter> membersInjector;

  /**
   * Asked once per get() call, so each presenter gets whatever RetrofitHelper the provider returns
   * at that moment.
   */
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AnchorDetailPresenter_Factory(
      MembersInjector<AnchorDetailPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AnchorDetailPresenter get() {
    AnchorDetailPresenter instance = new AnchorDetailPresenter(retrofitHelperProvider.get());
    // Runs after the constructor, so injected members are still unset while the constructor body
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AnchorDetailPresenter> create(
      MembersInjector<AnchorDetailPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AnchorDetailPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
