/*
 * Creates RankPresenter instances for Dagger: get() pulls a RetrofitHelper from the provider,
 * constructs the presenter with it, then lets the members injector fill injected members before
 * returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class RankPresenter_Factory implements Factory<RankPresenter> {

    private final MembersInjector<RankPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public RankPresenter_Factory(MembersInjector<RankPresenter> membersInjector,
                                 Provider<RetrofitHelper> retrofitHelperProvider){
        this.membersInjector = membersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public RankPresenter get() {
        // A new presenter is built on every call, and construction precedes injectMembers, which
        // needs an instance.
        RankPresenter rankPresenter = new RankPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(rankPresenter);
        return rankPresenter;
    }

    /**
     * Static entry point that only wraps both dependencies in a new factory.
     */
    public static Factory<RankPresenter> create(MembersInjector<RankPresenter> membersInjector,
                                                Provider<RetrofitHelper> retrofitHelperProvider){
        return new RankPresenter_Factory(membersInjector,retrofitHelperProvider);
    }
}
