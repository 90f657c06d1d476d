/*
 * Shows the signed-in user's profile page. It asks the presenter for personal data each time the
 * fragment becomes visible or the user pulls to refresh, then fills the text views, the
 * do-not-disturb switch and the verification status from the returned bean. Presenter callbacks
 * (showContent, showError, changeStatus, startStaff, jumpToWithdraw) complete each request. Click
 * handlers for most entries are installed in setClicks after each load, so they see the latest
 * data; the fans row and the feedback entry are wired by annotation instead.
 */
package net.lornefen.qingse.ui.personal.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.view.RxView;

import net.lornefen.qingse.model.http.request.funds.WithdrawTypeRequest;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.PersonalBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.user.DisturbRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.PersonalPresenter;
import net.lornefen.qingse.presenter.contract.PersonalContract;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.funds.activity.RecordsActivity;
import net.lornefen.qingse.ui.funds.activity.WithdrawActivity;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.personal.activity.AlbumActivity;
import net.lornefen.qingse.ui.personal.activity.IntimateActivity;
import net.lornefen.qingse.ui.personal.activity.ModifyInfoActivity;
import net.lornefen.qingse.ui.relation.activity.BlacklistActivity;
import net.lornefen.qingse.ui.relation.activity.FansActivity;
import net.lornefen.qingse.ui.system.activity.NewShareActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.ui.user.activity.CompereApplyActivity;
import net.lornefen.qingse.ui.user.activity.SettingActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CornerImageView;

/**
 * 个人中心
 */

public class PersonalFragment extends BaseFragment<PersonalPresenter> implements PersonalContract.View {

    @BindView(R.id.iv_edit_data)
    ImageView btnModify;
    @BindView(R.id.srl_personal)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_personal_avatar)
    CornerImageView avatar;
    @BindView(R.id.tv_personal_name)
    TextView nickName;
    @BindView(R.id.tv_personal_id)
    TextView id;
    @BindView(R.id.tv_personal_introduction)
    TextView introduction;
    @BindView(R.id.tv_personal_exp)
    TextView totalExp;
    @BindView(R.id.tv_personal_fans)
    TextView fansCount;
    @BindView(R.id.tv_personal_balance)
    TextView balance;
    @BindView(R.id.switch_disturb)
    SwitchCompat switchDisturb;
    @BindView(R.id.tv_personal_compere_status)
    TextView status;
    @BindView(R.id.ll_personal_fans)
    LinearLayout btnFans;
    @BindView(R.id.ll_personal_wallet)
    LinearLayout walletView;
    @BindView(R.id.tv_personal_recharge)
    TextView btnRecharge;
    @BindView(R.id.tv_personal_album)
    TextView btnAlbum;
    @BindView(R.id.ll_personal_auth)
    LinearLayout btnAuth;
    @BindView(R.id.tv_personal_share)
    TextView btnShare;
    @BindView(R.id.tv_personal_blacklist)
    TextView btnBlackList;
    @BindView(R.id.tv_personal_feedback)
    TextView btnFeedback;
    @BindView(R.id.tv_personal_setting)
    TextView btnSetting;
    @BindView(R.id.tv_personal_intimate)
    TextView btnIntimate;

    /**
     * Last bean passed to showContent; null until the first load succeeds. The album and
     * verification handlers read it, and they are only subscribed after it has been set.
     */
    private PersonalBean mData;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorRefresh));
        // Pull-to-refresh runs the same request as the visibility hook, so both paths end in
        // showContent or showError.
        refreshLayout.setOnRefreshListener(this::fetchData);
    }

    /**
     * Reloads on every return to visible, so changes made in other screens appear without a manual
     * refresh.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        fetchData();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Stops the spinner so a failed refresh does not leave it running; showContent does the
        // same on success.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.tv_personal_feedback)
    public void jumpStaff() {
        // The staff id comes back asynchronously through startStaff.
        mPresenter.getStaffBindId();
    }

    @OnClick(R.id.ll_personal_fans)
    public void jumpToFans() {
        startActivity(new Intent(mContext, FansActivity.class));
    }

    @Override
    public void jumpToWithdraw() {
        // Presenter callback that opens the withdraw screen with type "1".
        mActivity.startActivity(new Intent(mActivity, WithdrawActivity.class).putExtra("type", "1"));
    }

    @Override
    public void fetchData() {
        BaseRequest baseResp = new BaseRequest();
        // The header reuses the request's own timestamp, so header and body describe the same
        // request; user id and token come from Preferences.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseResp.getTimestamp());
        mPresenter.getPersonalData(header.getSubscriber(), baseResp.getBody());
    }

    @Override
    public void changeStatus(BaseBean bean) {
        // Reply to a do-not-disturb toggle. On code 200 the toast is picked from the switch's
        // current state (checked gives the "enabled" message); any other code shows the server's
        // message.
        if (bean.getCode() == 200) //成功
            ToastUtil.shortShow(switchDisturb.isChecked() ? "已开启勿扰模式" : "已关闭勿扰模式");
        else
            ToastUtil.shortShow(bean.getMsg());
    }

    @Override
    public void startStaff(BaseBean bean) {
        // A non-empty data string is used as the staff member's id to open a chat; null or empty
        // shows that no staff is online.
        if (!TextUtils.isEmpty(bean.getData()))
            MessageActivity.start(getContext(), bean.getData(), null);
        else
            ToastUtil.shortShow("当前没有客服在线");
    }

    @Override
    public void showContent(PersonalBean data) {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        mData = data;
        // The state is set before the new listener is attached; on the first load no listener
        // exists yet, so restoring the server value sends no request.
        switchDisturb.setChecked(data.isDisturb());
        // The listener is replaced on each load. Each toggle builds a DisturbRequest with the new
        // state and a fresh header; the result returns through changeStatus.
        switchDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DisturbRequest baseResp = new DisturbRequest(isChecked);
            BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseResp.getTimestamp());
            mPresenter.changeStatus(header.getSubscriber(), baseResp.getBody());
        });
        // The same button reads "withdraw" for a compere and "recharge" otherwise; its handler in
        // setClicks branches on the same flag.
        btnRecharge.setText(data.isCompere() ? "提现" : "充值");
        nickName.setText(data.getNickname());
        id.setText(String.format("青涩号:%s", data.getUserId()));
        introduction.setText(data.getIntroduce());
        totalExp.setText(data.getFollow());
        fansCount.setText(data.getConcern());
        balance.setText(data.getMoney());
        ImageUtil.loadAvatar(data.getAvatar(), "!300X300", avatar);
        // Three states: a compere or ident "1" counts as verified and is also stored as isCompere;
        // ident "0" is under review; anything else, null included, invites the user to apply.
        // Example: isCompere false with ident "2" reaches the last branch. The flag is only
        // written true here, never reset to false.
        if (data.isCompere() || "1".equals(data.getIdent())) {
            Preferences.saveBoolean("isCompere", true);
            status.setTextColor(Color.parseColor("#91dc44"));
            status.setText("已认证");
        } else if ("0".equals(data.getIdent())) {
            status.setTextColor(Color.parseColor("#999999"));
            status.setText("审核中");
        } else {
            status.setTextColor(Color.parseColor("#13D5B0"));
            status.setText("去认证");
        }
        // Stores the server's do-not-disturb value so other code can read the last known state.
        Preferences.saveBoolean("isDisturb", data.isDisturb());
        // Runs on every successful load, so the click streams are subscribed again against the
        // newest bean.
        setClicks(data);
    }

    /**
     * Subscribes click streams for the entries not bound by annotation. The recharge handler uses
     * the bean argument while album and verification read mData; both are the same object when
     * subscribed.
     */
    private void setClicks(PersonalBean bean) {
        RxView.clicks(btnModify).subscribe(obj -> {
            startActivity(new Intent(mContext, ModifyInfoActivity.class));
        });
        // Tapping the fans count opens the same list as the fans row handled by jumpToFans.
        RxView.clicks(fansCount).subscribe(obj -> {
            startActivity(new Intent(mContext, FansActivity.class));
        });
        RxView.clicks(walletView).subscribe(obj -> {
            startActivity(new Intent(mContext, RecordsActivity.class));
        });
        // Each click is mapped to the compere flag: true asks the presenter about the withdrawal
        // account for the balance type, false opens the normal recharge flow.
        RxView.clicks(btnRecharge).map(obj -> bean.isCompere()).subscribe(obj -> {
            if (obj) {
                //可以提现
                mPresenter.isUserFetchAccount(WithdrawTypeRequest.TYPE_OVERAGE);
            } else {
                //可以充值
                RechargeActivity.rechargeNormal(mActivity);
            }
        });
        RxView.clicks(btnAlbum).subscribe(obj -> {
            startActivity(new Intent(mContext, AlbumActivity.class).putExtra("photos", mData.getPhoto()));
        });
        // Mirrors the status branches in showContent: verified and under-review users get a toast,
        // everyone else opens the application screen.
        RxView.clicks(btnAuth).subscribe(obj -> {
            if (mData.isCompere() || "1".equals(mData.getIdent()))
                ToastUtil.shortShow("目前暂不支持修改认证资料");
            else if ("0".equals(mData.getIdent()))
                ToastUtil.shortShow("你的资料已经在审核中不能修改");
            else
                mActivity.startActivity(new Intent(mActivity, CompereApplyActivity.class));
        });
        RxView.clicks(btnShare).subscribe(obj -> {
            startActivity(new Intent(mContext, NewShareActivity.class));
        });
        RxView.clicks(btnBlackList).subscribe(obj -> {
            startActivity(new Intent(mContext, BlacklistActivity.class));
        });
        RxView.clicks(avatar).subscribe(obj -> {
            // The avatar opens the user's own detail page using the stored user id.
            CommonUserDetailActivity.startById(mActivity, Preferences.getUserId());
        });
        RxView.clicks(btnSetting).subscribe(obj -> {
            startActivity(new Intent(mContext, SettingActivity.class));
        });
        RxView.clicks(btnIntimate).subscribe(obj -> {
            IntimateActivity.start(getActivity());
        });
    }
}
