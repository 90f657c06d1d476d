/*
 * Builds SearchPresenter instances for Dagger: get() constructs one with the provider's
 * RetrofitHelper and runs the members injector on it before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
   private final MembersInjector<SearchPresenter> membersInjector;

   private final Provider<RetrofitHelper> retrofitHelperProvider;

   public SearchPresenter_Factory(
       MembersInjector<SearchPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     this.membersInjector = membersInjector;
     this.retrofitHelperProvider = retrofitHelperProvider;
   }

   @Override
   public SearchPresenter get() {
     // Each call creates a new presenter.
     SearchPresenter instance = new SearchPresenter(retrofitHelperProvider.get());
     // Member injection follows construction, so the helper is already set.
     membersInjector.injectMembers(instance);
     return instance;
   }

   /**
    * Static shorthand for the constructor.
    */
   public static Factory<SearchPresenter> create(
       MembersInjector<SearchPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     return new SearchPresenter_Factory(membersInjector, retrofitHelperProvider);
   }
}
