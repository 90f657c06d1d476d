/*
 * Builds an UpdateMoneyPresenter for dependency injection. get() asks the provider for a
 * RetrofitHelper and constructs the presenter with it. It then applies the members injector to
 * that instance and returns it. Every call repeats this sequence, producing a new presenter each
 * time.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class UpdateMoneyPresenter_Factory implements Factory<UpdateMoneyPresenter> {
  private final MembersInjector<UpdateMoneyPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UpdateMoneyPresenter_Factory(
      MembersInjector<UpdateMoneyPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UpdateMoneyPresenter get() {
    UpdateMoneyPresenter presenter = new UpdateMoneyPresenter(retrofitHelperProvider.get());
    // Injection into members happens after construction, so the presenter's constructor cannot
    // depend on anything the injector sets.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UpdateMoneyPresenter> create(
      MembersInjector<UpdateMoneyPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UpdateMoneyPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
