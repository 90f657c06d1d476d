/*
 * Supplies TransferPresenter objects by taking a RetrofitHelper from the provider, constructing
 * the presenter and then applying member injection. A new presenter is made on every get(), and
 * create() is a static form of the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class TransferPresenter_Factory implements Factory<TransferPresenter> {
  private final MembersInjector<TransferPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TransferPresenter_Factory(
      MembersInjector<TransferPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public TransferPresenter get() {
    TransferPresenter instance = new TransferPresenter(retrofitHelperProvider.get());
    // Member injection follows construction, so the helper is set before any injected field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TransferPresenter> create(
      MembersInjector<TransferPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TransferPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
