/*
 * Builds SettingPresenter objects for Dagger by taking a RetrofitHelper from the provider, passing
 * it to the constructor and then running the members injector. Each get() call creates a new
 * presenter, and create() is a static shortcut to the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance = new SettingPresenter(retrofitHelperProvider.get());
    // Member injection runs after construction, so fields injected this way are not yet set inside
    // the presenter's constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SettingPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
