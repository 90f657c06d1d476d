/*
 * Dagger Factory for FeedbackPresenter. Each get() constructs the presenter with the provided
 * RetrofitHelper and then runs the members injector on it; create only wraps the constructor.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.membersInjector = membersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The instance is constructed first and member injection follows.
    FeedbackPresenter instance =
        new FeedbackPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FeedbackPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
