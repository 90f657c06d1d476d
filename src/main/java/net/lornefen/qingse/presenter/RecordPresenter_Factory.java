/*
 * Builds RecordPresenter instances for Dagger: get() constructs a presenter with the provider's
 * RetrofitHelper, then runs the members injector on it before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
   private final MembersInjector<RecordPresenter> membersInjector;

   private final Provider<RetrofitHelper> retrofitHelperProvider;

   public RecordPresenter_Factory(
       MembersInjector<RecordPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     this.membersInjector = membersInjector;
     this.retrofitHelperProvider = retrofitHelperProvider;
   }

   @Override
   public RecordPresenter get() {
     // A new presenter is made on every call, so instances obtained here never share a page
     // counter.
     RecordPresenter instance = new RecordPresenter(retrofitHelperProvider.get());
     membersInjector.injectMembers(instance);
     return instance;
   }

   /**
    * Static shorthand for the constructor.
    */
   public static Factory<RecordPresenter> create(
       MembersInjector<RecordPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     return new RecordPresenter_Factory(membersInjector, retrofitHelperProvider);
   }
}
