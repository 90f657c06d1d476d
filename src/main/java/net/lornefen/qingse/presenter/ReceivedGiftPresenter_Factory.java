/*
 * Creates ReceivedGiftPresenter instances for Dagger: get() takes a RetrofitHelper from the
 * provider, passes it to the constructor, then runs the members injector on the new presenter
 * before returning it.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class ReceivedGiftPresenter_Factory implements Factory<ReceivedGiftPresenter> {

    private final MembersInjector<ReceivedGiftPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public ReceivedGiftPresenter_Factory(MembersInjector<ReceivedGiftPresenter> membersInjector,
                                         Provider<RetrofitHelper> retrofitHelperProvider){
        this.membersInjector = membersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public ReceivedGiftPresenter get() {
        // Every call produces a fresh presenter; it must exist before injectMembers can fill its
        // injected members.
        ReceivedGiftPresenter receivedGiftPresenter = new ReceivedGiftPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(receivedGiftPresenter);
        return receivedGiftPresenter;
    }

    /**
     * Static entry point that only wraps the members injector and the RetrofitHelper provider in a
     * new factory.
     */
    public static Factory<ReceivedGiftPresenter> create(MembersInjector<ReceivedGiftPresenter> membersInjector,
                                                        Provider<RetrofitHelper> retrofitHelperProvider){
        return new ReceivedGiftPresenter_Factory(membersInjector,retrofitHelperProvider);
    }
}
