/*
 * Shows another user's profile, opened either by user id or by bind id passed as an intent extra.
 * On creation it makes the collapsing app bar swap toolbar icons and status-bar style, hides the
 * bottom action bar when the viewer should not act on this profile, sizes the banner, and asks the
 * presenter for the user's detail. The presenter answers through showContent, which stores the
 * detail bean that the follow, chat, video-call and menu actions later read, then fills the
 * header, banner and three tab pages. Actions that need login open LoginActivity with a request
 * code, and onActivityResult reloads the detail before resuming the action for that code.
 */
package net.lornefen.qingse.ui.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.PopupWindowCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.bean.user.Label;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.relation.RelationRequest;
import net.lornefen.qingse.model.http.request.user.ImRequest;
import net.lornefen.qingse.model.http.request.user.UserDetailRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.AnchorDetailPresenter;
import net.lornefen.qingse.presenter.contract.AnchorDetailContract;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.im.activity.AVChatActivity;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.index.adapter.ViewPagerViewPagerAdapter;
import net.lornefen.qingse.ui.system.activity.ShareActivity;
import net.lornefen.qingse.ui.user.fragment.CompereInfoFragment;
import net.lornefen.qingse.ui.user.fragment.DetailDynamicFragment;
import net.lornefen.qingse.ui.user.fragment.DetailVideoFragment;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.behavior.AppBarStateChangeListener;

/**
 * 主播详情
 */

public class AnchorDetailActivity extends BaseActivity<AnchorDetailPresenter> implements AnchorDetailContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.toolbar_titletv)
    TextView toolbarTitletv;
    @BindView(R.id.uid)
    TextView uid;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.attentions)
    TextView attentions;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingScaleTabLayout tablayout;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.ic_menu)
    ImageView ic_menu;


    /**
     * Each start method puts only one of the two id extras, so the other field reads back as null
     * from the intent.
     */
    private String userId;
    private String bindId;

    /**
     * Set from relation == 1 on every detail load and flipped on follow or cancel success;
     * bottomOnclick uses it to choose between following and unfollowing.
     */
    private boolean isFollowed = false;
    UserDetailBean userDetailBean;
    /**
     * Kept in the same order as mFragments, which setupViewPager fills at indices 0 to 2 and hands
     * to the adapter together with these titles.
     */
    String[] tabs = new String[]{"资料", "印记", "视频"};

    SupportFragment[] mFragments = new SupportFragment[3];

    /**
     * Request codes for activities started for a result; onActivityResult switches on them to pick
     * the action to resume after returning.
     */
    private static final int CODE_FOLLOW = 1;
    private static final int CODE_SEND_MSG = 2;
    private static final int CODE_AVCHAT = 3;
    private static final int CODE_SHIELD = 4;

    /**
     * showContent sets this true whenever relation is not 2, and a successful block sets it false;
     * sendMsg refuses to open chat while it is false.
     */
    private boolean canSendMsg = false;

    /**
     * Sends byBind false with no bindId extra, so the detail request is built with a null bindId.
     */
    public static void startById(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, AnchorDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("byBind", false);
        context.startActivity(intent);
    }

    /**
     * Sends byBind true with no userId extra, so the detail request is built with a null userId.
     */
    public static void startByBindId(Context context, String bindId) {
        Intent intent = new Intent();
        intent.setClass(context, AnchorDetailActivity.class);
        intent.putExtra("bindId", bindId);
        intent.putExtra("byBind", true);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_anchor_detail;
    }

    /**
     * initBanner installs the image loader and size before the request started by getUserData can
     * reach showContent, which calls banner.start.
     */
    @Override
    protected void initEventAndData() {
        setAvatorChange();
        isHideBottom();
        initBanner();
        getUserData();
    }

    /**
     * Sends both ids in the request, with a header built from the viewer's stored id, token and
     * the request's own timestamp; the answer arrives in showContent. Also called after a block
     * and after returning from login, so the whole screen is refilled each time.
     */
    private void getUserData() {
        userId = getIntent().getStringExtra("userId");
        bindId = getIntent().getStringExtra("bindId");
        UserDetailRequest userDetailRequest = new UserDetailRequest(userId,bindId);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), userDetailRequest.getTimestamp());
        mPresenter.getUserDetail(baseHeader.getSubscriber(), userDetailRequest.getBody());
    }

    private void isHideBottom() {
        // ids come from the intent; this runs before getUserData()
        userId = getIntent().getStringExtra("userId");
        bindId = getIntent().getStringExtra("bindId");
        // Hides the bar when the profile is the viewer's own, matched by user id or by bound
        // account, or when the viewer is flagged as compere. Because the stored value is the
        // receiver of equals, a null id from the intent simply fails the match.
        if (Preferences.getUserId().equals(userId)) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        if (Preferences.getBindAccount().equals(bindId)) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        if (Preferences.getBoolean("isCompere")) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only a fully collapsed bar shows the title in black with dark icons and a light status bar;
     * the expanded and intermediate states both use white icons and no title.
     */
    private void setAvatorChange() {
        toolbarTitletv.setVisibility(View.GONE);
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbarTitletv.setVisibility(View.GONE);
                    ic_menu.setImageResource(R.drawable.menu_icon);
                    ib_back.setImageResource(R.drawable.nav_icon_white);
                    setAndroidNativeLightStatusBar(false);
                } else if (state == State.COLLAPSED) {
                    toolbarTitletv.setVisibility(View.VISIBLE);
                    toolbarTitletv.setTextColor(getColor(R.color.black));
                    ic_menu.setImageResource(R.drawable.menu_black);
                    ib_back.setImageResource(R.drawable.nav_icon_back);
                    setAndroidNativeLightStatusBar(true);
                } else {
                    toolbarTitletv.setVisibility(View.GONE);
                    ic_menu.setImageResource(R.drawable.menu_icon);
                    ib_back.setImageResource(R.drawable.nav_icon_white);
                    setAndroidNativeLightStatusBar(false);
                }
            }
        });
    }

    /**
     * Replaces all system UI flags at once. true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws
     * dark status icons over the light collapsed toolbar; false drops it and keeps a stable
     * fullscreen layout.
     */
    private void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Builds new fragments for the loaded user on every showContent, passing the page index and
     * user id, then attaches a new adapter and binds the tab layout to it. Requires userDetailBean
     * to be set first.
     */
    private void setupViewPager() {
        mFragments[0] = CompereInfoFragment.newInstance(0, userDetailBean.getUser_id());
        mFragments[1] = DetailDynamicFragment.newInstance(1, userDetailBean.getUser_id());
        mFragments[2] = DetailVideoFragment.newInstance(2, userDetailBean.getUser_id());
        mViewPager.setCurrentItem(0);

        ViewPagerViewPagerAdapter adapter = new ViewPagerViewPagerAdapter(
                getSupportFragmentManager(), tabs, mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        tablayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.follow, R.id.chat, R.id.avChat, R.id.ib_back, R.id.ic_menu})
    void bottomOnclick(View view) {
        // The follow button toggles on isFollowed, so it acts on whatever relation the last detail
        // load or follow result recorded.
        switch (view.getId()) {
            case R.id.follow:
                if (!isFollowed) doFollow();
                else doCancelFollow();
                break;

            case R.id.chat:
                sendMsg();
                break;

            case R.id.avChat:
                checkAVChat();
                break;

            case R.id.ib_back:
                finish();
                break;

            case R.id.ic_menu:
                initMoreView();
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void followSuccess(BaseBean baseBean) {
        // Code 200 means success; any other code leaves isFollowed as it was and shows the server
        // message instead.
        if (200 == baseBean.getCode()) {
            isFollowed = true;
            follow.setText("已关注");
        } else {
            showError(baseBean.getMsg());
        }
    }

    @Override
    public void cancelSuccess(BaseBean baseBean) {
        if (200 == baseBean.getCode()) {
            follow.setText("+ 关注");
            isFollowed = false;
        } else {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    @Override
    public void shieldSuccess(BaseBean baseBean) {
        // The reload runs asynchronously, so canSendMsg is cleared now and later set true again by
        // showContent only if the reloaded relation is not 2.
        if (baseBean.getCode() == 200) {
            ToastUtil.shortShow("拉黑成功");
            getUserData();
            canSendMsg = false;
        } else {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    @Override
    public void showContent(UserDetailBean bean) {
        // A null bean leaves the screen and every field as they were.
        if (bean == null) return;
        if(bean.getRelation() != 2) {
            canSendMsg = true;
        }
        // Stored before getLabel, getBannarData and setupViewPager run, since all three read this
        // field rather than the parameter.
        userDetailBean = bean;
        isFollowed = 1 == bean.getRelation();
        follow.setText(isFollowed ? "已关注" : "+ 关注");
        nickname.setText(bean.getNickname());
        toolbarTitletv.setText(bean.getNickname());
        uid.setText("青涩号："+bean.getUser_id());
        price.setText(bean.getPrice());
        label.setText(getLabel());
        // Concatenating with an empty string passes a CharSequence, so a numeric count is never
        // read as a string resource id.
        attentions.setText(bean.getFollow()+"");
        fans.setText(bean.getConcern()+"");
        introduction.setText(bean.getIntroduce());
        // Sex "2" disables the sex image view and any other value, including null, enables it.
        if ("2".equals(bean.getSex())) {
            sex.setEnabled(false);
        } else {
            sex.setEnabled(true);
        }
        banner.setImages(getBannarData());
        banner.start();
        setupViewPager();
    }

    /**
     * Avatar first, then each photo from the '|'-separated photo field; for example "a.jpg|b.jpg"
     * gives [avatar, a.jpg, b.jpg]. A null or empty photo field yields only the avatar.
     */
    private List<String> getBannarData() {
        List<String> ll = new ArrayList<>();
        ll.add(userDetailBean.getAvatar());
        String str = userDetailBean.getPhoto();
        if(!TextUtils.isEmpty(str)){
            String[] ss = str.split("\\|");
            ll.addAll(Arrays.asList(ss));
        }
        return ll;
    }

    /**
     * Prefixes each name with '#' and separates them with two tabs, so names A and B give
     * "#A\t\t#B"; a null or empty list gives an empty string.
     */
    private String getLabel() {
        List<Label> label = userDetailBean.getLabel();
        if (label == null) return "";
        StringBuffer string = new StringBuffer();
        for (int i = 0; i < label.size(); i++) {
            if (i == 0) {
                string.append("#");
                string.append(label.get(i).getLabel_name());
            } else {
                string.append("\t\t#");
                string.append(label.get(i).getLabel_name());
            }
        }
        return string.toString();
    }

    @Override
    public void isAVChatVisible(CheckImBean bean) {
        // Code 200 allows the call. The first time, a dialog shows the per-minute price, and
        // avchatTip is saved only when the user confirms, so cancelling shows the dialog again on
        // the next attempt.
        if (bean.getCode() == 200) {
            if(!Preferences.getBoolean("avchatTip")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("资费说明");
                builder.setMessage(String.format("视频聊天服务费%s豆/分钟,不足一分钟按一分钟计算",userDetailBean.getPrice()));
                builder.setPositiveButton("好的", (dialog, which) -> {
                    dialog.dismiss();
                    Preferences.saveBoolean("avchatTip",true);
                    AVChatActivity.start(this, userDetailBean.getBind_id(), userDetailBean.getNickname(),userDetailBean.getAvatar(),isFollowed,1);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                // Not cancelable, so only the two buttons can close the price dialog.
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // getButton only returns the buttons once the dialog has been shown, so the
                // colours are set after show().
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            }else{
                AVChatActivity.start(this, userDetailBean.getBind_id(), userDetailBean.getNickname(),userDetailBean.getAvatar(),isFollowed,1);
            }
        } else if(bean.getCode() == 330) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("余额不足");
            builder.setMessage("为了保证正常的使用视频功能，请进行充值或点击分享赚钱查看相关活动");
            builder.setNeutralButton("分享赚钱", (dialog, which) -> {
                dialog.dismiss();
                startActivity(new Intent(AnchorDetailActivity.this, ShareActivity.class));
            });
            builder.setPositiveButton("去充值", (dialog, which) -> {
                dialog.dismiss();
                RechargeActivity.rechargeNormal(AnchorDetailActivity.this);
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            // For any other code, a message that the host is busy or offline disables the text
            // chat button, any other message enables it, and the message is always shown.
            switch (bean.getMsg()){
                case "播主占线中":
                case "播主不在线":
                    chat.setEnabled(false);
                    break;
                default:
                    chat.setEnabled(true);
                    break;
            }
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    private void initBanner() {
        // The cast requires the banner's parent to be a LinearLayout. Width and height both take
        // the screen width, making a square that autoplays every 2000 ms.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = App.SCREEN_WIDTH;
        params.height = App.SCREEN_WIDTH;
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);// 设置banner样式
        banner.isAutoPlay(true);//设置自动轮播
        banner.setLayoutParams(params);
        banner.setDelayTime(2000);
        banner.setOffscreenPageLimit(3);//缓存数量
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Paths come from getBannarData as Strings, so the cast holds; the suffix argument
                // is passed through to ImageUtil with each path.
                ImageUtil.loadBannarImg((String) path, "!600X600", imageView);
            }
        });
    }

    private void sendMsg() {
        // The block check comes before the login check, so a blocked user gets the toast even when
        // logged out.
        if(canSendMsg) {
            if (isLogged()) {
                // Asks the IM user cache to fetch the partner's profile by bind id, with no
                // callback, before opening the conversation keyed by the same bind id.
                NimUserInfoCache.getInstance().getUserInfoFromRemote(userDetailBean.getBind_id(), null);
                MessageActivity.start(this, userDetailBean.getBind_id(), null);
            } else {
                Intent intent = new Intent(AnchorDetailActivity.this, LoginActivity.class);
                startActivityForResult(intent, CODE_SEND_MSG);
            }
        }else{
            ToastUtil.shortShow("您已拉黑当前用户，不能进行聊天");
        }
    }

    private void checkAVChat() {
        // Requires login, then both camera and microphone permission; when granted, the
        // presenter's canAVChat result comes back to isAVChatVisible. A denial shows a dialog
        // directing the user to system settings.
        if (isLogged()) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if(granted) {
                    // Guards against a tap before the first detail load has stored the bean.
                    if (userDetailBean == null) return;
                    ImRequest imRequest = new ImRequest(userDetailBean.getUser_id());
                    BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), imRequest.getTimestamp());
                    mPresenter.canAVChat(baseHeader.getSubscriber(), imRequest.getBody());
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示消息");
                    builder.setMessage("视频通话必要权限被拒绝，如果需要进行视频通话，请到系统设置中授予【青涩】相关权限");
                    builder.setCancelable(true);
                    builder.setNegativeButton("知道了", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    AlertDialog msgdialog = builder.create();
                    msgdialog.show();
                    msgdialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            });
        } else {
            startActivityForResult(new Intent(AnchorDetailActivity.this, LoginActivity.class), CODE_AVCHAT);
        }
    }

    private boolean isLogged() {
        return Preferences.getBoolean("isLogged");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data continues. The reload runs first because logging in can
        // change the relation; the resumed action still sees the current bean, since the reload
        // has not answered yet.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;

        getUserData();
        switch (requestCode) {
            // After login for a follow, only the reload happens; the user has to tap follow again.
            case CODE_FOLLOW:
                break;

            case CODE_SEND_MSG:
                // Returning from login for CODE_SEND_MSG opens the chat.
                sendMsg();
                break;

            case CODE_AVCHAT:
                checkAVChat();
                break;

            case CODE_SHIELD:
                mPresenter.shield(userDetailBean.getUser_id());
                break;
        }
    }

    private void doFollow() {
        if (isLogged()) {
            // Guards against a tap before the first detail load has stored the bean.
            if (userDetailBean == null) return;
            RelationRequest relationRequest = new RelationRequest(userDetailBean.getUser_id());
            BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), relationRequest.getTimestamp());
            mPresenter.doFollow(baseHeader.getSubscriber(), relationRequest.getBody());
        } else {
            startActivityForResult(new Intent(AnchorDetailActivity.this, LoginActivity.class), CODE_FOLLOW);
        }
    }

    /**
     * Sends the same request shape as doFollow but through doUnFollow; its answer arrives in
     * cancelSuccess.
     */
    private void doCancelFollow() {
        if (isLogged()) {
            RelationRequest relationRequest = new RelationRequest(userDetailBean.getUser_id());
            BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), relationRequest.getTimestamp());
            mPresenter.doUnFollow(baseHeader.getSubscriber(), relationRequest.getBody());
        } else {
            startActivityForResult(new Intent(AnchorDetailActivity.this, LoginActivity.class), CODE_FOLLOW);
        }
    }

    private void initMoreView() {
        // Nothing opens before the detail is loaded, because both menu items need the user id.
        if(userDetailBean == null) {
            return;
        }
        PopupWindow popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_userdetail, null);
        TextView tv_report = contentView.findViewById(R.id.tv_user_detail_report);
        TextView tv_shield = contentView.findViewById(R.id.tv_user_detail_shield);

        tv_report.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Reporting requires a non-empty stored user id; otherwise login opens without a
            // request code, so nothing resumes afterwards.
            if(!TextUtils.isEmpty(Preferences.getUserId())) {
                ReportActivity.start(AnchorDetailActivity.this,userDetailBean.getUser_id());
            }else{
                startActivity(new Intent(AnchorDetailActivity.this,LoginActivity.class));
            }
        });

        // Blocking goes straight to the presenter without a login check, and its answer arrives in
        // shieldSuccess.
        tv_shield.setOnClickListener(v -> {
            mPresenter.shield(userDetailBean.getUser_id());
            popupWindow.dismiss();
        });

        popupWindow.setContentView(contentView);
        // One fifth of the screen width, anchored below the toolbar at its end edge. Focusable and
        // outside-touchable, so touching elsewhere or pressing back dismisses it.
        popupWindow.setWidth(App.SCREEN_WIDTH / 5);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A colour of 0 is fully transparent; a background drawable is set so the outside-touch
        // dismissal works.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        PopupWindowCompat.showAsDropDown(popupWindow, toolbar, 0, 0, Gravity.END);
    }
}
