/*
 * Builds RecommendAnchorListPresenter instances for Dagger: get() takes a RetrofitHelper from its
 * provider, passes it to the injected constructor, then runs the members injector on the new
 * instance before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class RecommendAnchorListPresenter_Factory implements Factory<RecommendAnchorListPresenter> {
   private final MembersInjector<RecommendAnchorListPresenter> membersInjector;

   private final Provider<RetrofitHelper> mRetrofitHelperProvider;

   public RecommendAnchorListPresenter_Factory(
       MembersInjector<RecommendAnchorListPresenter> membersInjector,
       Provider<RetrofitHelper> mRetrofitHelperProvider) {
     this.membersInjector = membersInjector;
     this.mRetrofitHelperProvider = mRetrofitHelperProvider;
   }

   @Override
   public RecommendAnchorListPresenter get() {
     // A fresh presenter is created on each call; the factory itself keeps no instance.
     RecommendAnchorListPresenter instance =
         new RecommendAnchorListPresenter(mRetrofitHelperProvider.get());
     // Member injection runs after the constructor, so the helper is already set when any injected
     // members are filled.
     membersInjector.injectMembers(instance);
     return instance;
   }

   public static Factory<RecommendAnchorListPresenter> create(
       MembersInjector<RecommendAnchorListPresenter> membersInjector,
       Provider<RetrofitHelper> mRetrofitHelperProvider) {
     return new RecommendAnchorListPresenter_Factory(membersInjector, mRetrofitHelperProvider);
   }
}
