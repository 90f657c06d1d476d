/*
 * Supplies ModifyInfoPresenter to the dependency injector. get takes a RetrofitHelper from its
 * provider, builds a new presenter with it, applies member injection and returns the instance.
 * create is the static entry point that pairs the two inputs into a factory.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class ModifyInfoPresenter_Factory implements Factory<ModifyInfoPresenter> {
  private final MembersInjector<ModifyInfoPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ModifyInfoPresenter_Factory(
      MembersInjector<ModifyInfoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ModifyInfoPresenter get() {
    ModifyInfoPresenter instance =
        new ModifyInfoPresenter(retrofitHelperProvider.get());
    // Member injection follows construction, so values set here are not yet available inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ModifyInfoPresenter> create(
      MembersInjector<ModifyInfoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ModifyInfoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
