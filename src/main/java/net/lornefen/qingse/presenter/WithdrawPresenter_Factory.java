/*
 * Builds a WithdrawPresenter for dependency injection. get() obtains a RetrofitHelper from the
 * provider and passes it to the constructor. It then runs the members injector on the new
 * presenter and returns it. The static create method only wraps the constructor, giving the same
 * factory for the same two inputs.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class WithdrawPresenter_Factory implements Factory<WithdrawPresenter> {
  private final MembersInjector<WithdrawPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public WithdrawPresenter_Factory(
      MembersInjector<WithdrawPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public WithdrawPresenter get() {
    WithdrawPresenter presenter = new WithdrawPresenter(retrofitHelperProvider.get());
    // The members injector acts on the finished object, so the constructor sees none of the values
    // it sets.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WithdrawPresenter> create(
      MembersInjector<WithdrawPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new WithdrawPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
