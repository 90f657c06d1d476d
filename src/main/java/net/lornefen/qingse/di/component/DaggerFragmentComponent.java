/*
 * Wires the fragment layer's presenters into its fragments. A Builder collects a FragmentModule
 * and an AppComponent, and the private constructor runs initialize once to build every provider
 * and injector up front. All presenter providers share one RetrofitHelper provider that asks the
 * AppComponent on each call, and each presenter provider feeds a BaseFragment injector that sets
 * the fragment's presenter. The fragment-specific injectors only delegate to one of these base
 * injectors, so several fragment types share one. The inject methods hand a fragment to its
 * injector, and getActivity returns the module's Activity, cached per component.
 */
package net.lornefen.qingse.di.component;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.base.BaseFragment_MembersInjector;
import net.lornefen.qingse.di.module.FragmentModule;
import net.lornefen.qingse.di.module.FragmentModule_ProvideActivityFactory;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.CompereInfoPresenter;
import net.lornefen.qingse.presenter.CompereInfoPresenter_Factory;
import net.lornefen.qingse.presenter.ContactPresenter;
import net.lornefen.qingse.presenter.ContactPresenter_Factory;
import net.lornefen.qingse.presenter.DetailDynamicPresenter;
import net.lornefen.qingse.presenter.DetailDynamicPresenter_Factory;
import net.lornefen.qingse.presenter.FollowPresenter;
import net.lornefen.qingse.presenter.FollowPresenter_Factory;
import net.lornefen.qingse.presenter.IndexListPresenter;
import net.lornefen.qingse.presenter.IndexListPresenter_Factory;
import net.lornefen.qingse.presenter.IndexPresenter;
import net.lornefen.qingse.presenter.IndexPresenter_Factory;
import net.lornefen.qingse.presenter.PersonalPresenter;
import net.lornefen.qingse.presenter.PersonalPresenter_Factory;
import net.lornefen.qingse.presenter.RankPresenter;
import net.lornefen.qingse.presenter.RankPresenter_Factory;
import net.lornefen.qingse.presenter.RecommendAnchorListPresenter;
import net.lornefen.qingse.presenter.RecommendAnchorListPresenter_Factory;
import net.lornefen.qingse.presenter.TrendPresenter;
import net.lornefen.qingse.presenter.TrendPresenter_Factory;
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
 * The raw MembersInjector casts in initialize bypass generic type checks, and this annotation
 * keeps them from producing unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in ScopedProvider, so the Activity from FragmentModule is obtained on the first get
   * and that same instance is returned for the rest of this component's life.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Reads RetrofitHelper from the AppComponent on every get; this component keeps no copy of its
   * own.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<IndexPresenter> indexPresenterProvider;

  /**
   * The injectors numbered 1 to 9 each pair with one presenter type, and the unnumbered one goes
   * with IndexPresenter, so pick the suffix carefully when wiring a new fragment to a presenter.
   */
  private MembersInjector<BaseFragment<IndexPresenter>> baseFragmentMembersInjector;

  private MembersInjector<IndexCompereFragment> indexCompereFragmentMembersInjector;

  private Provider<IndexListPresenter> indexListPresenterProvider;

  private MembersInjector<BaseFragment<IndexListPresenter>> baseFragmentMembersInjector1;

  private MembersInjector<RecommendCompereFragment> recommendCompereFragmentMembersInjector;

  private MembersInjector<NewlyCompereFragment> newlyCompereFragmentMembersInjector;

  private MembersInjector<IndexUserFragment> indexUserFragmentMembersInjector;

  private MembersInjector<ActiveUserFragment> activeUserFragmentMembersInjector;

  private MembersInjector<AllUserFragment> allUserFragmentMembersInjector;

  private MembersInjector<NewlyUserFragment> newlyUserFragmentMembersInjector;

  private Provider<RankPresenter> rankPresenterProvider;

  private MembersInjector<BaseFragment<RankPresenter>> baseFragmentMembersInjector2;

  private MembersInjector<RankFragment> rankFragmentMembersInjector;

  private Provider<PersonalPresenter> personalPresenterProvider;

  private MembersInjector<BaseFragment<PersonalPresenter>> baseFragmentMembersInjector3;

  private MembersInjector<PersonalFragment> personalFragmentMembersInjector;

  private Provider<FollowPresenter> followPresenterProvider;

  private MembersInjector<BaseFragment<FollowPresenter>> baseFragmentMembersInjector4;

  private MembersInjector<FollowFragment> followFragmentMembersInjector;

  private Provider<ContactPresenter> contactPresenterProvider;

  private MembersInjector<BaseFragment<ContactPresenter>> baseFragmentMembersInjector5;

  private MembersInjector<ImFragment> imFragmentMembersInjector;

  private Provider<TrendPresenter> trendPresenterProvider;

  private MembersInjector<BaseFragment<TrendPresenter>> baseFragmentMembersInjector6;

  private MembersInjector<TrendFragment> trendFragmentMembersInjector;

  private MembersInjector<AllTrendFragment> allTrendFragmentMembersInjector;

  private MembersInjector<FollowTrendFragment> followTrendFragmentMembersInjector;

  private MembersInjector<MineTrendFragment> mineTrendFragmentMembersInjector;

  private Provider<CompereInfoPresenter> compereInfoPresenterProvider;

  private MembersInjector<BaseFragment<CompereInfoPresenter>> baseFragmentMembersInjector7;

  private MembersInjector<CompereInfoFragment> compereInfoFragmentMembersInjector;

  private MembersInjector<DetailDynamicFragment> detailDynamicFragmentMembersInjector;

  private Provider<DetailDynamicPresenter> detailDynamicPresenterProvider;

  private MembersInjector<BaseFragment<DetailDynamicPresenter>> baseFragmentMembersInjector8;

  private MembersInjector<DetailVideoFragment> detailVideoFragmentMembersInjector;

  private Provider<RecommendAnchorListPresenter> recommendAnchorListPresenterProvider;

  private MembersInjector<BaseFragment<RecommendAnchorListPresenter>> baseFragmentMembersInjector9;

  private MembersInjector<RecommendAnchorFragment> recommendAnchorFragmentMembersInjector;

  private MembersInjector<RecontSessionFragment> recontSessionFragmentMembersInjector;

  /**
   * All wiring happens here, exactly once, so the component is fully usable as soon as build
   * returns it.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because every create call receives the current value of the field it
   * is given; a provider must be assigned before any factory or injector that uses it, or null
   * would be captured instead.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The module reference is captured now, so setting a different module on the builder
    // afterwards has no effect on this component.
    this.provideActivityProvider =
        ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    this.retrofitHelperProvider =
        new Factory<RetrofitHelper>() {
          // Copied once when this provider is made, so later changes to the builder are not seen.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitHelper get() {
            RetrofitHelper retrofitHelper = appComponent.retrofitHelper();
            // Keeps the rule that a non-nullable component method never yields null: a null from
            // AppComponent fails here rather than later inside a presenter.
            if (retrofitHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofitHelper;
          }
        };

    // Presenters get a no-op members injector, so nothing is injected into their fields after
    // construction. This provider is not wrapped in ScopedProvider, so no caching is added here,
    // unlike the Activity.
    this.indexPresenterProvider =
        IndexPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    // Sets a BaseFragment's presenter from indexPresenterProvider, with a no-op injector standing
    // for the members above BaseFragment.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(MembersInjectors.<IndexPresenter>noOp(),
            indexPresenterProvider);

    // Delegation means the fragment receives only what the BaseFragment injector sets; fields
    // declared in the subclass itself are not injected by this path.
    this.indexCompereFragmentMembersInjector =
        MembersInjectors.<IndexCompereFragment>delegatingTo(baseFragmentMembersInjector);

    this.indexListPresenterProvider =
        IndexListPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    // The raw cast lets this BaseFragment injector be stored under the field's parameterized type.
    this.baseFragmentMembersInjector1 =
        (MembersInjector)
            BaseFragment_MembersInjector.create(MembersInjectors.<IndexListPresenter>noOp(),
                indexListPresenterProvider);

    // Five fragment types share this one injector: RecommendCompere, NewlyCompere, ActiveUser,
    // AllUser and NewlyUser fragments all receive an IndexListPresenter through it.
    this.recommendCompereFragmentMembersInjector =
        MembersInjectors.<RecommendCompereFragment>delegatingTo(baseFragmentMembersInjector1);

    this.newlyCompereFragmentMembersInjector =
        MembersInjectors.<NewlyCompereFragment>delegatingTo(baseFragmentMembersInjector1);

    // IndexUserFragment shares the IndexPresenter injector with IndexCompereFragment and
    // RecontSessionFragment.
    this.indexUserFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.activeUserFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector1);

    this.allUserFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector1);

    this.newlyUserFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector1);

    // Each remaining presenter follows the same pattern: a factory built on the shared
    // RetrofitHelper provider, then a BaseFragment injector built on that factory.
    this.rankPresenterProvider =
        RankPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector2 =
        BaseFragment_MembersInjector.create(MembersInjectors.<RankPresenter>noOp(),
            rankPresenterProvider);

    this.rankFragmentMembersInjector =
        MembersInjectors.<RankFragment>delegatingTo(baseFragmentMembersInjector2);

    this.personalPresenterProvider =
        PersonalPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector3 =
        BaseFragment_MembersInjector.create(MembersInjectors.<PersonalPresenter>noOp(),
            personalPresenterProvider);

    this.personalFragmentMembersInjector =
        MembersInjectors.<PersonalFragment>delegatingTo(baseFragmentMembersInjector3);

    this.followPresenterProvider =
        FollowPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector4 =
        BaseFragment_MembersInjector.create(MembersInjectors.<FollowPresenter>noOp(),
            followPresenterProvider);

    this.followFragmentMembersInjector =
        MembersInjectors.<FollowFragment>delegatingTo(baseFragmentMembersInjector4);

    this.contactPresenterProvider =
        ContactPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector5 =
        BaseFragment_MembersInjector.create(MembersInjectors.<ContactPresenter>noOp(),
            contactPresenterProvider);

    this.imFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector5);

    this.trendPresenterProvider =
        TrendPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector6 =
        BaseFragment_MembersInjector.create(MembersInjectors.<TrendPresenter>noOp(),
            trendPresenterProvider);

    // The trend fragment and its three child fragments all share the TrendPresenter injector.
    this.trendFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector6);

    this.allTrendFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector6);

    this.followTrendFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector6);

    this.mineTrendFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector6);

    this.compereInfoPresenterProvider =
        CompereInfoPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector7 =
        (MembersInjector)
            BaseFragment_MembersInjector.create(MembersInjectors.<CompereInfoPresenter>noOp(),
                compereInfoPresenterProvider);

    this.compereInfoFragmentMembersInjector =
        MembersInjectors.<CompereInfoFragment>delegatingTo(baseFragmentMembersInjector7);

    this.detailDynamicFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector6);

    this.detailDynamicPresenterProvider =
        DetailDynamicPresenter_Factory.create(MembersInjectors.noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector8 =
        (MembersInjector)
            BaseFragment_MembersInjector.create(MembersInjectors.<DetailDynamicPresenter>noOp(),
                detailDynamicPresenterProvider);

    this.detailVideoFragmentMembersInjector =
        MembersInjectors.<DetailVideoFragment>delegatingTo(baseFragmentMembersInjector8);

    this.recommendAnchorListPresenterProvider =
        RecommendAnchorListPresenter_Factory.create(MembersInjectors.noOp(),
            retrofitHelperProvider);

    this.baseFragmentMembersInjector9 =
        (MembersInjector)
            BaseFragment_MembersInjector.create(MembersInjectors
                    .<RecommendAnchorListPresenter>noOp(),
                recommendAnchorListPresenterProvider);

    this.recommendAnchorFragmentMembersInjector =
        MembersInjectors.<RecommendAnchorFragment>delegatingTo(baseFragmentMembersInjector9);

    this.recontSessionFragmentMembersInjector =
        (MembersInjector) MembersInjectors.delegatingTo(baseFragmentMembersInjector);
  }

  /**
   * Goes through the scoped provider, so every call on one component returns the same Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject method only passes the fragment to its matching injector, which sets the presenter
   * obtained from that injector's presenter provider.
   */
  @Override
  public void inject(IndexCompereFragment indexCompereFragment) {
    indexCompereFragmentMembersInjector.injectMembers(indexCompereFragment);
  }

  @Override
  public void inject(RecommendCompereFragment recommendCompereFragment) {
    recommendCompereFragmentMembersInjector.injectMembers(recommendCompereFragment);
  }

  @Override
  public void inject(NewlyCompereFragment newlyCompereFragment) {
    newlyCompereFragmentMembersInjector.injectMembers(newlyCompereFragment);
  }

  @Override
  public void inject(IndexUserFragment indexUserFragment) {
    indexUserFragmentMembersInjector.injectMembers(indexUserFragment);
  }

  @Override
  public void inject(ActiveUserFragment activeUserFragment) {
    activeUserFragmentMembersInjector.injectMembers(activeUserFragment);
  }

  @Override
  public void inject(AllUserFragment allUserFragment) {
    allUserFragmentMembersInjector.injectMembers(allUserFragment);
  }

  @Override
  public void inject(NewlyUserFragment newlyUserFragment) {
    newlyUserFragmentMembersInjector.injectMembers(newlyUserFragment);
  }

  @Override
  public void inject(RankFragment rankFragment) {
    rankFragmentMembersInjector.injectMembers(rankFragment);
  }

  @Override
  public void inject(PersonalFragment personalFragment) {
    personalFragmentMembersInjector.injectMembers(personalFragment);
  }

  @Override
  public void inject(FollowFragment followFragment) {
    followFragmentMembersInjector.injectMembers(followFragment);
  }

  /**
   * ImFragment is the only fragment wired to the ContactPresenter injector.
   */
  @Override
  public void inject(ImFragment imFragment) {
    imFragmentMembersInjector.injectMembers(imFragment);
  }

  @Override
  public void inject(TrendFragment trendFragment) {
    trendFragmentMembersInjector.injectMembers(trendFragment);
  }

  @Override
  public void inject(AllTrendFragment allTrendFragment) {
    allTrendFragmentMembersInjector.injectMembers(allTrendFragment);
  }

  @Override
  public void inject(FollowTrendFragment followTrendFragment) {
    followTrendFragmentMembersInjector.injectMembers(followTrendFragment);
  }

  @Override
  public void inject(MineTrendFragment mineTrendFragment) {
    mineTrendFragmentMembersInjector.injectMembers(mineTrendFragment);
  }

  @Override
  public void inject(CompereInfoFragment compereInfoFragment) {
    compereInfoFragmentMembersInjector.injectMembers(compereInfoFragment);
  }

  @Override
  public void inject(DetailDynamicFragment detailDynamicFragment) {
    detailDynamicFragmentMembersInjector.injectMembers(detailDynamicFragment);
  }

  @Override
  public void inject(DetailVideoFragment detailVideoFragment) {
    detailVideoFragmentMembersInjector.injectMembers(detailVideoFragment);
  }

  @Override
  public void inject(RecommendAnchorFragment recommendAnchorFragment) {
    recommendAnchorFragmentMembersInjector.injectMembers(recommendAnchorFragment);
  }

  @Override
  public void inject(RecontSessionFragment recontSessionFragment) {
    // RecontSessionFragment reuses the IndexPresenter injector instead of having one of its own.
    recontSessionFragmentMembersInjector.injectMembers(recontSessionFragment);
  }

  /**
   * Both values are required: each setter rejects null immediately, and build rejects any setter
   * that was never called, so a half-configured component cannot be created.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    /**
     * Private, so instances come only from DaggerFragmentComponent.builder().
     */
    private Builder() {}

    /**
     * The checks run before the constructor, so the error names the missing piece before any
     * wiring starts.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the module set earlier.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Supplies the RetrofitHelper that every presenter built here depends on.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
