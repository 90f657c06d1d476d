/*
 * Builds RecordInfoPresenter instances for Dagger: each get() creates a new presenter from the
 * provider's RetrofitHelper, then runs the members injector on it before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class RecordInfoPresenter_Factory implements Factory<RecordInfoPresenter> {
   private final MembersInjector<RecordInfoPresenter> membersInjector;

   private final Provider<RetrofitHelper> retrofitHelperProvider;

   public RecordInfoPresenter_Factory(
       MembersInjector<RecordInfoPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     this.membersInjector = membersInjector;
     this.retrofitHelperProvider = retrofitHelperProvider;
   }

   @Override
   public RecordInfoPresenter get() {
     RecordInfoPresenter instance = new RecordInfoPresenter(retrofitHelperProvider.get());
     // This runs after construction, so the helper field is set before member injection.
     membersInjector.injectMembers(instance);
     return instance;
   }

   /**
    * Static shorthand for the constructor with the same two arguments.
    */
   public static Factory<RecordInfoPresenter> create(
       MembersInjector<RecordInfoPresenter> membersInjector,
       Provider<RetrofitHelper> retrofitHelperProvider) {
     return new RecordInfoPresenter_Factory(membersInjector, retrofitHelperProvider);
   }
}
