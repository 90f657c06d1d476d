/*
 * Wires each activity screen to its presenter through Dagger providers and member injectors. A
 * caller gets a Builder from builder(), supplies an ActivityModule and an AppComponent, and calls
 * build. build checks both inputs, then the constructor runs initialize, initialize1 and
 * initialize2 in that fixed order to create every provider and injector. One
 * retrofitHelperProvider asks the AppComponent for its RetrofitHelper on each get and feeds every
 * presenter factory. Each presenter provider feeds a BaseActivity injector, each activity's
 * injector delegates to one of those, and the inject overloads hand an activity to its matching
 * injector.
 */
package net.lornefen.qingse.di.component;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.BaseActivity_MembersInjector;
import net.lornefen.qingse.di.module.ActivityModule;
import net.lornefen.qingse.di.module.ActivityModule_ProvideActivityFactory;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.AVChatPresenter;
import net.lornefen.qingse.presenter.AVChatPresenter_Factory;
import net.lornefen.qingse.presenter.AlbumPresenter;
import net.lornefen.qingse.presenter.AlbumPresenter_Factory;
import net.lornefen.qingse.presenter.AnchorDetailPresenter;
import net.lornefen.qingse.presenter.AnchorDetailPresenter_Factory;
import net.lornefen.qingse.presenter.AuthenticationCardPresenter;
import net.lornefen.qingse.presenter.AuthenticationCardPresenter_Factory;
import net.lornefen.qingse.presenter.AuthenticationDataPresenter;
import net.lornefen.qingse.presenter.AuthenticationDataPresenter_Factory;
import net.lornefen.qingse.presenter.AuthenticationVideoPresenter;
import net.lornefen.qingse.presenter.AuthenticationVideoPresenter_Factory;
import net.lornefen.qingse.presenter.AwardTrendPresenter;
import net.lornefen.qingse.presenter.AwardTrendPresenter_Factory;
import net.lornefen.qingse.presenter.BlacklistPresenter;
import net.lornefen.qingse.presenter.BlacklistPresenter_Factory;
import net.lornefen.qingse.presenter.CommentPresenter;
import net.lornefen.qingse.presenter.CommentPresenter_Factory;
import net.lornefen.qingse.presenter.CompereApplyPresenter;
import net.lornefen.qingse.presenter.CompereApplyPresenter_Factory;
import net.lornefen.qingse.presenter.FansPresenter;
import net.lornefen.qingse.presenter.FansPresenter_Factory;
import net.lornefen.qingse.presenter.FeedbackPresenter;
import net.lornefen.qingse.presenter.FeedbackPresenter_Factory;
import net.lornefen.qingse.presenter.FilterPresenter;
import net.lornefen.qingse.presenter.FilterPresenter_Factory;
import net.lornefen.qingse.presenter.FollowComperePresenter;
import net.lornefen.qingse.presenter.FollowComperePresenter_Factory;
import net.lornefen.qingse.presenter.IntimatePresenter;
import net.lornefen.qingse.presenter.IntimatePresenter_Factory;
import net.lornefen.qingse.presenter.LabelPresenter;
import net.lornefen.qingse.presenter.LabelPresenter_Factory;
import net.lornefen.qingse.presenter.LoginPresenter;
import net.lornefen.qingse.presenter.LoginPresenter_Factory;
import net.lornefen.qingse.presenter.MainPresenter;
import net.lornefen.qingse.presenter.MainPresenter_Factory;
import net.lornefen.qingse.presenter.ModifyInfoPresenter;
import net.lornefen.qingse.presenter.ModifyInfoPresenter_Factory;
import net.lornefen.qingse.presenter.MyRewardPresenter;
import net.lornefen.qingse.presenter.MyRewardPresenter_Factory;
import net.lornefen.qingse.presenter.NewSharePresenter;
import net.lornefen.qingse.presenter.NewSharePresenter_Factory;
import net.lornefen.qingse.presenter.PerfectUserDataPresenter;
import net.lornefen.qingse.presenter.PerfectUserDataPresenter_Factory;
import net.lornefen.qingse.presenter.PublishTrendPresenter;
import net.lornefen.qingse.presenter.PublishTrendPresenter_Factory;
import net.lornefen.qingse.presenter.ReceivedGiftPresenter;
import net.lornefen.qingse.presenter.ReceivedGiftPresenter_Factory;
import net.lornefen.qingse.presenter.RechargePresenter;
import net.lornefen.qingse.presenter.RechargePresenter_Factory;
import net.lornefen.qingse.presenter.RecordInfoPresenter;
import net.lornefen.qingse.presenter.RecordInfoPresenter_Factory;
import net.lornefen.qingse.presenter.RecordPresenter;
import net.lornefen.qingse.presenter.RecordPresenter_Factory;
import net.lornefen.qingse.presenter.ReportPresenter;
import net.lornefen.qingse.presenter.ReportPresenter_Factory;
import net.lornefen.qingse.presenter.SearchPresenter;
import net.lornefen.qingse.presenter.SearchPresenter_Factory;
import net.lornefen.qingse.presenter.SettingPresenter;
import net.lornefen.qingse.presenter.SettingPresenter_Factory;
import net.lornefen.qingse.presenter.SharePresenter;
import net.lornefen.qingse.presenter.SharePresenter_Factory;
import net.lornefen.qingse.presenter.ShootVideoPresenter;
import net.lornefen.qingse.presenter.ShootVideoPresenter_Factory;
import net.lornefen.qingse.presenter.StartPresenter;
import net.lornefen.qingse.presenter.StartPresenter_Factory;
import net.lornefen.qingse.presenter.TransferPresenter;
import net.lornefen.qingse.presenter.TransferPresenter_Factory;
import net.lornefen.qingse.presenter.TrendPresenter;
import net.lornefen.qingse.presenter.TrendPresenter_Factory;
import net.lornefen.qingse.presenter.UpdateMoneyPresenter;
import net.lornefen.qingse.presenter.UpdateMoneyPresenter_Factory;
import net.lornefen.qingse.presenter.UserDetailPresenter;
import net.lornefen.qingse.presenter.UserDetailPresenter_Factory;
import net.lornefen.qingse.presenter.WelcomePresenter;
import net.lornefen.qingse.presenter.WelcomePresenter_Factory;
import net.lornefen.qingse.presenter.WithdrawPresenter;
import net.lornefen.qingse.presenter.WithdrawPresenter_Factory;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.funds.activity.RecordInfoActivity;
import net.lornefen.qingse.ui.funds.activity.RecordsActivity;
import net.lornefen.qingse.ui.funds.activity.WithdrawActivity;
import net.lornefen.qingse.ui.im.activity.AVChatActivity;
import net.lornefen.qingse.ui.im.activity.CommentActivity;
import net.lornefen.qingse.ui.index.activity.FilterActivity;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.personal.activity.AlbumActivity;
import net.lornefen.qingse.ui.personal.activity.AuthenticationCardActivity;
import net.lornefen.qingse.ui.personal.activity.AuthenticationDataActivity;
import net.lornefen.qingse.ui.personal.activity.AuthenticationVideoActivity;
import net.lornefen.qingse.ui.personal.activity.IntimateActivity;
import net.lornefen.qingse.ui.personal.activity.LabelActivity;
import net.lornefen.qingse.ui.personal.activity.ModifyInfoActivity;
import net.lornefen.qingse.ui.personal.activity.MyRewardActivity;
import net.lornefen.qingse.ui.personal.activity.TransferActivity;
import net.lornefen.qingse.ui.personal.activity.UpdateMoneyActivity;
import net.lornefen.qingse.ui.relation.activity.BlacklistActivity;
import net.lornefen.qingse.ui.relation.activity.FansActivity;
import net.lornefen.qingse.ui.start.StartActivity;
import net.lornefen.qingse.ui.system.activity.FeedbackActivity;
import net.lornefen.qingse.ui.system.activity.NewShareActivity;
import net.lornefen.qingse.ui.system.activity.SearchActivity;
import net.lornefen.qingse.ui.system.activity.ShareActivity;
import net.lornefen.qingse.ui.system.activity.WelcomeActivity;
import net.lornefen.qingse.ui.trend.activity.AllTrendActivity;
import net.lornefen.qingse.ui.trend.activity.AwardTrendActivity;
import net.lornefen.qingse.ui.trend.activity.PublishTrendActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.ui.user.activity.CompereApplyActivity;
import net.lornefen.qingse.ui.user.activity.CompereDetailActivity;
import net.lornefen.qingse.ui.user.activity.FollowCompereActivity;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.ui.user.activity.PerfectUserDataActivity;
import net.lornefen.qingse.ui.user.activity.ReceivedGiftActivity;
import net.lornefen.qingse.ui.user.activity.ReportActivity;
import net.lornefen.qingse.ui.user.activity.SettingActivity;
import net.lornefen.qingse.ui.user.activity.ShootVideoActivity;

/**
 * Implements ActivityComponent by holding linked objects for each screen: a presenter provider, a
 * BaseActivity injector typed to that presenter, and the activity's own injector. The private
 * initializers are called only from the constructor, so every field is assigned once during
 * construction and never changed afterwards. One instance can therefore serve any number of inject
 * calls with the same wiring.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Shared source of RetrofitHelper for every presenter factory in this class. It must be
     * assigned before any factory is created, because each factory receives this reference as an
     * argument at creation time; a factory created earlier would hold null instead.
     */
    private Provider<RetrofitHelper> retrofitHelperProvider;
    /**
     * Wrapped in ScopedProvider, so every getActivity call on one component instance sees the same
     * cached Activity.
     */
    private Provider<Activity> provideActivityProvider;
    /**
     * First of the repeated groups: the presenter provider, the BaseActivity injector built from
     * it, and the activity injector that forwards to that BaseActivity injector. The numbered
     * baseActivityMembersInjector fields below follow the same layout for the other presenters.
     */
    private Provider<NewSharePresenter> newSharePresenterProvider;
    private MembersInjector<BaseActivity<NewSharePresenter>> baseActivityMembersInjector;
    private MembersInjector<NewShareActivity> newShareActivityMembersInjector;
    private Provider<CommentPresenter> commentPresenterProvider;
    private MembersInjector<BaseActivity<CommentPresenter>> baseActivityMembersInjector1;
    private MembersInjector<CommentActivity> commentActivityMembersInjector;
    private Provider<UpdateMoneyPresenter> updateMoneyPresenterProvider;
    private MembersInjector<BaseActivity<UpdateMoneyPresenter>> baseActivityMembersInjector2;
    private MembersInjector<UpdateMoneyActivity> updateMoneyActivityMembersInjector;
    private Provider<AuthenticationCardPresenter> authenticationCardPresenterProvider;
    private MembersInjector<BaseActivity<AuthenticationCardPresenter>> baseActivityMembersInjector3;
    private MembersInjector<AuthenticationCardActivity> authenticationCardActivityMembersInjector;
    private Provider<IntimatePresenter> intimatePresenterProvider;
    private MembersInjector<BaseActivity<IntimatePresenter>> baseActivityMembersInjector4;
    private MembersInjector<IntimateActivity> intimateActivityMembersInjector;
    private Provider<AuthenticationVideoPresenter> authenticationVideoPresenterProvider;
    private MembersInjector<BaseActivity<AuthenticationVideoPresenter>> baseActivityMembersInjector5;
    private MembersInjector<AuthenticationVideoActivity> authenticationVideoActivityMembersInjector;
    private Provider<AuthenticationDataPresenter> authenticationDataPresenterProvider;
    private MembersInjector<BaseActivity<AuthenticationDataPresenter>> baseActivityMembersInjector6;
    private MembersInjector<AuthenticationDataActivity> authenticationDataActivityMembersInjector;
    private Provider<FollowComperePresenter> followComperePresenterProvider;
    private MembersInjector<BaseActivity<FollowComperePresenter>> baseActivityMembersInjector7;
    private MembersInjector<FollowCompereActivity> followCompereActivityMembersInjector;
    private Provider<PerfectUserDataPresenter> perfectUserDataPresenterProvider;
    private MembersInjector<BaseActivity<PerfectUserDataPresenter>> baseActivityMembersInjector8;
    private MembersInjector<PerfectUserDataActivity> perfectUserDataActivityMembersInjector;
    private Provider<StartPresenter> startPresenterProvider;
    private MembersInjector<BaseActivity<StartPresenter>> baseActivityMembersInjector9;
    private MembersInjector<StartActivity> startActivityMembersInjector;
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<BaseActivity<MainPresenter>> baseActivityMembersInjector10;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<FilterPresenter> filterPresenterProvider;
    private MembersInjector<BaseActivity<FilterPresenter>> baseActivityMembersInjector11;
    private MembersInjector<FilterActivity> filterActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector12;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<UserDetailPresenter> userDetailPresenterProvider;
    /**
     * This BaseActivity injector is the one shared chain: both
     * compereDetailActivityMembersInjector and commonUserDetailActivityMembersInjector delegate to
     * it, so two activity types receive a presenter from userDetailPresenterProvider.
     */
    private MembersInjector<BaseActivity<UserDetailPresenter>> baseActivityMembersInjector13;
    /**
     * Typed for CompereDetailActivity but fed from the UserDetailPresenter chain through
     * baseActivityMembersInjector13; the component declares no presenter named after this
     * activity.
     */
    private MembersInjector<CompereDetailActivity> compereDetailActivityMembersInjector;
    private Provider<ModifyInfoPresenter> modifyInfoPresenterProvider;
    private MembersInjector<BaseActivity<ModifyInfoPresenter>> baseActivityMembersInjector14;
    private MembersInjector<ModifyInfoActivity> modifyInfoActivityMembersInjector;
    private Provider<SettingPresenter> settingPresenterProvider;
    private MembersInjector<BaseActivity<SettingPresenter>> baseActivityMembersInjector15;
    private MembersInjector<SettingActivity> settingActivityMembersInjector;
    private Provider<RechargePresenter> rechargePresenterProvider;
    private MembersInjector<BaseActivity<RechargePresenter>> baseActivityMembersInjector16;
    private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;
    private Provider<SharePresenter> sharePresenterProvider;
    private MembersInjector<BaseActivity<SharePresenter>> baseActivityMembersInjector17;
    private MembersInjector<ShareActivity> shareActivityMembersInjector;
    private Provider<MyRewardPresenter> myRewardPresenterProvider;
    private MembersInjector<BaseActivity<MyRewardPresenter>> baseActivityMembersInjector18;
    private MembersInjector<MyRewardActivity> myRewardActivityMembersInjector;
    private Provider<WithdrawPresenter> withdrawPresenterProvider;
    private MembersInjector<BaseActivity<WithdrawPresenter>> baseActivityMembersInjector19;
    private MembersInjector<WithdrawActivity> withdrawActivityMembersInjector;
    private Provider<BlacklistPresenter> blacklistPresenterProvider;
    private MembersInjector<BaseActivity<BlacklistPresenter>> baseActivityMembersInjector20;
    private MembersInjector<BlacklistActivity> blacklistActivityMembersInjector;
    private Provider<AVChatPresenter> aVChatPresenterProvider;
    private MembersInjector<BaseActivity<AVChatPresenter>> baseActivityMembersInjector21;
    private MembersInjector<AVChatActivity> aVChatActivityMembersInjector;
    private Provider<AlbumPresenter> albumPresenterProvider;
    private MembersInjector<BaseActivity<AlbumPresenter>> baseActivityMembersInjector22;
    private MembersInjector<AlbumActivity> albumActivityMembersInjector;
    private Provider<WelcomePresenter> welcomePresenterProvider;
    private MembersInjector<BaseActivity<WelcomePresenter>> baseActivityMembersInjector23;
    private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;
    private Provider<FeedbackPresenter> feedbackPresenterProvider;
    private MembersInjector<BaseActivity<FeedbackPresenter>> baseActivityMembersInjector24;
    private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;
    private Provider<RecordPresenter> recordPresenterProvider;
    private MembersInjector<BaseActivity<RecordPresenter>> baseActivityMembersInjector25;
    /**
     * RecordsActivity is fed by the RecordPresenter chain, which is separate from the
     * RecordInfoPresenter chain used by RecordInfoActivity.
     */
    private MembersInjector<RecordsActivity> recordsActivityMembersInjector;
    private Provider<RecordInfoPresenter> recordInfoPresenterProvider;
    private MembersInjector<BaseActivity<RecordInfoPresenter>> baseActivityMembersInjector26;
    private MembersInjector<RecordInfoActivity> recordInfoActivityMembersInjector;
    private Provider<TransferPresenter> transferPresenterProvider;
    private MembersInjector<BaseActivity<TransferPresenter>> baseActivityMembersInjector27;
    private MembersInjector<TransferActivity> transferActivityMembersInjector;
    private Provider<CompereApplyPresenter> compereApplyPresenterProvider;
    private MembersInjector<BaseActivity<CompereApplyPresenter>> baseActivityMembersInjector28;
    private MembersInjector<CompereApplyActivity> compereApplyActivityMembersInjector;
    private Provider<ShootVideoPresenter> shootVideoPresenterProvider;
    private MembersInjector<BaseActivity<ShootVideoPresenter>> baseActivityMembersInjector29;
    private MembersInjector<ShootVideoActivity> shootVideoActivityMembersInjector;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<BaseActivity<SearchPresenter>> baseActivityMembersInjector30;
    private MembersInjector<SearchActivity> searchActivityMembersInjector;
    private Provider<FansPresenter> fansPresenterProvider;
    private MembersInjector<BaseActivity<FansPresenter>> baseActivityMembersInjector31;
    private MembersInjector<FansActivity> fansActivityMembersInjector;
    private Provider<TrendPresenter> trendPresenterProvider;
    private MembersInjector<BaseActivity<TrendPresenter>> baseActivityMembersInjector32;
    /**
     * AllTrendActivity is wired to TrendPresenter through baseActivityMembersInjector32, not to a
     * presenter named after the activity.
     */
    private MembersInjector<AllTrendActivity> allTrendActivityMembersInjector;
    private Provider<PublishTrendPresenter> publishTrendPresenterProvider;
    private MembersInjector<BaseActivity<PublishTrendPresenter>> baseActivityMembersInjector33;
    private MembersInjector<PublishTrendActivity> publishTrendActivityMembersInjector;
    private Provider<AwardTrendPresenter> awardTrendPresenterProvider;
    private MembersInjector<BaseActivity<AwardTrendPresenter>> baseActivityMembersInjector34;
    private MembersInjector<AwardTrendActivity> awardTrendActivityMembersInjector;
    private Provider<LabelPresenter> labelPresenterProvider;
    private MembersInjector<BaseActivity<LabelPresenter>> baseActivityMembersInjector35;
    private MembersInjector<LabelActivity> labelActivityMembersInjector;
    private Provider<ReportPresenter> reportPresenterProvider;
    private MembersInjector<BaseActivity<ReportPresenter>> baseActivityMembersInjector36;
    private MembersInjector<ReportActivity> reportActivityMembersInjector;
    private Provider<AnchorDetailPresenter> anchorDetailPresenterProvider;
    private MembersInjector<BaseActivity<AnchorDetailPresenter>> baseActivityMembersInjector37;
    private MembersInjector<AnchorDetailActivity> anchorDetailActivityMembersInjector;
    /**
     * Has no presenter provider or BaseActivity injector of its own; initialize2 points it at
     * baseActivityMembersInjector13.
     */
    private MembersInjector<CommonUserDetailActivity> commonUserDetailActivityMembersInjector;
    private Provider<ReceivedGiftPresenter> receivedGiftPresenterProvider;
    private MembersInjector<BaseActivity<ReceivedGiftPresenter>> baseActivityMembersInjector38;
    private MembersInjector<ReceivedGiftActivity> receivedGiftActivityMembersInjector;

    /**
     * Reachable only through Builder.build, which has already rejected a missing module or
     * AppComponent, so the initializers read both builder fields without their own null checks.
     * The three calls must stay in this order. initialize1 reads sharePresenterProvider, which is
     * set at the end of initialize. initialize2 reads anchorDetailPresenterProvider from
     * initialize1 and baseActivityMembersInjector13 from initialize. Reordering them would pass
     * null providers into the factories and injectors that read those fields.
     */
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
        initialize1(builder);
        initialize2(builder);
    }

    /**
     * Each call returns a fresh Builder with both inputs unset; the Builder constructor is
     * private, so this is the only way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates the activity provider and the RetrofitHelper provider first, then the chains from
     * NewSharePresenter through RechargePresenter. It ends with the SharePresenter provider alone;
     * initialize1 finishes that chain.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // ScopedProvider caches the first result of the module's factory, so the module's provide
        // method is reached once per component rather than once per getActivity call.
        // builder.activityModule is read here, during construction, so a later call to the Builder
        // setter does not change this component.
        this.provideActivityProvider = ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // Anonymous provider that bridges to the parent AppComponent. It copies
        // builder.appComponent into its own final field when created, so it keeps that
        // AppComponent even if the same Builder is later given a different one.
        this.retrofitHelperProvider = new Factory<RetrofitHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RetrofitHelper get() {
                // Asked anew on every get; whether the same RetrofitHelper object comes back each
                // time depends on the AppComponent, not on this class.
                RetrofitHelper retrofitHelper = appComponent.retrofitHelper();
                // The null check runs on each get, not at build time. A null from the AppComponent
                // therefore surfaces only when this provider's get is called, and it fails as this
                // NullPointerException rather than as a null passed further down.
                if (retrofitHelper == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return retrofitHelper;
            }
        };
        // Pattern repeated for every screen. The presenter factory gets a no-op members injector,
        // so no field or method injection is done on the presenter itself, and it gets the shared
        // RetrofitHelper provider. No ScopedProvider wraps it, unlike provideActivityProvider, so
        // this component adds no caching of presenters.
        this.newSharePresenterProvider = NewSharePresenter_Factory.create(MembersInjectors.<NewSharePresenter>noOp(), retrofitHelperProvider);
        // The BaseActivity injector is typed to NewSharePresenter and takes its presenter from the
        // provider created on the previous line, so that provider has to be assigned first.
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<NewSharePresenter>>noOp(), newSharePresenterProvider);
        // delegatingTo reuses the BaseActivity injector for NewShareActivity. Injecting that
        // activity therefore does exactly what the BaseActivity injector does, and nothing
        // specific to NewShareActivity is added here.
        this.newShareActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        this.commentPresenterProvider = CommentPresenter_Factory.create(MembersInjectors.<CommentPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector1 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<CommentPresenter>>noOp(), commentPresenterProvider);
        // Same three-step wiring as above. Every activity injector in this method is assigned
        // after the BaseActivity injector it delegates to.
        this.commentActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector1);
        this.updateMoneyPresenterProvider = UpdateMoneyPresenter_Factory.create(MembersInjectors.<UpdateMoneyPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector2 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<UpdateMoneyPresenter>>noOp(), updateMoneyPresenterProvider);
        this.updateMoneyActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector2);
        this.authenticationCardPresenterProvider = AuthenticationCardPresenter_Factory.create(MembersInjectors.<AuthenticationCardPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector3 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AuthenticationCardPresenter>>noOp(), authenticationCardPresenterProvider);
        this.authenticationCardActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector3);
        // The presenter factories in this method all read retrofitHelperProvider, which was set at
        // the top of initialize before the first chain.
        this.intimatePresenterProvider = IntimatePresenter_Factory.create(MembersInjectors.<IntimatePresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector4 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<IntimatePresenter>>noOp(), intimatePresenterProvider);
        this.intimateActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector4);
        this.authenticationVideoPresenterProvider = AuthenticationVideoPresenter_Factory.create(MembersInjectors.<AuthenticationVideoPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector5 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AuthenticationVideoPresenter>>noOp(), authenticationVideoPresenterProvider);
        this.authenticationVideoActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector5);
        this.authenticationDataPresenterProvider = AuthenticationDataPresenter_Factory.create(MembersInjectors.<AuthenticationDataPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector6 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AuthenticationDataPresenter>>noOp(), authenticationDataPresenterProvider);
        this.authenticationDataActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector6);
        this.followComperePresenterProvider = FollowComperePresenter_Factory.create(MembersInjectors.<FollowComperePresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector7 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<FollowComperePresenter>>noOp(), followComperePresenterProvider);
        this.followCompereActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector7);
        this.perfectUserDataPresenterProvider = PerfectUserDataPresenter_Factory.create(MembersInjectors.<PerfectUserDataPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector8 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<PerfectUserDataPresenter>>noOp(), perfectUserDataPresenterProvider);
        this.perfectUserDataActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector8);
        this.startPresenterProvider = StartPresenter_Factory.create(MembersInjectors.<StartPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector9 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<StartPresenter>>noOp(), startPresenterProvider);
        this.startActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector9);
        // MainActivity's chain is no different from the others; its presenter is built from the
        // same shared RetrofitHelper provider.
        this.mainPresenterProvider = MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector10 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<MainPresenter>>noOp(), mainPresenterProvider);
        this.mainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector10);
        this.filterPresenterProvider = FilterPresenter_Factory.create(MembersInjectors.<FilterPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector11 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<FilterPresenter>>noOp(), filterPresenterProvider);
        this.filterActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector11);
        this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector12 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<LoginPresenter>>noOp(), loginPresenterProvider);
        this.loginActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector12);
        // The UserDetailPresenter provider is created once and backs two screens:
        // CompereDetailActivity here and CommonUserDetailActivity in initialize2.
        this.userDetailPresenterProvider = UserDetailPresenter_Factory.create(MembersInjectors.<UserDetailPresenter>noOp(), retrofitHelperProvider);
        // Must exist before initialize2 runs, because that method points a second activity
        // injector at this same object.
        this.baseActivityMembersInjector13 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<UserDetailPresenter>>noOp(), userDetailPresenterProvider);
        this.compereDetailActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector13);
        this.modifyInfoPresenterProvider = ModifyInfoPresenter_Factory.create(MembersInjectors.<ModifyInfoPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector14 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<ModifyInfoPresenter>>noOp(), modifyInfoPresenterProvider);
        this.modifyInfoActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector14);
        this.settingPresenterProvider = SettingPresenter_Factory.create(MembersInjectors.<SettingPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector15 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<SettingPresenter>>noOp(), settingPresenterProvider);
        this.settingActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector15);
        this.rechargePresenterProvider = RechargePresenter_Factory.create(MembersInjectors.<RechargePresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector16 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<RechargePresenter>>noOp(), rechargePresenterProvider);
        this.rechargeActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector16);
        // Only the provider is created here. Its BaseActivity injector is built at the start of
        // initialize1, which depends on this field already being set.
        this.sharePresenterProvider = SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), retrofitHelperProvider);
    }

    /**
     * Continues from the SharePresenter BaseActivity injector through the ReportPresenter chain.
     * It ends by creating the AnchorDetailPresenter provider that initialize2 consumes. It relies
     * on retrofitHelperProvider and sharePresenterProvider already having been set by initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize1(final Builder builder) {
        // Completes the SharePresenter chain whose provider was created on the last line of
        // initialize.
        this.baseActivityMembersInjector17 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<SharePresenter>>noOp(), sharePresenterProvider);
        this.shareActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector17);
        this.myRewardPresenterProvider = MyRewardPresenter_Factory.create(MembersInjectors.<MyRewardPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector18 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<MyRewardPresenter>>noOp(), myRewardPresenterProvider);
        this.myRewardActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector18);
        this.withdrawPresenterProvider = WithdrawPresenter_Factory.create(MembersInjectors.<WithdrawPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector19 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<WithdrawPresenter>>noOp(), withdrawPresenterProvider);
        this.withdrawActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector19);
        this.blacklistPresenterProvider = BlacklistPresenter_Factory.create(MembersInjectors.<BlacklistPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector20 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<BlacklistPresenter>>noOp(), blacklistPresenterProvider);
        this.blacklistActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector20);
        // AVChatPresenter follows the usual chain; the field names keep the lower-case a from the
        // type name.
        this.aVChatPresenterProvider = AVChatPresenter_Factory.create(MembersInjectors.<AVChatPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector21 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AVChatPresenter>>noOp(), aVChatPresenterProvider);
        this.aVChatActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector21);
        this.albumPresenterProvider = AlbumPresenter_Factory.create(MembersInjectors.<AlbumPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector22 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AlbumPresenter>>noOp(), albumPresenterProvider);
        this.albumActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector22);
        this.welcomePresenterProvider = WelcomePresenter_Factory.create(MembersInjectors.<WelcomePresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector23 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<WelcomePresenter>>noOp(), welcomePresenterProvider);
        this.welcomeActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector23);
        this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.<FeedbackPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector24 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<FeedbackPresenter>>noOp(), feedbackPresenterProvider);
        this.feedbackActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector24);
        // RecordPresenter backs RecordsActivity. RecordInfoPresenter, two lines below, backs
        // RecordInfoActivity separately.
        this.recordPresenterProvider = RecordPresenter_Factory.create(MembersInjectors.<RecordPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector25 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<RecordPresenter>>noOp(), recordPresenterProvider);
        this.recordsActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector25);
        this.recordInfoPresenterProvider = RecordInfoPresenter_Factory.create(MembersInjectors.<RecordInfoPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector26 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<RecordInfoPresenter>>noOp(), recordInfoPresenterProvider);
        this.recordInfoActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector26);
        this.transferPresenterProvider = TransferPresenter_Factory.create(MembersInjectors.<TransferPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector27 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<TransferPresenter>>noOp(), transferPresenterProvider);
        this.transferActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector27);
        this.compereApplyPresenterProvider = CompereApplyPresenter_Factory.create(MembersInjectors.<CompereApplyPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector28 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<CompereApplyPresenter>>noOp(), compereApplyPresenterProvider);
        this.compereApplyActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector28);
        this.shootVideoPresenterProvider = ShootVideoPresenter_Factory.create(MembersInjectors.<ShootVideoPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector29 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<ShootVideoPresenter>>noOp(), shootVideoPresenterProvider);
        this.shootVideoActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector29);
        this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector30 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<SearchPresenter>>noOp(), searchPresenterProvider);
        this.searchActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector30);
        this.fansPresenterProvider = FansPresenter_Factory.create(MembersInjectors.<FansPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector31 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<FansPresenter>>noOp(), fansPresenterProvider);
        this.fansActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector31);
        // TrendPresenter backs AllTrendActivity. PublishTrendActivity and AwardTrendActivity get
        // their own presenters just after it.
        this.trendPresenterProvider = TrendPresenter_Factory.create(MembersInjectors.<TrendPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector32 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<TrendPresenter>>noOp(), trendPresenterProvider);
        this.allTrendActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector32);
        this.publishTrendPresenterProvider = PublishTrendPresenter_Factory.create(MembersInjectors.<PublishTrendPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector33 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<PublishTrendPresenter>>noOp(), publishTrendPresenterProvider);
        this.publishTrendActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector33);
        this.awardTrendPresenterProvider = AwardTrendPresenter_Factory.create(MembersInjectors.<AwardTrendPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector34 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AwardTrendPresenter>>noOp(), awardTrendPresenterProvider);
        this.awardTrendActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector34);
        this.labelPresenterProvider = LabelPresenter_Factory.create(MembersInjectors.<LabelPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector35 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<LabelPresenter>>noOp(), labelPresenterProvider);
        this.labelActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector35);
        this.reportPresenterProvider = ReportPresenter_Factory.create(MembersInjectors.<ReportPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector36 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<ReportPresenter>>noOp(), reportPresenterProvider);
        this.reportActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector36);
        // Created here, but its BaseActivity injector is built at the start of initialize2, which
        // reads this field.
        this.anchorDetailPresenterProvider = AnchorDetailPresenter_Factory.create(MembersInjectors.<AnchorDetailPresenter>noOp(), retrofitHelperProvider);
    }

    /**
     * Finishes the AnchorDetailPresenter chain and points CommonUserDetailActivity at the existing
     * UserDetailPresenter chain. It then builds the ReceivedGiftPresenter chain. It reads fields
     * set by both earlier initializers, so it must run last.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final Builder builder) {
        // Uses anchorDetailPresenterProvider from the end of initialize1; running this method
        // before initialize1 would give the injector a null provider.
        this.baseActivityMembersInjector37 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<AnchorDetailPresenter>>noOp(), anchorDetailPresenterProvider);
        this.anchorDetailActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector37);
        // CommonUserDetailActivity goes through the UserDetailPresenter chain, the same as
        // CompereDetailActivity. It does not use the AnchorDetailPresenter
        // chain built just above.
        this.commonUserDetailActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector13);
        // Last chain in the component. Like every other one, it takes the shared
        // retrofitHelperProvider that initialize created.
        this.receivedGiftPresenterProvider = ReceivedGiftPresenter_Factory.create(MembersInjectors.<ReceivedGiftPresenter>noOp(), retrofitHelperProvider);
        this.baseActivityMembersInjector38 = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity<ReceivedGiftPresenter>>noOp(), receivedGiftPresenterProvider);
        this.receivedGiftActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector38);
    }

    /**
     * The first call reaches the ActivityModule factory through the scoped provider. Later calls
     * return that same cached Activity for the lifetime of this component.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * Each inject overload only forwards to a field wired by the initializers. Here the path runs
     * from the NewShareActivity injector to the NewSharePresenter BaseActivity injector, then to
     * newSharePresenterProvider, then to retrofitHelperProvider, and finally to the AppComponent's
     * retrofitHelper().
     */
    @Override
    public void inject(NewShareActivity newShareActivity) {
        newShareActivityMembersInjector.injectMembers(newShareActivity);
    }

    /**
     * Java picks the overload from the argument's static type, so an activity must be passed as
     * its concrete class to reach the matching injector.
     */
    @Override
    public void inject(CommentActivity commentActivity) {
        commentActivityMembersInjector.injectMembers(commentActivity);
    }

    @Override
    public void inject(UpdateMoneyActivity updateMoneyActivity) {
        updateMoneyActivityMembersInjector.injectMembers(updateMoneyActivity);
    }

    @Override
    public void inject(AuthenticationCardActivity authenticationCardActivity) {
        authenticationCardActivityMembersInjector.injectMembers(authenticationCardActivity);
    }

    @Override
    public void inject(IntimateActivity intimateActivity) {
        intimateActivityMembersInjector.injectMembers(intimateActivity);
    }

    @Override
    public void inject(AuthenticationVideoActivity authenticationVideoActivity) {
        authenticationVideoActivityMembersInjector.injectMembers(authenticationVideoActivity);
    }

    @Override
    public void inject(AuthenticationDataActivity authenticationDataActivity) {
        authenticationDataActivityMembersInjector.injectMembers(authenticationDataActivity);
    }

    @Override
    public void inject(FollowCompereActivity followCompereActivity) {
        followCompereActivityMembersInjector.injectMembers(followCompereActivity);
    }

    @Override
    public void inject(PerfectUserDataActivity perfectUserDataActivity) {
        perfectUserDataActivityMembersInjector.injectMembers(perfectUserDataActivity);
    }

    @Override
    public void inject(StartActivity startActivity) {
        startActivityMembersInjector.injectMembers(startActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(FilterActivity filterActivity) {
        filterActivityMembersInjector.injectMembers(filterActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    /**
     * The path runs through baseActivityMembersInjector13 and userDetailPresenterProvider, so the
     * activity receives a UserDetailPresenter rather than a presenter named after CompereDetail.
     */
    @Override
    public void inject(CompereDetailActivity compereDetailActivity) {
        compereDetailActivityMembersInjector.injectMembers(compereDetailActivity);
    }

    @Override
    public void inject(ModifyInfoActivity modifyInfoActivity) {
        modifyInfoActivityMembersInjector.injectMembers(modifyInfoActivity);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
        settingActivityMembersInjector.injectMembers(settingActivity);
    }

    @Override
    public void inject(RechargeActivity rechargeActivity) {
        rechargeActivityMembersInjector.injectMembers(rechargeActivity);
    }

    @Override
    public void inject(ShareActivity shareActivity) {
        shareActivityMembersInjector.injectMembers(shareActivity);
    }

    @Override
    public void inject(MyRewardActivity myRewardActivity) {
        myRewardActivityMembersInjector.injectMembers(myRewardActivity);
    }

    @Override
    public void inject(WithdrawActivity withdrawActivity) {
        withdrawActivityMembersInjector.injectMembers(withdrawActivity);
    }

    @Override
    public void inject(BlacklistActivity blacklistActivity) {
        blacklistActivityMembersInjector.injectMembers(blacklistActivity);
    }

    @Override
    public void inject(AVChatActivity aVChatActivity) {
        aVChatActivityMembersInjector.injectMembers(aVChatActivity);
    }

    @Override
    public void inject(AlbumActivity albumActivity) {
        albumActivityMembersInjector.injectMembers(albumActivity);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
        welcomeActivityMembersInjector.injectMembers(welcomeActivity);
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
        feedbackActivityMembersInjector.injectMembers(feedbackActivity);
    }

    /**
     * The path runs through baseActivityMembersInjector25, so the activity receives its presenter
     * from recordPresenterProvider.
     */
    @Override
    public void inject(RecordsActivity recordsActivity) {
        recordsActivityMembersInjector.injectMembers(recordsActivity);
    }

    @Override
    public void inject(RecordInfoActivity recordInfoActivity) {
        // The path runs through baseActivityMembersInjector26 and recordInfoPresenterProvider,
        // separate from the Records screen above.
        recordInfoActivityMembersInjector.injectMembers(recordInfoActivity);
    }

    @Override
    public void inject(TransferActivity transferActivity) {
        transferActivityMembersInjector.injectMembers(transferActivity);
    }

    @Override
    public void inject(CompereApplyActivity compereApplyActivity) {
        compereApplyActivityMembersInjector.injectMembers(compereApplyActivity);
    }

    @Override
    public void inject(ShootVideoActivity shootVideoActivity) {
        shootVideoActivityMembersInjector.injectMembers(shootVideoActivity);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        searchActivityMembersInjector.injectMembers(searchActivity);
    }

    @Override
    public void inject(FansActivity fansActivity) {
        fansActivityMembersInjector.injectMembers(fansActivity);
    }

    /**
     * The path runs through baseActivityMembersInjector32, so the activity receives a
     * TrendPresenter.
     */
    @Override
    public void inject(AllTrendActivity allTrendActivity) {
        allTrendActivityMembersInjector.injectMembers(allTrendActivity);
    }

    @Override
    public void inject(PublishTrendActivity publishTrendActivity) {
        publishTrendActivityMembersInjector.injectMembers(publishTrendActivity);
    }

    @Override
    public void inject(AwardTrendActivity awardTrendActivity) {
        awardTrendActivityMembersInjector.injectMembers(awardTrendActivity);
    }

    @Override
    public void inject(LabelActivity labelActivity) {
        labelActivityMembersInjector.injectMembers(labelActivity);
    }

    @Override
    public void inject(ReportActivity reportActivity) {
        reportActivityMembersInjector.injectMembers(reportActivity);
    }

    /**
     * Uses the AnchorDetailPresenter chain finished in initialize2 through
     * baseActivityMembersInjector37.
     */
    @Override
    public void inject(AnchorDetailActivity anchorDetailActivity) {
        anchorDetailActivityMembersInjector.injectMembers(anchorDetailActivity);
    }

    /**
     * Resolves to baseActivityMembersInjector13, the same object used by
     * inject(CompereDetailActivity). Both screens therefore draw presenters from
     * userDetailPresenterProvider, and any change to that chain affects both.
     */
    @Override
    public void inject(CommonUserDetailActivity commonUserDetailActivity) {
        commonUserDetailActivityMembersInjector.injectMembers(commonUserDetailActivity);
    }

    /**
     * Uses the ReceivedGiftPresenter chain, the last one created in initialize2.
     */
    @Override
    public void inject(ReceivedGiftActivity receivedGiftActivity) {
        receivedGiftActivityMembersInjector.injectMembers(receivedGiftActivity);
    }

    /**
     * Collects the two inputs the component needs. Both setters reject null immediately, and build
     * refuses to run until each has been set at least once.
     */
    public static final class Builder {
        /**
         * Null until activityModule(...) is called; initialize reads it once to create the scoped
         * activity provider.
         */
        private ActivityModule activityModule;
        /**
         * Null until appComponent(...) is called; copied into the RetrofitHelper provider's own
         * field during construction.
         */
        private AppComponent appComponent;

        /**
         * Private, so builder() is the only way to get an instance.
         */
        private Builder() {
        }

        /**
         * Each call creates a new component, so one Builder can produce several components that
         * share the same module and AppComponent objects. Each of those components still has its
         * own ScopedProvider, so two builds give two separate Activity caches, and the module
         * factory is reached once per component.
         */
        public ActivityComponent build() {
            // Because the setters already reject null, an unset field here means the setter was
            // never called. If both are missing, the module is reported first because of the check
            // order.
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * Throws NullPointerException naming the argument when it is null; otherwise stores the
         * module and returns this for chaining. Calling it again replaces the module only for
         * components built afterwards.
         */
        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Same contract as activityModule: rejects null at once, returns this, and a later call
         * affects only later builds, because each component's RetrofitHelper provider keeps the
         * AppComponent it copied.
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
