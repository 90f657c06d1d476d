/*
 * Builds ContactPresenter instances for dependency injection. get() creates a presenter with a
 * RetrofitHelper taken from the provider, then runs the members injector on it. Each call returns
 * a new presenter, and create() is the static way to build the factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final MembersInjector<ContactPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ContactPresenter_Factory(
      MembersInjector<ContactPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ContactPresenter get() {
    ContactPresenter instance = new ContactPresenter(retrofitHelperProvider.get());
    // Members are injected after construction, so injected fields are set only once the object
    // exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ContactPresenter> create(
      MembersInjector<ContactPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ContactPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
