/*
 * Declares the contract the fragment-level injector fulfils: one accessor for the Activity and one
 * inject method per supported fragment type. It draws its own bindings from FragmentModule and
 * shared ones from an AppComponent, so an AppComponent must be built first.
 */
package net.lornefen.qingse.di.component;

import android.app.Activity;

import dagger.Component;

import net.lornefen.qingse.di.module.FragmentModule;
import net.lornefen.qingse.di.scope.FragmentScope;
import net.lornefen.qingse.ui.im.fragment.ImFragment;
import net.lornefen.qingse.ui.im.fragment.RecontSessionFragment;
import net.lornefen.qingse.ui.index.fragment.IndexCompereFragment;
import net.lornefen.qingse.ui.index.fragment.IndexUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.ActiveUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.AllUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.NewlyCompereFragment;
import net.lornefen.qingse.ui.index.fragment.child.NewlyUserFragment;
import net.lornefen.qingse.ui.index.fragment.child.RankFragment;
import net.lornefen.qingse.ui.index.fragment.child.RecommendAnchorFragment;
import net.lornefen.qingse.ui.index.fragment.child.RecommendCompereFragment;
import net.lornefen.qingse.ui.personal.fragment.PersonalFragment;
import net.lornefen.qingse.ui.relation.fragment.FollowFragment;
import net.lornefen.qingse.ui.trend.fragment.TrendFragment;
import net.lornefen.qingse.ui.trend.fragment.child.AllTrendFragment;
import net.lornefen.qingse.ui.trend.fragment.child.FollowTrendFragment;
import net.lornefen.qingse.ui.trend.fragment.child.MineTrendFragment;
import net.lornefen.qingse.ui.user.fragment.CompereInfoFragment;
import net.lornefen.qingse.ui.user.fragment.DetailDynamicFragment;
import net.lornefen.qingse.ui.user.fragment.DetailVideoFragment;

/**
 * The scope annotation ties scoped bindings, such as the module's Activity, to one component
 * instance; each new component gets its own.
 */
@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {

    /**
     * Returns the same Activity for every call on one component instance.
     */
    Activity getActivity();

    /**
     * Each inject method fills the fragment's injected members, here the presenter held by
     * BaseFragment; a fragment type not listed among these overloads cannot be injected through
     * this component.
     */
    void inject(IndexCompereFragment indexCompereFragment);

    void inject(IndexUserFragment indexUserFragment);

    void inject(RankFragment rankFragment);

    void inject(PersonalFragment personalFragment);

    void inject(FollowFragment followFragment);

    void inject(ImFragment imFragment);

    void inject(TrendFragment trendFragment);

    void inject(AllTrendFragment allTrendFragment);

    void inject(FollowTrendFragment followTrendFragment);

    void inject(MineTrendFragment mineTrendFragment);

    void inject(CompereInfoFragment compereInfoFragment);

    void inject(DetailDynamicFragment detailDynamicFragment);

    void inject(DetailVideoFragment detailVideoFragment);

    void inject(RecommendCompereFragment recommendCompereFragment);

    void inject(NewlyCompereFragment newlyCompereFragment);

    void inject(ActiveUserFragment activeUserFragment);

    void inject(AllUserFragment allUserFragment);

    void inject(NewlyUserFragment newlyUserFragment);

    void inject(RecommendAnchorFragment recommendAnchorFragment);

    /**
     * Supporting another fragment means adding an overload here and a matching injector in the
     * implementing class.
     */
    void inject(RecontSessionFragment recontSessionFragment);
}
