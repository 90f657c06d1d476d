/*
 * Creates PublishTrendPresenter instances for Dagger: get() obtains a RetrofitHelper from the
 * provider, constructs the presenter with it, then runs the members injector on the new object
 * before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class PublishTrendPresenter_Factory implements Factory<PublishTrendPresenter> {

    private final MembersInjector<PublishTrendPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PublishTrendPresenter_Factory(MembersInjector<PublishTrendPresenter> membersInjector,
                                         Provider<RetrofitHelper> retrofitHelperProvider){
        this.membersInjector = membersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PublishTrendPresenter get() {
        // Each call yields a new presenter; the constructor runs first so that injectMembers has
        // an instance to work on.
        PublishTrendPresenter publishTrendPresenter = new PublishTrendPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(publishTrendPresenter);
        return publishTrendPresenter;
    }
    
    /**
     * Static entry point that only wraps the members injector and the RetrofitHelper provider in a
     * new factory.
     */
    public static Factory<PublishTrendPresenter> create(MembersInjector<PublishTrendPresenter> membersInjector,
                                                        Provider<RetrofitHelper> retrofitHelperProvider){
        return new PublishTrendPresenter_Factory(membersInjector,retrofitHelperProvider);
    }
}
