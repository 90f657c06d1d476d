/*
 * Builds ReportPresenter instances for Dagger: get() constructs one with the provider's
 * RetrofitHelper and runs the members injector on it before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
   private final MembersInjector<ReportPresenter> membersInjector;

   private final Provider<RetrofitHelper> retrofitHelperProvider;

   public ReportPresenter_Factory(
       MembersInjector<ReportPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     this.membersInjector = membersInjector;
     this.retrofitHelperProvider = retrofitHelperProvider;
   }

   @Override
   public ReportPresenter get() {
     // A new presenter is created on every call to get().
     ReportPresenter instance = new ReportPresenter(retrofitHelperProvider.get());
     // Member injection follows construction, so the helper is already set.
     membersInjector.injectMembers(instance);
     return instance;
   }

   /**
    * Static shorthand for the constructor.
    */
   public static Factory<ReportPresenter> create(
       MembersInjector<ReportPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     return new ReportPresenter_Factory(membersInjector, retrofitHelperProvider);
   }
}
