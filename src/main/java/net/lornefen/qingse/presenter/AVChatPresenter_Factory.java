/*
 * Supplies AVChatPresenter instances for Dagger. get() builds a presenter with a RetrofitHelper
 * taken from the provider, then runs the members injector on it before returning it. Constructor
 * injection therefore always happens before member injection. create() is a static shortcut for
 * the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class AVChatPresenter_Factory implements Factory<AVChatPresenter> {
  private final MembersInjector<AVChatPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AVChatPresenter_Factory(
      MembersInjector<AVChatPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AVChatPresenter get() {
    AVChatPresenter instance =
        new AVChatPresenter(
            retrofitHelperProvider.get()
    );
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AVChatPresenter> create(
      MembersInjector<AVChatPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AVChatPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
