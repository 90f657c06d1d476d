/*
 * Creates PersonalPresenter instances for Dagger: get() asks the provider for a RetrofitHelper,
 * passes it to the constructor, then lets the members injector fill any injected members before
 * returning the presenter.
 */
package net.lornefen.qingse.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {

    private final MembersInjector<PersonalPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PersonalPresenter_Factory(MembersInjector<PersonalPresenter> membersInjector,
                                     Provider<RetrofitHelper> retrofitHelperProvider){
        this.membersInjector = membersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PersonalPresenter get() {
        // Each call makes a new presenter; construction has to come first because injectMembers
        // works on an existing instance.
        PersonalPresenter personalPresenter = new PersonalPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(personalPresenter);
        return personalPresenter;
    }

    /**
     * Static entry point that only wraps the two dependencies in a new factory.
     */
    public static Factory<PersonalPresenter> create(MembersInjector<PersonalPresenter> membersInjector,
                                                    Provider<RetrofitHelper> retrofitHelperProvider){
        return new PersonalPresenter_Factory(membersInjector,retrofitHelperProvider);
    }
}
