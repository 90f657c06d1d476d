/*
 * Supplies AlbumPresenter instances for Dagger. get() constructs a presenter with the
 * RetrofitHelper from the provider and then runs the members injector on that instance, so member
 * injection always follows construction. The static create() only wraps the constructor with the
 * same two arguments.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AlbumPresenter_Factory implements Factory<AlbumPresenter> {
  private final MembersInjector<AlbumPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AlbumPresenter_Factory(
      MembersInjector<AlbumPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AlbumPresenter get() {
    AlbumPresenter instance =
        new AlbumPresenter(
            retrofitHelperProvider.get()
    );
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AlbumPresenter> create(
      MembersInjector<AlbumPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AlbumPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
