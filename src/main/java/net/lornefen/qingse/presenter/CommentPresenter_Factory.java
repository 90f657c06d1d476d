/*
 * Builds CommentPresenter instances for dependency injection. get() constructs a presenter with a
 * RetrofitHelper from the provider, then lets the members injector fill in the rest. A new
 * presenter is returned on every call.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final MembersInjector<CommentPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CommentPresenter_Factory(
      MembersInjector<CommentPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CommentPresenter get() {
    CommentPresenter instance = new CommentPresenter(retrofitHelperProvider.get());
    // Injection happens only after construction, so the constructor cannot rely on injected
    // members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommentPresenter> create(
      MembersInjector<CommentPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CommentPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
