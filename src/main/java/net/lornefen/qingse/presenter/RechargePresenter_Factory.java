/*
 * Creates RechargePresenter instances for Dagger: get() asks the provider for a RetrofitHelper,
 * constructs the presenter with it, then lets the members injector fill injected members before
 * returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {

    private final MembersInjector<RechargePresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public RechargePresenter_Factory(MembersInjector<RechargePresenter> membersInjector,
                                     Provider<RetrofitHelper> retrofitHelperProvider){
        this.membersInjector = membersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public RechargePresenter get() {
        // Each call makes a new presenter; construction comes before injectMembers because
        // injection needs an existing instance.
        RechargePresenter rechargePresenter = new RechargePresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(rechargePresenter);
        return rechargePresenter;
    }

    /**
     * Static entry point that only wraps the two dependencies in a new factory.
     */
    public static Factory<RechargePresenter> create(MembersInjector<RechargePresenter> membersInjector,
                                                    Provider<RetrofitHelper> retrofitHelperProvider){
        return new RechargePresenter_Factory(membersInjector,retrofitHelperProvider);
    }
}
