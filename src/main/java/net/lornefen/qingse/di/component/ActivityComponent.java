/*
 * Dagger component for activity-level injection. It inherits the bindings that AppComponent
 * exposes and adds those of ActivityModule. It generates one members-injection method per
 * activity, which each activity's initInject can call to set its presenter. A presenter whose
 * constructor needs a binding found in neither source fails at compile time.
 */
package net.lornefen.qingse.di.component;

import android.app.Activity;

import dagger.Component;

import net.lornefen.qingse.di.module.ActivityModule;
import net.lornefen.qingse.di.scope.ActivityScope;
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
 * ActivityScope ties the scoped Activity binding to one component instance. AppComponent supplies
 * the RetrofitHelper that the presenters need.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Returns the Activity that ActivityModule was built with; because of ActivityScope, it is one
     * instance per component.
     */
    Activity getActivity();

    /**
     * Each inject method fills the presenter field of that activity type; pass the concrete class.
     */
    void inject(NewShareActivity newShareActivity);

    /**
     * Overloads are chosen at compile time by the argument's declared type, so a variable typed as
     * BaseActivity matches none of these methods.
     */
    void inject(CommentActivity commentActivity);

    void inject(UpdateMoneyActivity updateMoneyActivity);

    void inject(AuthenticationCardActivity authenticationCardActivity);

    void inject(IntimateActivity intimateActivity);

    void inject(AuthenticationVideoActivity authenticationVideoActivity);

    void inject(AuthenticationDataActivity authenticationDataActivity);

    void inject(FollowCompereActivity followCompereActivity);

    void inject(PerfectUserDataActivity perfectUserDataActivity);

    /**
     * A new presenter-based activity needs its own method here. Without one, its initInject has
     * nothing to call, mPresenter stays null and no presenter is attached.
     */
    void inject(StartActivity startActivity);

    void inject(MainActivity mainActivity);

    void inject(FilterActivity filterActivity);

    void inject(LoginActivity loginActivity);

    void inject(CompereDetailActivity compereDetailActivity);

    void inject(ModifyInfoActivity modifyInfoActivity);

    void inject(SettingActivity settingActivity);

    void inject(RechargeActivity rechargeActivity);

    void inject(ShareActivity shareActivity);

    void inject(MyRewardActivity myRewardActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(BlacklistActivity blacklistActivity);

    void inject(AVChatActivity aVChatActivity);

    void inject(AlbumActivity albumActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(RecordsActivity recordsActivity);

    void inject(RecordInfoActivity recordInfoActivity);

    void inject(TransferActivity transferActivity);

    void inject(CompereApplyActivity compereApplyActivity);

    void inject(ShootVideoActivity shootVideoActivity);

    void inject(SearchActivity searchActivity);

    void inject(FansActivity fansActivity);

    void inject(AllTrendActivity allTrendActivity);

    void inject(PublishTrendActivity publishTrendActivity);

    void inject(AwardTrendActivity awardTrendActivity);

    void inject(LabelActivity labelActivity);

    void inject(ReportActivity reportActivity);

    void inject(AnchorDetailActivity anchorDetailActivity);

    void inject(CommonUserDetailActivity commonUserDetailActivity);

    /**
     * The order of these methods has no effect, since Dagger generates a separate injector for
     * each activity type.
     */
    void inject(ReceivedGiftActivity receivedGiftActivity);
}
