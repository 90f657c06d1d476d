/*
 * Drives the one-to-one video call screen for both sides of a call: the caller who places it and
 * the compere who receives it. A launch through start (outgoing) or launch (incoming) clears a
 * static guard, and initEventAndData reads the intent, builds AVChatUI, registers every call and
 * message observer and asks the presenter to check permissions. The view callbacks outgoingCall or
 * inComingCalling show the waiting screen, and onCallEstablished switches to the in-call views for
 * the active side. A single CountDownTimer, reset by server records and custom notifications,
 * deducts the per-minute price from a local balance and hangs up when time runs out. All hang-up
 * paths go through AVChatUI, and hangUpSuccess reports the end so the caller can be sent to
 * CommentActivity; captured video frames pass through a beauty filter in onVideoFrameFilter.
 */
package net.lornefen.qingse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.bean.im.AVChatRecordBean;
import net.lornefen.qingse.model.bean.im.CustomNotifyBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.BindUserBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.AVChatPresenter;
import net.lornefen.qingse.presenter.contract.AVChatContract;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.im.CallStateEnum;
import net.lornefen.qingse.ui.im.adapter.CompereGiftAdapter;
import net.lornefen.qingse.ui.im.receiver.PhoneCallStateObserver;
import net.lornefen.qingse.ui.im.util.AVChatNotification;
import net.lornefen.qingse.ui.im.util.AVChatProfile;
import net.lornefen.qingse.ui.im.util.AVChatSoundPlayer;
import net.lornefen.qingse.ui.im.util.AVChatUI;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.PlaySvgaGiftManager;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CornerImageView;
import net.lornefen.qingse.widget.CountDownTextView;
import net.lornefen.qingse.widget.GiftSelectLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * mIsInComingCall splits every behaviour in two. When it is true (the compere side), compereView,
 * compereTime and the compere gift popup are used. When it is false (the caller side),
 * operationView, userTime, giftSelectLayout and the balance countdown are used. The activity is
 * also its own AVChatStateObserver, so the SDK calls the channel, network and frame callbacks at
 * the bottom of the class on it directly.
 */
public class AVChatActivity extends BaseActivity<AVChatPresenter> implements AVChatContract.View, AVChatUI.AVChatListener, AVChatStateObserver {

    /**
     * 来电去电入口
     */
    public static final int FROM_BROADCASTRECEIVER = 0;        //应用外部
    public static final int FROM_INTERNAL = 1;                  //应用内部
    public static final int FROM_NOTIFICATION = 2;               //通知栏
    /**
     * checkSource only accepts FROM_BROADCASTRECEIVER and FROM_INTERNAL. FROM_NOTIFICATION, this
     * default (used when the source extra is missing) and any other value make initEventAndData
     * finish before anything is set up.
     */
    public static final int FROM_UNKNOWN = -1;                   //未知来源

    public static final String INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    private static final String KEY_IN_CALLING = "KEY_IN_CALLING";                  //是否是来电
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";                        //去电账号
    private static final String KEY_SOURCE = "source";                              //来源
    /**
     * Holds the serialized AVChatData of an incoming call. It is read only in the
     * FROM_BROADCASTRECEIVER branch of checkSource, which is the only place avChatData is assigned
     * from the intent.
     */
    private static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";                //呼叫

    /**
     * start and launch set this to false just before starting the activity, and onDestroy sets it
     * back to true. Any instance created without one of those two calls since the last onDestroy
     * therefore finishes immediately in initEventAndData.
     */
    private static boolean needFinish = true; // 若为true  则界面不会显示。

    /**
     * Filled only for FROM_INTERNAL launches. The caller side uses it for the outgoing call,
     * gifts, follow, recharge and call records, while the compere side reads the peer from
     * avChatData.getAccount() instead.
     */
    private String receiverId;  //被叫方（主播）id

    @BindView(R.id.iv_outgoing_close_mike)          //静音按钮
            ImageView closeMike;

    @BindView(R.id.iv_outgoing_switch_camera)       //切换前后置摄像头
            ImageView switchCamera;

    @BindView(R.id.iv_outgoing_cancel)              //挂断视频
            ImageView cancelCall;

    @BindView(R.id.iv_avchat_incoming_accept)        //来电接听
            ImageView acceptBtn;

    @BindView(R.id.iv_avchat_incoming_refuse)        //来电拒绝
            ImageView refuseBtn;

    @BindView(R.id.iv_avchat_compere_change_camera)
    ImageView compereChange;

    @BindView(R.id.iv_avchat_compere_hangup)
    ImageView compereHangup;

    @BindView(R.id.iv_avchat_compere_follow)
    ImageView compereFollow;

    @BindView(R.id.iv_operation_close_camera)
    ImageView operationCloseCamera;

    @BindView(R.id.iv_operation_switch_camera)
    ImageView operationSwitch;

    @BindView(R.id.iv_operation_follow)
    ImageView operationFollow;

    @BindView(R.id.iv_operation_send_gift)
    ImageView operationSendGift;

    @BindView(R.id.avchat_surface_layout)
    View surfaceView;

    @BindView(R.id.view_outgoing)
    View outgoingView;  //去电时显示

    @BindView(R.id.view_incoming)
    View incomingView;  //来电时显示

    @BindView(R.id.view_incoming_success)
    View compereView;   //主播来电接通时显示

    @BindView(R.id.view_outgoing_operation)
    View operationView;   //用户去电接通时显示

    @BindView(R.id.view_avchat_out_bottom)
    View outBottom;       //底部控制栏按钮

    @BindView(R.id.view_outgoing_top_before)
    View outgoingTopBefore;   //用户去电进行等待时显示

    @BindView(R.id.view_outgoing_top_after)
    View outgoingTopAfter;    //用户去电接通后显示

    @BindView(R.id.view_send_gift)
    View sendgiftView;    //礼物栏

    @BindView(R.id.iv_outgoing_avatar)      //头像显示
            ImageView compereAvatar;

    @BindView(R.id.tv_outgoing_name)       //名字显示
            TextView compereNick;

    @BindView(R.id.iv_avchat_compere_gift)
    ImageView showGift;

    @BindView(R.id.iv_incoming_avatar)      //头像显示
            CornerImageView userAvatar;

    @BindView(R.id.tv_incoming_level)
    TextView userLevel;

    @BindView(R.id.tv_incoming_nick)       //名字显示
            TextView userNick;

    /**
     * Started by showCompere when a call connects on the compere side, and stopped by
     * hangUpSuccess or the remote hang-up observer.
     */
    @BindView(R.id.tv_avchat_compere_time)
    CountDownTextView compereTime;      //记时

    /**
     * Caller-side counterpart of compereTime, started by showUser.
     */
    @BindView(R.id.tv_avchat_user_time)
    CountDownTextView userTime;      //记时

    /**
     * A listener is attached only on the caller side; checking the switch mutes the local video
     * stream, and unchecking sends it again.
     */
    @BindView(R.id.switch_outgoing_blur)        //模糊
            SwitchCompat switchBlur;

    @BindView(R.id.giftSelectLayout)
    GiftSelectLayout giftSelectLayout;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.tv_avchat_compere_money)
    TextView compereGiftMoney;

    @BindView(R.id.tv_avchat_user_overage)
    TextView userOverage;

    @BindView(R.id.tv_avchat_user_send)
    TextView userGiftMoney;

    @BindView(R.id.iv_compere_gift_type)
    ImageView compereGiftType;

    @BindView(R.id.iv_user_gift_type)
    ImageView userGiftType;

    @BindView(R.id.rl_compere_gift)
    RelativeLayout compereGift;

    @BindView(R.id.rl_user_gift)
    RelativeLayout userGift;

    /**
     * The caller's account on an incoming call, set in inComingCalling and passed to the
     * presenter's getUserInfo.
     */
    private String userBindId;
    private String avatarUrl;
    private String nickName;
    /**
     * On the caller side this comes from the intent. On the compere side showUser sets it from the
     * relation field. followResult flips it after each successful follow or unfollow, so it must
     * match the request that was sent.
     */
    private boolean isFollow = false;
    private GridLayoutManager layoutManager;
    CompereGiftAdapter compereGiftAdapter;
    /**
     * Built only in initCompereGift, which runs from showCompere once an incoming call connects.
     */
    PopupWindow compereGiftPopup;
    /**
     * The same list instance is given to CompereGiftAdapter, so showGiftList appends to it instead
     * of replacing it. The gift-received notification also searches it to show the price of the
     * gift that arrived.
     */
    private List<GiftRespBean> giftRespBeans = new ArrayList<>();
    private AVChatUI avChatUI;
    private AVChatData avChatData;
    /**
     * Stays -1 until onCallEstablished copies the session id. Calls that concatenate it before
     * then, such as record("1") on cancel, send the string "-1".
     */
    private long chatId = -1L;
    private boolean mIsInComingCall = false;                 // 是来电还是去电
    private boolean isCallEstablished = false;               // 电话是否接通
    private boolean isUserFinish = false;                    // 界面是否已调用finish
    /**
     * Set in onPause and cleared in onResume.
     */
    private boolean hasOnPause = false;                      // 音视频通话界面有没有调用onPause
    private AVChatNotification notifier;                     // 通知栏消息通知
    /**
     * Per-minute price from the server record, subtracted from overage at each timer tick; it
     * stays -1 until startCountDown runs.
     */
    private int price = -1;
    /**
     * Local estimate of the caller's balance shown in userOverage and giftSelectLayout. It is
     * replaced whenever the server sends a new amount, then reduced by price on each tick.
     */
    private float overage;
    /**
     * Set by giftSubmit before the send request, and read back in sendGiftSuccess to show the
     * gift's price and play its animation.
     */
    private GiftRespBean selectGift;
    private int mCurWidth;                                      // 视频采集宽度
    private int mCurHeight;                                     // 视频采集高度
    private boolean mHasSetFilterType;                           // 本次美颜程序是否设置卷积核（第一次不设置，后续设置）
    /**
     * Set by onDisconnectServer after the effect is released; while true, onVideoFrameFilter will
     * not create a new effect and passes frames through unchanged.
     */
    private boolean isUninitVideoEffect;                         // 美颜效果是否释放
    /**
     * notifyCapturerConfigChange sets this to 2. onVideoFrameFilter post-decrements it on every
     * frame that reaches the check and drops the frame while the old value is above zero.
     */
    private int mDropFramesWhenConfigChanged = 0;                // 采集配置变化后需要丢弃的帧数
    private boolean isVideoBeautyOriginCurrent = false;          // 是否原图
    private VideoEffect mVideoEffect;                            // 美颜算法
    private boolean isVideoBeautyOriginLast = false;             // 是否原图改变（之前、之后）
    private boolean isBeautyBtnCancel;
    /**
     * Shared by compereTimer, restartTimer, startCountDown and sendGiftSuccess. Each of them
     * cancels the previous instance before creating a new one, so at most one countdown runs at a
     * time; hangUpSuccess and onDestroy cancel it.
     */
    private CountDownTimer timer;
    private Disposable disposable;
    /**
     * Set when the waiting screen appears on either side; record measures call durations from this
     * moment.
     */
    private long callTime;

    @Override
    public void uiExit() {
        finish();
    }

    @Override
    public void hangUpSuccess() {
        if (isCallEstablished) {
            if (mIsInComingCall && compereTime != null) {
                compereTime.stopTimer();
            } else if (!mIsInComingCall && userTime != null) {
                userTime.stopTimer();
            }
            if (timer!=null){
                timer.cancel();
            }
            mPresenter.avchatEnd(mIsInComingCall ? avChatData.getAccount() : receiverId, chatId + "");
        }
        isCallEstablished = false;
    }

    @Override
    public void permissionDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("\u89c6\u9891\u901a\u8bdd\u5fc5\u8981\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u8be5\u529f\u80fd\u4e0d\u80fd\u4f7f\u7528,\u5982\u679c\u9700\u8981\u7ee7\u7eed\u4f7f\u7528\u672c\u529f\u80fd\uff0c\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u6253\u5f00\u76f8\u5173\u6743\u9650");
        builder.setPositiveButton("\u77e5\u9053\u4e86", (dialog, which) -> {
            if (mIsInComingCall) {
                avChatUI.onRefuse();
            } else {
                avChatUI.onHangup();
            }
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * 触摸事件，用户随意位置点击都会触发，所以在此处只处理不点击礼物布局和按钮的情况
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsInComingCall && sendgiftView.getVisibility() == View.VISIBLE) {
            if (getViewLocation(sendgiftView).contains(event.getRawX(), event.getRawY())) {
                return false;
            }
            sendgiftView.setVisibility(View.GONE);
            outBottom.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Entry for an outgoing call. It carries the compere's account, nick, avatar and follow state,
     * and sets KEY_IN_CALLING to false.
     */
    public static void start(Context context, String account, String nick, String avatar, boolean isFollow, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra("nick", nick);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isFollow", isFollow);
        context.startActivity(intent);
    }

    /**
     * Entry for an incoming call. NEW_TASK lets a non-activity context such as a broadcast
     * receiver start it, and SINGLE_TOP reuses an instance that is already on top instead of
     * stacking a second call screen.
     */
    public static void launch(Context context, AVChatData config, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_CALL_CONFIG, config);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    private boolean checkSource() {
        // Returns false for any source other than the two handled below, and initEventAndData then
        // finishes.
        switch (getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN)) {
            case FROM_BROADCASTRECEIVER:
                avChatData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                return true;
            case FROM_INTERNAL:
                receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                nickName = getIntent().getStringExtra("nick");
                avatarUrl = getIntent().getStringExtra("avatar");
                isFollow = getIntent().getBooleanExtra("isFollow", false);
                return true;
            default:
                return false;
        }
    }

    //    获取视频通话时长
    private void record(String state) {
        // The duration is rounded up to whole seconds. For example, 14001 ms becomes 14 s with a
        // remainder of 1 ms, so it is counted as 15 s and a cancel (state "1") is still recorded.
        // Cancels under 15 s are skipped. Only the caller side posts the record, with state "1"
        // for cancel or timeout, "2" for rejected and "3" for connected.
        long time = System.currentTimeMillis() - callTime;
        long s = time % 1000;
        time /= 1000;
        if (s > 0) time += 1;
        //用户取消操作且通话时长不足15秒时不记录
        if (state.equals("1") && time < 15) {
            return;
        }
        if (!mIsInComingCall) {
            mPresenter.avchatRecord(chatId + "", receiverId, String.valueOf(time), state);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // FLAG_SECURE blocks screenshots and screen recording of the window, and KEEP_SCREEN_ON
        // keeps the display awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);       //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //保持屏幕常亮
        // Must run before anything else, because the code below reads the fields that checkSource
        // fills from the intent.
        if (needFinish || !checkSource()) {
            finish();
            return;
        }
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        // AVChatUI works on the window's root view and calls back into this activity through
        // AVChatListener.
        avChatUI = new AVChatUI(this, getWindow().getDecorView().getRootView(), this);
        isCallEstablished = false;
        // 初始化音视频界面
        if (!avChatUI.initiation()) {
            ToastUtil.shortShow("\u89c6\u9891\u7ec4\u4ef6\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            finish();
            return;
        }
        // 注册音视频通话监听
        registerNetCallObserver(true);
        // 判断是否有权限
        mPresenter.checkPermission(new RxPermissions(this), mIsInComingCall);
        // 初始化通知栏
        notifier = new AVChatNotification(mContext);
        // Uses the same peer account rule as the rest of the class: avChatData's account on an
        // incoming call, receiverId on an outgoing one.
        notifier.init(mIsInComingCall ? avChatData.getAccount() : receiverId);
        // 监听用户登录状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
        //是否开启视频模糊
        if (!mIsInComingCall) {
            switchBlur.setOnCheckedChangeListener((compoundButton, check) -> AVChatManager.getInstance().muteLocalVideo(check));
        }

        // The recharge and gift callbacks both pass chatId, so a recharge or gift sent before the
        // call connects uses the -1 placeholder.
        giftSelectLayout.setBottomFunctionOnClickListener(new GiftSelectLayout.BottomFunctionOnClickListener() {
            @Override
            public void rechargeMoney() {   //充值点击回调
                RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
            }

            @Override
            public void giftSubmit(GiftRespBean giftRespBean) {   //赠送点击回调
                selectGift = giftRespBean;
                mPresenter.sendGift(receiverId, chatId + "", selectGift.getId(), "1");        //发送一个礼物
            }
        });

        // The result arrives in showGiftList, which routes it to the side that is active.
        mPresenter.getGiftList();   //获取礼物列表

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The calling notification is removed while the screen is visible and shown again by
        // onPause.
        cancelCallingNotifier();
        hasOnPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasOnPause = true;
        activeCallingNotifier();
    }

    @Override
    protected void onDestroy() {
        // The teardown order is: stop the login watcher, clear the global in-call flag, close the
        // call the way the current state needs, stop the timers, remove every call observer, clear
        // the notification, and finally set needFinish so that a relaunch without start or launch
        // finishes.
        super.onDestroy();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
        AVChatProfile.getInstance().setAVChatting(false);   //音视频结束
        if (avChatUI != null && isCallEstablished) {
            avChatUI.onHangup();
        }
        // Refuses an incoming call that was never answered, so the caller sees a rejection rather
        // than a call that stays open.
        if (mIsInComingCall && !isCallEstablished) {
            avChatUI.onRefuse();
        }
        if (avChatUI != null && !mIsInComingCall) {
            avChatUI.onHangup();
        }
        if (disposable != null) {
            disposable.dispose();
        }

        if (timer!=null){
            timer.cancel();
        }

        registerNetCallObserver(false);
        cancelCallingNotifier();
        needFinish = true;
    }

    @Override
    public void finish() {
        // Marks the screen as closing so the onPause that follows does not post a calling
        // notification for a call that is ending.
        isUserFinish = true;
        super.finish();
    }

    /**
     * 监听用户登录状态
     */
    Observer<StatusCode> userStatusObserver = code -> {
        if (code.wontAutoLogin()) {
            finish();
        }
    };

    @Override
    public void followResult(BaseBean bean) {
        if (bean.getCode() == 200) {
            if (isFollow) {
                isFollow = false;
                if (mIsInComingCall) {
                    compereFollow.setImageResource(R.mipmap.ic_avchat_follow);
                } else {
                    operationFollow.setImageResource(R.mipmap.ic_avchat_follow);
                }
            } else {
                isFollow = true;
                if (mIsInComingCall) {
                    compereFollow.setImageResource(R.mipmap.ic_avchat_followed);
                } else {
                    operationFollow.setImageResource(R.mipmap.ic_avchat_followed);
                }
            }
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void avchatEndSusses(BaseBean bean) {
        if (!mIsInComingCall) {
            CommentActivity.start(this, chatId + "");
            finish();
        }
    }

    //来电显示信息
    @Override
    public void inComingCalling() {
        // The ring UI is not started here; showUser starts it after the caller's profile loads.
        callTime = System.currentTimeMillis();
        userBindId = avChatData.getAccount();
        incomingView.setVisibility(View.VISIBLE);
        mPresenter.getUserInfo("", userBindId);
    }

    @Override
    public void showUser(BindUserBean bindUserBean) {
        ImageUtil.loadAvatar(bindUserBean.getHead_img(), "!300X300", userAvatar);
        userLevel.setText(bindUserBean.getLevel());
        userNick.setText(bindUserBean.getNickname());
        // A relation of 0 means not followed; any other value counts as followed.
        isFollow = bindUserBean.getRelation() != 0;
        // Starts the incoming-call UI only after the caller's details are on screen.
        avChatUI.inComingCalling(avChatData);
    }

    @Override
    public void onBackPressedSupport() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("\u79bb\u5f00\u672c\u9875\u9762\u5c06\u7ec8\u6b62\u89c6\u9891\u901a\u8bdd\uff0c\u662f\u5426\u786e\u5b9a\u9000\u51fa\uff1f");
        builder.setPositiveButton("\u79bb\u5f00", (dialog, which) -> {
            dialog.dismiss();
            if (avChatUI != null && isCallEstablished) {
                avChatUI.onHangup();
            }
            if (mIsInComingCall && !isCallEstablished) {
                avChatUI.onRefuse();
            }
            if (avChatUI != null && !mIsInComingCall) {
                avChatUI.onHangup();
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    //去电显示信息
    @Override
    public void outgoingCall() {
        // Starts the wait clock, shows the compere's name and avatar from the intent, then asks
        // AVChatUI to place the call to receiverId.
        callTime = System.currentTimeMillis();
        outgoingView.setVisibility(View.VISIBLE);
        compereNick.setText(nickName);
        ImageUtil.loadAvatar(avatarUrl, "!300X300", compereAvatar);
        avChatUI.outGoingCalling(receiverId);
    }

    protected void handleWithConnectServerResult(int code) {
        // 200 turns on the video frame filter, which is what makes the SDK pass captured frames to
        // onVideoFrameFilter. Every other code closes the session: 101 and 417 each pass their own
        // argument, while 401 and all remaining codes pass the same one.
        if (code == 200) {
            //开启视频帧过滤（美颜）
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        } else if (code == 101) {
            avChatUI.closeSession(19);
        } else if (code == 401) {
            avChatUI.closeSession(10);
        } else if (code == 417) {
            avChatUI.closeSession(14);
        } else {
            avChatUI.closeSession(10);
        }
    }

    /**
     * 视频通话存在信息栏控制：影响视频通话的界面
     *
     * @param event
     */
    private void handleCallControl(AVChatControlEvent event) {
        // Commands 1 to 4 are handled here; any other command goes to showControl, which has an
        // empty body.
        switch (event.getControlCommand()) {
            case 3://打开视频
                avChatUI.peerVideoOn();
                break;
            case 4://关闭视频
                avChatUI.peerVideoOff();
                break;
            case 1://打开麦克风
                ToastUtil.shortShow("\u5bf9\u65b9\u6253\u5f00\u4e86\u9ea6\u514b\u98ce");
                break;
            case 2://关闭麦克风
                ToastUtil.shortShow("\u5bf9\u65b9\u5173\u95ed\u4e86\u9ea6\u514b\u98ce");
                break;
            default:
                showControl(event.getControlCommand());
                break;
        }
    }

    private void showControl(byte controlCommand) {
    }

    private void registerNetCallObserver(boolean register) {
        // The same flag is passed to all eight registrations, so register and unregister stay
        // symmetric.
        AVChatManager.getInstance().observeAVChatState(this, register);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
    }

    /**
     * Compere-side countdown restarted by the gift notification. Its minute ticks do nothing, and
     * when it runs out it hangs up the call.
     */
    private void compereTimer(int second) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(second * 1000, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                avChatUI.onHangup();
            }
        };
        timer.start();
    }

    private void restartTimer(float money, int second) {
        if (timer != null) {
            timer.cancel();
        }
        // Price is added once because CountDownTimer delivers a tick as soon as it starts for
        // durations of at least one interval, and that tick subtracts it again. For example, money
        // 10 and price 2 gives 12, then 10 at the first tick and 8 a minute later.
        overage = money + price;
        timer = new CountDownTimer(second * 1000, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!mIsInComingCall) {
                    overage = overage - price;
                    // s is the whole number of minutes left, rounded down. At 150 s left s is 2,
                    // which shows the three-minute dialog; at 100 s or less s is at most 1, which
                    // shows the one-minute dialog. Both dialogs here cannot be dismissed with
                    // back.
                    long s = millisUntilFinished / 1000 / 60;
                    if (s <= 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("\u4f59\u989d\u63d0\u9192");
                        builder.setMessage("\u5f53\u524d\u53ef\u7528\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db3\u4e00\u5206\u949f,\u662f\u5426\u7acb\u5373\u8fdb\u884c\u5145\u503c?");
                        builder.setPositiveButton("\u5145\u503c", (dialog, which) -> {
                            dialog.dismiss();
                            RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
                        });
                        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                        builder.setCancelable(false);
                        builder.show();
                    } else if (s < 3) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("\u4f59\u989d\u63d0\u9192");
                        builder.setMessage("\u5f53\u524d\u53ef\u7528\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db33\u5206\u949f,\u662f\u5426\u7acb\u5373\u5145\u503c?");
                        builder.setPositiveButton("\u5145\u503c", (dialog, which) -> {
                            dialog.dismiss();
                            RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
                        });
                        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                        builder.setCancelable(false);
                        builder.show();
                    }
                    userOverage.setText(String.format("%.2f", overage));
                    giftSelectLayout.showBannceMoney(String.format("%.2f", overage) + "\u8c46");
                }
            }

            @Override
            public void onFinish() {
                // Hangs up when the time runs out whether or not the call is marked established.
                avChatUI.onHangup();
            }
        };
        timer.start();
    }

    /**
     * 控件触摸区域
     *
     * @param view
     * @return
     */
    private RectF getViewLocation(View view) {
        // Screen coordinates are used so the rectangle can be compared with MotionEvent raw
        // coordinates.
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return new RectF(position[0], position[1], position[0] + view.getMeasuredWidth(), position[1] + view.getMeasuredHeight());
    }

    private void activeCallingNotifier() {
        // Skipped once finish has been called, so a closing screen does not leave a calling
        // notification behind.
        if (notifier != null && !isUserFinish) {
            notifier.activeCallingNotification(true);
        }
    }

    private void cancelCallingNotifier() {
        if (notifier != null) {
            notifier.activeCallingNotification(false);
        }
    }

    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.iv_outgoing_cancel, R.id.iv_outgoing_switch_camera, R.id.iv_outgoing_close_mike,
            R.id.ll_operation_close_camera, R.id.ll_operation_follow, R.id.ll_operation_switch_camera, R.id.ll_operation_send_gift,
            R.id.iv_avchat_compere_change_camera, R.id.iv_avchat_compere_follow, R.id.iv_avchat_compere_hangup, R.id.iv_avchat_incoming_accept,
            R.id.iv_avchat_incoming_refuse, R.id.iv_avchat_compere_gift})
    public void onclick(View v) {
        // Caller-side buttons are cancel, mute, camera, gift and follow. Compere-side buttons are
        // accept, refuse, gift popup, camera, follow and hang up. Both sides have a camera-switch
        // button.
        switch (v.getId()) {
            case R.id.iv_outgoing_cancel:   //视频取消
                avChatUI.onHangup();
                // The cancel is recorded only for a caller whose call has not connected yet; after
                // that the end is reported through hangUpSuccess instead.
                if (!isCallEstablished && !mIsInComingCall) {
                    record("1");
                }
                break;
            case R.id.iv_outgoing_switch_camera:    //切换前后置摄像头
                if (avChatUI.canSwitchCamera()) {
                    avChatUI.switchCamera();
                }
                break;
            case R.id.iv_outgoing_close_mike:   // 关闭麦克风
                // The icon is set from the mute state the SDK reports after the toggle, not from a
                // local flag.
                avChatUI.toggleSpeaker();
                if (AVChatManager.getInstance().isLocalAudioMuted()) {
                    closeMike.setImageResource(R.mipmap.ic_close_mike_checked);
                } else {
                    closeMike.setImageResource(R.mipmap.ic_close_mike_normal);
                }
                break;
            case R.id.ll_operation_close_camera: // 关闭摄像头
                avChatUI.closeCamera();
                // Reads the SDK's video mute state after the change, so the icon shows the real
                // state.
                if (AVChatManager.getInstance().isLocalVideoMuted()) {
                    operationCloseCamera.setImageResource(R.mipmap.ic_avchat_close_camera_checked);
                } else {
                    operationCloseCamera.setImageResource(R.mipmap.ic_avchat_close_camera_normal);
                }
                break;
            case R.id.ll_operation_switch_camera:    //切换前后置摄像头
                if (avChatUI.canSwitchCamera()) {
                    avChatUI.switchCamera();
                }
                break;
            case R.id.ll_operation_send_gift:    //发送礼物
                // The bottom bar and gift panel take turns on screen; onTouchEvent reverses this
                // when the user touches outside the panel.
                outBottom.setVisibility(View.GONE);
                sendgiftView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_operation_follow: //关注
                if (isFollow) {
                    mPresenter.cancelFollow(receiverId);
                } else {
                    mPresenter.follow(receiverId);
                }
                break;

            case R.id.iv_avchat_incoming_accept:
                // Disabled at once so a second tap cannot accept the same call twice.
                acceptBtn.setClickable(false);
                avChatUI.onAccept();
                break;
            case R.id.iv_avchat_incoming_refuse:
                avChatUI.onRefuse();
                break;
            case R.id.iv_avchat_compere_gift:
                // The popup exists only once showCompere has run, which is when the call connects
                // on the compere side.
                PopupWindowCompat.showAsDropDown(compereGiftPopup, showGift, -SystemUtil.dp2px(8), SystemUtil.dp2px(8), Gravity.LEFT);
                break;
            case R.id.iv_avchat_compere_change_camera:
                avChatUI.switchCamera();
                break;
            case R.id.iv_avchat_compere_follow:
                if (isFollow) {
                    mPresenter.cancelFollow(avChatData.getAccount());
                } else {
                    mPresenter.follow(avChatData.getAccount());
                }
                break;
            case R.id.iv_avchat_compere_hangup:
                avChatUI.onHangup();
                break;
        }
    }

    @Override
    public void showGiftList(List<GiftRespBean> giftRespBeans) {
        // On the compere side, gifts are appended to the list the popup adapter shares, and the
        // adapter is refreshed if it already exists. On the caller side the list goes to
        // giftSelectLayout.
        if (giftRespBeans == null) {
            return;
        }
        if (mIsInComingCall) {
            this.giftRespBeans.addAll(giftRespBeans);
            if (compereGiftAdapter != null) {
                compereGiftAdapter.notifyDataSetChanged();
            }
        } else {
            giftSelectLayout.setGiftData(giftRespBeans);
        }
    }

    @Override
    public void startCountDown(AVChatRecordBean avChatRecordBean) {
        // Starts billing from a server record. Adding the price before the first tick (taken off
        // again at the first tick) makes the screen show the returned money after that tick. Here
        // the thresholds are minutes rounded down: at most 1 shows the one-minute dialog, and 2 or
        // 3 shows the three-minute one. For example, 200 s left gives s = 3.
        price = avChatRecordBean.getPrice();
        overage = avChatRecordBean.getMoney();
        overage = overage + price;
        userOverage.setText(String.format("%.2f", overage) + "\u8c46");
        giftSelectLayout.showBannceMoney(String.format("%.2f", overage) + "\u8c46");
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(1000L * avChatRecordBean.getSecond(), 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!mIsInComingCall) {
                    overage = overage - price;
                    long s = millisUntilFinished / 1000 / 60;
                    if (s <= 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("\u4f59\u989d\u63d0\u9192");
                        builder.setMessage("\u5f53\u524d\u53ef\u7528\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db3\u4e00\u5206\u949f,\u662f\u5426\u7acb\u5373\u8fdb\u884c\u5145\u503c?");
                        builder.setPositiveButton("\u5145\u503c", (dialog, which) -> {
                            dialog.dismiss();
                            RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
                        });
                        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                        builder.show();
                    } else if (s <= 3) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("\u4f59\u989d\u63d0\u9192");
                        builder.setMessage("\u5f53\u524d\u53ef\u7528\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db33\u5206\u949f,\u662f\u5426\u7acb\u5373\u5145\u503c?");
                        builder.setPositiveButton("\u5145\u503c", (dialog, which) -> {
                            dialog.dismiss();
                            RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
                        });
                        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                        builder.show();
                    }
                    userOverage.setText(String.format("%.2f", overage) + "\u8c46");
                    giftSelectLayout.showBannceMoney(String.format("%.2f", overage) + "\u8c46");
                }
            }

            @Override
            public void onFinish() {
                // When the time runs out, only an established call is hung up.
                if (isCallEstablished) {
                    avChatUI.onHangup();
                }
            }
        };
        timer.start();
    }

    @Override
    public void sendGiftSuccess(AVChatRecordBean avChatRecordBean) {
        // The server's new balance replaces the local estimate before the countdown restarts with
        // the record's remaining seconds. The gift price shown and the animation played both come
        // from selectGift, which giftSubmit set.
        overage = avChatRecordBean.getMoney();
        userOverage.setText(String.format("%.2f", overage) + "\u8c46");
        giftSelectLayout.showBannceMoney(String.format("%.2f", overage) + "\u8c46");
        userGiftMoney.setText(String.format("%.2f", Double.parseDouble(selectGift.getPrice())) + "\u8c46");
        PlaySvgaGiftManager.getInstance().startGiftSVGAWithAssets(selectGift.getId(), null);
        if (timer != null) {
            timer.cancel();
        }
        // Padded by price as in startCountDown, so the first tick at start shows the balance the
        // server just returned.
        overage = overage + price;
        timer = new CountDownTimer(1000L * avChatRecordBean.getSecond(), 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                overage = overage - price;
                // Unlike startCountDown, this countdown compares seconds. 60 s or less shows the
                // one-minute dialog, 61 to 180 s shows the three-minute dialog, and it is not
                // limited to the caller side.
                long s = millisUntilFinished / 1000;
                if (s <= 60) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("\u4f59\u989d\u63d0\u9192");
                    builder.setMessage("\u5f53\u524d\u53ef\u7528\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db3\u4e00\u5206\u949f,\u662f\u5426\u7acb\u5373\u8fdb\u884c\u5145\u503c?");
                    builder.setPositiveButton("\u5145\u503c", (dialog, which) -> {
                        dialog.dismiss();
                        RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
                    });
                    builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                    builder.show();
                } else if (s > 60 && s <= 180) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("\u4f59\u989d\u63d0\u9192");
                    builder.setMessage("\u5f53\u524d\u53ef\u7528\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db33\u5206\u949f,\u662f\u5426\u7acb\u5373\u5145\u503c?");
                    builder.setPositiveButton("\u5145\u503c", (dialog, which) -> {
                        dialog.dismiss();
                        RechargeActivity.rechargeAVChat(mContext, receiverId, chatId + "");
                    });
                    builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
                if (userOverage != null) {
                    userOverage.setText(String.format("%.2f", overage) + "\u8c46");
                    giftSelectLayout.showBannceMoney(String.format("%.2f", overage) + "\u8c46");
                }
            }

            @Override
            public void onFinish() {
                if (isCallEstablished) {
                    avChatUI.onHangup();
                }
            }
        };
        timer.start();
    }

    //==============================================================
    // 监听：对方挂断（来电和去电）
    //==============================================================
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            AVChatSoundPlayer.instance().stop();
            // Saved first because isCallEstablished is cleared below, and the missed-call check
            // needs the state from before this hang-up.
            boolean wasEstablished = isCallEstablished;
            if (isCallEstablished) {
                if (mIsInComingCall && compereTime != null) {
                    compereTime.stopTimer();
                } else if (!mIsInComingCall && userTime != null) {
                    userTime.stopTimer();
                }
                // Same end report as hangUpSuccess; clearing the flag right after prevents a
                // second report if the local hang-up path also runs.
                mPresenter.avchatEnd(mIsInComingCall ? avChatData.getAccount() : receiverId, chatId + "");
            }
            isCallEstablished = false;
            // Closes the session on both sides of the call, whether or not it had connected.
            avChatUI.closeSession(0);
            cancelCallingNotifier();

            // A hang-up by the other side during an incoming call raises a missed-call
            // notification only when the call was never connected.
            if (mIsInComingCall && !wasEstablished) {
                activeMissCallNotifier();
            }
        }
    };
    //==============================================================
    // 监听：被叫方的应答
    //==============================================================
    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            AVChatSoundPlayer.instance().stop(); // 在判断之前，首先停止播放提示音
            // Busy and reject close the session with different arguments; a reject before
            // connection is also recorded as state "2" by a caller. Agree only enables camera
            // switching, and the connected state itself comes through onCallEstablished.
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                // 对方正在忙
                avChatUI.closeSession(6);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                // 对方拒绝接听
                if (!mIsInComingCall && !isCallEstablished) {
                    record("2");
                }
                avChatUI.closeSession(1);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                // 对方接受通话
                avChatUI.canSwitchCamera = true;
            }
        }
    };

    //==============================================================
    // 监听：通话控制命令
    //==============================================================
    Observer<AVChatControlEvent> callControlObserver = event -> handleCallControl(event);

    //==============================================================
    // 监听：通话已在其他端被接听或拒绝
    //==============================================================
    Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            AVChatSoundPlayer.instance().stop(); // 在判断之前，首先停止播放提示音
            String client = null;
            // Client types 1, 2, 4 and 16 are mapped to a platform name for the toast. Any other
            // type shows no toast, but the session is still closed.
            switch (ackInfo.getClientType()) {
                case 4:
                    client = "Windows";
                    break;
                case 16:
                    client = "Web";
                    break;
                case 1:
                    client = "Android";
                    break;
                case 2:
                    client = "iOS";
                    break;
                default:
                    break;
            }
            if (client != null) {
                String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ?
                        "\u63a5\u542c\uff01" : "\u62d2\u7edd\uff01";
                ToastUtil.shortShow("\u901a\u8bdd\u5df2\u5728" + client + "\u7aef\u88ab" + option);
            }

            avChatUI.closeSession(-1);
        }
    };

    //呼叫超时
    Observer<Long> timeoutObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long timeoutChatId) {
            // This local avChatData is AVChatUI's copy and hides the field; a timeout for any
            // other chat id is ignored.
            AVChatData avChatData = avChatUI.getAvChatData();
            if (avChatData != null && avChatData.getChatId() == timeoutChatId) {
                // A caller whose call never connected records a cancel; in every other case the
                // calling notification is raised before the session closes.
                if (!mIsInComingCall && !isCallEstablished) {
                    record("1");
                } else {
                    activeCallingNotifier();
                }
                avChatUI.closeSession(19);
            }
        }
    };

    /**
     * Stops the ringtone and hangs up whenever PhoneCallStateObserver reports a local phone call
     * state.
     */
    Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            AVChatSoundPlayer.instance().stop();
            avChatUI.onHangup();
        }
    };

    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            // The notification content is parsed as JSON into CustomNotifyBean, and its type
            // decides which branch runs.
            CustomNotifyBean customNotifyBean = new Gson().fromJson(customNotification.getContent(), CustomNotifyBean.class);
            int type = customNotifyBean.getType();
            switch (type) {
                case 110://通话中断
                    if (isCallEstablished) {
                        avChatUI.onHangup();
                    }
                    break;
                case 120://余额变化，重新计时
                    // Rebuilds the caller's countdown from the new money and seconds the server
                    // sent.
                    restartTimer(customNotifyBean.getMoney(), customNotifyBean.getSecond());
                    break;
                case 200://主播收礼物
                    // The compere's countdown is restarted with the seconds in the notification.
                    // The price shown comes from every loaded gift whose id matches giftId, so an
                    // id not in giftRespBeans leaves the text unchanged.
                    compereTimer(customNotifyBean.getSecond());
                    PlaySvgaGiftManager.getInstance().startGiftSVGAWithAssets(customNotifyBean.getGiftId(), null);
                    for (GiftRespBean giftRespBean : giftRespBeans) {
                        if (TextUtils.equals(customNotifyBean.getGiftId(), giftRespBean.getId())) {
                            userGiftMoney.setText(String.format("%.2f", Double.parseDouble(giftRespBean.getPrice())) + "\u8c46");
                        }
                    }
                    break;
                case 300://主播审核通过
                    // Stores the new compere status, then ends an established call.
                    Preferences.saveBoolean("isCompere", true);
                    ToastUtil.shortShow("\u60a8\u7684\u64ad\u4e3b\u7533\u8bf7\u5df2\u901a\u8fc7\u5ba1\u6838,\u5c06\u9000\u51fa\u672c\u6b21\u901a\u8bdd");
                    if (isCallEstablished) {
                        avChatUI.onHangup();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //视频通话被接听
    @Override
    public void onCallEstablished() {
        avChatUI.initSmallSurfaceView();
        AVChatData avChatData = mIsInComingCall ? this.avChatData : avChatUI.getAvChatData();
        chatId = avChatData.getChatId();
        avChatUI.isCallEstablish.set(true);
        isCallEstablished = true;
        avChatUI.onCallStateChange(CallStateEnum.VIDEO);
        if (mIsInComingCall) {
            showCompere();
        } else {
            showUser();
        }
        //记录视频时长（通话等待时长）
        record("3");
    }

    private void showUser() {
        // The follow icon is set from isFollow, which came from the intent for the caller.
        if (isFollow) {
            operationFollow.setImageResource(R.mipmap.ic_avchat_followed);
        } else {
            operationFollow.setImageResource(R.mipmap.ic_avchat_follow);
        }
        outgoingTopAfter.setVisibility(View.VISIBLE);
        outgoingTopBefore.setVisibility(View.GONE);
        operationView.setVisibility(View.VISIBLE);
        userTime.startCount();
    }

    private void showCompere() {
        incomingView.setVisibility(View.GONE);
        compereView.setVisibility(View.VISIBLE);
        // Built here rather than in initEventAndData, so the popup only exists once the call has
        // connected.
        initCompereGift();
        if (isFollow) {
            compereFollow.setImageResource(R.mipmap.ic_avchat_followed);
        } else {
            compereFollow.setImageResource(R.mipmap.ic_avchat_follow);
        }
        compereTime.startCount();
    }

    private void initCompereGift() {
        //礼物弹窗初始化
        compereGiftPopup = new PopupWindow(mContext);
        compereGiftPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        compereGiftPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        compereGiftPopup.setFocusable(true);
        compereGiftPopup.setTouchable(true);
        compereGiftPopup.setOutsideTouchable(true);
        compereGiftPopup.setBackgroundDrawable(new ColorDrawable(0));
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.view_compere_gift, null);

        RecyclerView recyclerView = menuView.findViewById(R.id.rv_compere_gift);
        // The adapter wraps giftRespBeans itself, so gifts that showGiftList appended earlier
        // appear without being copied.
        compereGiftAdapter = new CompereGiftAdapter(mContext, giftRespBeans);
        layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.addItemDecoration(GridSpacingItemDecoration.newBuilder().horizontalSpacing(SystemUtil.dp2px(mContext, 12)).verticalSpacing(SystemUtil.dp2px(mContext, 16)).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(compereGiftAdapter);
        //设置礼物弹窗视图内容
        compereGiftPopup.setContentView(menuView);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_avchat;
    }

    /**
     * The recording, live, frame-rate and similar observer callbacks below are no-ops.
     */
    @Override
    public void onAVRecordingCompletion(String s, String s1) {

    }

    @Override
    public void onAudioRecordingCompletion(String s) {

    }

    @Override
    public void onLowStorageSpaceWarning(long l) {

    }

    @Override
    public void onAVRecordingStart(String s, String s1) {

    }

    @Override
    public void onAudioRecordingStart(String s) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 音视频断开连接的时候回调
     *
     * @param code
     */
    @Override
    public void onDisconnectServer(int code) {
        // Below Lollipop this returns without releasing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Locks the same monitor as the synchronized onVideoFrameFilter, so the effect is not
        // released while a frame is being filtered. Setting isUninitVideoEffect keeps the filter
        // from creating a new effect afterwards.
        synchronized (this) {
            if (mVideoEffect != null) {
                isUninitVideoEffect = true;
                mHasSetFilterType = false;
                mVideoEffect.unInit();
                mVideoEffect = null;
            }
        }
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {
        // The join result code goes to handleWithConnectServerResult, which enables frame
        // filtering on 200 and closes the session otherwise.
        handleWithConnectServerResult(i);
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String account) {
        // The remote account that joins is stored and then used to build the large video view.
        avChatUI.setVideoAccount(account);
        avChatUI.initLargeSurfaceView(avChatUI.getVideoAccount());
    }

    @Override
    public void onUserLeave(String s, int i) {
    }


    @Override
    public void onDeviceEvent(int i, String s) {

    }

    @Override
    public void onRemotePublishVideo(String s, int[] ints) {

    }

    @Override
    public void onRemoteUnpublishVideo(String s) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int displayRotate) {
    }

    @Override
    public void onAudioMixingEvent(int i) {

    }


    @Override
    public void onAudioMixingProgressUpdated(long l, long l1) {

    }

    @Override
    public void onSubscribeVideoResult(String s, int i, int i1) {

    }

    @Override
    public void onSubscribeAudioResult(int i) {

    }

    @Override
    public void onUnsubscribeVideoResult(String s, int i, int i1) {

    }

    @Override
    public void onUnsubscribeAudioResult(int i) {

    }

    @Override
    public void onPublishVideoResult(int i) {

    }

    @Override
    public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {

    }

    /**
     * 网络通话信号强度
     *
     * @param account 出现状况的用户
     * @param quality 网络状况(值越大网络越差)
     * @param stats   网络数据信息
     */
    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
        // Only quality value 2 shows a message. The account is compared with the bound local
        // account to choose between the message about the local network and the one about the
        // peer's network.
        if (quality == 2) {
            if (account.equals(Preferences.getBindAccount())) {
                ToastUtil.shortShow("\u7f51\u7edc\u8d28\u91cf\u5dee");
            } else {
                ToastUtil.shortShow("\u5bf9\u65b9\u7f51\u7edc\u72b6\u6001\u5dee");
            }
        }
    }

    @Override
    public void onUnpublishVideoResult(int i) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {
    }

    @Override
    public void onAudioEffectPreload(int i, int i1) {

    }

    @Override
    public void onAudioEffectPlayEvent(int i, int i1) {

    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> volumes, int mixedVolume) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        // Returning false means audio frames are never changed here.
        return false;
    }

    @Override
    public synchronized boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        // 过滤一些错误的数据
        if (frame == null) {
            // A null frame is passed on as accepted without any processing.
            return true;
        }

        // The effect is created lazily on the first frame with fixed beauty and filter settings.
        // It is not created again after onDisconnectServer releases it.
        if (mVideoEffect == null && !isUninitVideoEffect) {
            mVideoEffect = VideoEffectFactory.getVCloudEffect();
            mVideoEffect.init(mContext, true, false);
            mVideoEffect.setBeautyLevel(5);
            mVideoEffect.setFilterLevel(0.5f);
            mVideoEffect.setFilterType(VideoEffect.FilterType.nature);
        }

        if (mVideoEffect == null) {
            return true;
        }

        // Widths and heights start at 0, so the first frame also counts as a change. Each change
        // drops that frame and the next one that reaches the drop check, because the counter is
        // set to 2 before it is decremented.
        if (mCurWidth != frame.width || mCurHeight != frame.height) {
            mCurWidth = frame.width;
            mCurHeight = frame.height;
            notifyCapturerConfigChange();
        }

        // 采集格式：1 为 YUV420，其余按 NV21 处理
        VideoEffect.DataFormat src_format = VideoEffect.DataFormat.NV21;
        if (frame.format == 1) {
            src_format = VideoEffect.DataFormat.YUV420;
        }

        byte[] buffer;
        VideoEffect.YUVData[] yuvDataArray;

        // With both flags at their default false, the beauty branch runs. The other branch only
        // changes the pixel layout.
        if (!isBeautyBtnCancel && !isVideoBeautyOriginCurrent || (isBeautyBtnCancel && !isVideoBeautyOriginLast)) {
            // 只有美颜使用 RGBA
            buffer = mVideoEffect.filterBufferToRGBA(src_format, frame.data, frame.width, frame.height);
            // The first beauty frame after setup or release only sets the filter type, and that
            // frame goes out unchanged with true.
            if (!mHasSetFilterType) {
                mHasSetFilterType = true;
                mVideoEffect.setFilterType(VideoEffect.FilterType.nature);
                return true;
            }
            yuvDataArray = mVideoEffect.TOYUV420(buffer, VideoEffect.DataFormat.RGBA
                    , frame.width, frame.height, frame.rotation, 90, frame.width, frame.height, false, true);
        } else {
            // TOYUV420 is given the frame's rotation, which is why rotation is set to 0 once the
            // converted data is written back.
            yuvDataArray = mVideoEffect.TOYUV420(frame.data, src_format
                    , frame.width, frame.height, frame.rotation, 90, frame.width, frame.height, false, true);
        }
        // 采集配置刚变化时丢弃前几帧，避免画面花屏
        if (mDropFramesWhenConfigChanged-- > 0) {
            return false;
        }
        // The converted first plane overwrites frame.data in place, and the size, length and
        // format fields are updated to match it. Format 1 is the value this filter reads as
        // YUV420.
        System.arraycopy(yuvDataArray[0].data, 0, frame.data, 0, yuvDataArray[0].data.length);
        frame.width = yuvDataArray[0].width;
        frame.height = yuvDataArray[0].height;
        frame.dataLen = yuvDataArray[0].data.length;
        frame.rotation = 0;
        frame.dualInput = false;
        frame.format = 1;
        return true;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] videoFrames, VideoFilterParameter videoFilterParameter) {
        // This overload changes no frames.
        return false;
    }

    protected synchronized void notifyCapturerConfigChange() {
        // Synchronized with the frame filter, so setting the drop count and decrementing it in
        // onVideoFrameFilter cannot happen at the same time.
        mDropFramesWhenConfigChanged = 2;
    }

}
