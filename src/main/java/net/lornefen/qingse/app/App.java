/*
 * Application subclass that sets up the app's services once per process. It records screen
 * metrics, starts the init service, sets share and analytics keys, builds the location client and
 * starts the NIM messaging SDK. In the main process only, it also sets up the UI kit, pinyin
 * index, message filter, notification toggle and incoming-call observer. A lifecycle callback
 * keeps a stack of live activities and a count of started activities, posting on RxBus when the
 * app returns to the foreground. A second activity list, filled only through addActivity, backs
 * finishAllActivity and exitApp, while screen sizes and the lazily built Dagger component sit in
 * static fields.
 */
package net.lornefen.qingse.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.lornefen.qingse.R;
import net.lornefen.qingse.component.InitializeService;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.di.component.AppComponent;
import net.lornefen.qingse.di.component.DaggerAppComponent;
import net.lornefen.qingse.di.module.AppModule;
import net.lornefen.qingse.di.module.HttpModule;
import net.lornefen.qingse.model.cache.NimCache;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.model.preferences.UserPreferences;
import net.lornefen.qingse.ui.im.activity.AVChatActivity;
import net.lornefen.qingse.ui.im.receiver.PhoneCallStateObserver;
import net.lornefen.qingse.ui.im.util.AVChatProfile;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.LogUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class App extends Application {

    /**
     * Set by getScreenSize during onCreate, and -1 until then; SCREEN_WIDTH holds the shorter side
     * and SCREEN_HEIGHT the longer, whatever the orientation at launch.
     */
    public static float DIMEN_RATE = -1.0F;
    public static int DIMEN_DPI = -1;
    public static int SCREEN_WIDTH = -1;
    public static int SCREEN_HEIGHT = -1;

    /**
     * Read only in onActivityStopped; when true, stopping the last started activity ends the
     * process through exitApp instead of leaving it in the background.
     */
    private boolean needReload = false;

    /**
     * Configured in initAMap with single-shot options but not started there; it is public and
     * stays reachable through the App instance.
     */
    public AMapLocationClient mLocationClient;

    public static AppComponent appComponent; // 声明为静态，避免在进行各种页面初始化的时候重复初始化

    /**
     * Set as the first step of onCreate; getInstance, getAppComponent and the Constants path
     * fields all depend on it, so using them earlier yields null or fails.
     */
    private static App instance;

    /**
     * Fed only by the lifecycle callbacks in onCreate, in creation order; it is static and is
     * created on the first add.
     */
    private static Stack<Activity> activityStack;

    /**
     * 管理Activity
     */
    private List<Activity> allActivities;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Fills the static screen metrics early in startup, before the SDKs are set up.
        getScreenSize();
        InitializeService.start(this);

        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        //日志统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        UMConfigure.setEncryptEnabled(true);

        initAMap();

        // init Nim sdk
        NimCache.setContext(this);
        // Runs in every process, unlike the block below; getLoginInfo returns null when no bound
        // account and token are stored, so the SDK starts without stored credentials.
        NIMClient.init(getApplicationContext(), getLoginInfo(), getOptions());
        // The process name equals the package name only in the main process, so the UI kit,
        // pinyin, message filter, notification toggle and call observer are set up there alone.
        if (inMainProgress()) {
            initUiKit();
            PinYin.init(this);
            PinYin.validate();
            registerIMMessageFilter();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            enableAVChat();
        }

        // Each activity is pushed onto activityStack when created and removed when destroyed, so
        // the stack mirrors the live activities with the newest last.
        instance.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addStackActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // count is started minus stopped activities; for example A starts (1, posts true),
                // B starts (2), A stops (1), B stops (0).
                count++;
                if (count == 1) { //count的值如果从0到1,说明本来App在后台,切换到前台状态
                    RxBus.getDefault().post(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 means no activity is started; only with needReload set does this end
                // the process.
                count--;
                if (count == 0 //count的值如果从1到0,说明从前台切换到后台
                        && needReload) {
                    exitApp();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeStackActivity(activity);
            }
        });
    }

    /**
     * Number of activities currently started; it begins at 0 and changes only in the callbacks
     * above.
     */
    private int count;

    /** 添加Activity到堆栈 */
    public void addStackActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        LogUtil.d("添加Activity到堆栈:" + activity.getClass().getName());
        activityStack.add(activity);
    }

    /** 删除堆栈Activity */
    public void removeStackActivity(Activity activity) {
        if (activityStack != null) {
            LogUtil.d("删除堆栈的Activity:"+activity.getClass().getName());
            activityStack.remove(activity);
        }
    }

    /** 获得堆栈中当前Activity */
    public Activity getCurrentActivity() {
        // The last element is the most recently created activity still alive; lastElement throws
        // NoSuchElementException on an empty stack.
        Activity activity = activityStack.lastElement();
        LogUtil.d("获取堆栈中最后一个压入的:"+activity.getClass().getName());
        return activity;
    }

    /**
     * 初始化高德地图
     */
    private void initAMap() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationOption(getDefaultOption());
    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        option.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        option.setInterval(2000);//可选，设置定位间隔。默认为2秒
        option.setNeedAddress(true);   //可选，设置是否返回逆地理地址信息。默认是true
        option.setOnceLocation(true);  //可选，设置是否单次定位。默认是false
        option.setOnceLocationLatest(false);  //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it sets the protocol for all option objects, not just
        // this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);  //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        option.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        option.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return option;
    }


    private boolean isSameDay() {
        // The stored value is epoch milliseconds under HOTFIX_TIME, and 0 means never set, which
        // returns false without comparing; days are compared as yyyyMMdd strings, so 23:59 and
        // 00:01 the next day differ.
        long time = Preferences.getLong(Constants.HOTFIX_TIME);
        return time != 0 && DateUtil.millisToDateString(time, "yyyyMMdd")
                .equals(DateUtil.millisToDateString(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * 初始化云信UI
     */
    private void initUiKit() {
        NimUIKit.init(this);
    }

    /**
     * All three hooks return null, leaving notification text, ticker and revoke tip to the SDK;
     * getOptions hands this object to the SDK.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return null;
        }
    };

    private void enableAVChat() {
        // Registers the incoming-call observer; it is called only from the main-process block of
        // onCreate.
        registerAVChatIncomingCallObserver(true);
    }

    private void registerAVChatIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                // An incoming call is refused when the phone is not idle or an in-app call is
                // already marked as active.
                if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                        || AVChatProfile.getInstance().isAVChatting()) {
                    // 正在通话中，回复忙线
                    AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                    return;
                }

                // The busy flag is set before the call screen is launched, so a second call
                // arriving meanwhile takes the refusal branch above.
                AVChatProfile.getInstance().setAVChatting(true);
                AVChatActivity.launch(NimCache.getContext(), data, 0);
            }
        }, register);
    }

    private void registerIMMessageFilter() {
        // Returns true, marking the message as filtered, only when the ignore preference is on and
        // the attachment is a team update touching ICON or an AV chat attachment; anything else
        // returns false.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(message -> {
            if (UserPreferences.getMsgIgnore() && message.getAttachment() != null) {
                if (message.getAttachment() instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                    // A team update changing several fields, for example name and ICON, is
                    // filtered as soon as the ICON entry is found.
                    for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                } else if (message.getAttachment() instanceof AVChatAttachment) {
                    return true;
                }
            }
            return false;
        });
    }

    // 如果返回值为 null，则全部使用默认参数。
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        options.appKey = "YOUR_NIM_APP_KEY";
        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。否则无需设置。
        initStatusBarNotificationConfig(options);

        // 配置保存图片，文件，log 等数据的目录
        // 如果 options 中没有设置这个值，SDK 会使用下面代码示例中的位置作为 SDK 的数据目录。
        // 该目录目前包含 log, db, 云信收取的照片存放到 pic, 音频存放到 audio, 视频存放到 video
        // SDK 会默认将未下载完成的资源文件，例如图片、音频、视频等，存储到该目录；开发者需要在 APP 退出的时候调用 SDK 的 clearCache 清理这部分“临时文件”,
        // 但清理的时候请注意一定要告知用户，否则用户再也查看不到之前已经下载过的资源文件
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        Log.v("this", sdkPath);
        // Built from the external storage root, the package name and "nim", for example
        // <root>/net.lornefen.qingse/nim.
        options.sdkStorageRootPath = sdkPath;

        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        // 配置是否需要预下载附件缩略图，默认为 true
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // Shares the null-returning customization above, so the SDK composes the notification text
        // itself.
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 配置是否使用已读回执
        options.sessionReadAck = true;

        // Attaches the push configuration to options before they are returned to NIMClient.init.
        this.BindPushSdk(options);

        return options;
    }

    private void initStatusBarNotificationConfig(SDKOptions options) {
        // load 应用的状态栏配置
        StatusBarNotificationConfig config;
        // A fresh config is built on every launch, and loadStatusBarNotificationConfig also stores
        // it in NimCache.
        config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig configOld = UserPreferences.getStatusConfig();
        // On the first run the fresh config is adopted; later runs keep the user's saved settings
        // and refresh only the entrance activity and the folding flag from the fresh config.
        if (configOld == null) {
            configOld = config;
        } else {
            configOld.notificationEntrance = config.notificationEntrance;
            configOld.notificationFolded = config.notificationFolded;
        }
        // 持久化生效
        UserPreferences.setStatusConfig(configOld);
        // 通知灯、声音等建议，由于后台的推送内容对方是否收到未知，所以这里这类信息对方只能自己配置。这里使用动态变化的配置。
        options.statusBarNotificationConfig = configOld;
    }

    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知需要跳转到的界面
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.notificationSound = "android.resource://net.lornefen.qingse/raw/msg";

        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // Light pattern of 1000 ms on and 1500 ms off, one 2.5 s cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        NimCache.setNotificationConfig(config);
        return config;
    }

    private LoginInfo getLoginInfo() {
        // Both values must be non-empty; an account with an empty token, or the reverse, yields
        // null.
        String account = Preferences.getBindAccount();
        String token = Preferences.getBindToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache gets the lowercase account while LoginInfo keeps the stored case, so "Abc"
            // is cached as "abc".
            NimCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 判断当前应用是否在主进程
     *
     * @return 是否在主进程
     */
    private boolean inMainProgress() {
        String processName = SystemUtil.getProcessName(this);

        // Equal only in the main process, whose name is the package name; processes declared with
        // a suffix such as ":push" have a different name.
        return getPackageName().equals(processName);
    }

    /**
     * 添加到Activity集合
     *
     * @param activity activity
     */
    public void addActivity(Activity activity) {
        // Separate from activityStack and filled only by callers of addActivity, not by the
        // lifecycle callbacks.
        if (allActivities == null) {
            allActivities = new ArrayList<>();
        }
        allActivities.add(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        // Null entries are skipped, and the list is cleared afterwards so finished activities are
        // not kept.
        for (Activity activity : allActivities) {
            if (null != activity) {
                activity.finish();
            }
        }
        allActivities.clear();
    }

    /**
     * 移除Activity
     *
     * @param activity activity
     */
    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    /**
     * 关闭应用
     */
    public void exitApp() {
        if (allActivities != null) {
            // Locks on the list while finishing each recorded activity; activities never passed to
            // addActivity are not finished here.
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
        }
        // Ends the current process after the finish calls, with System.exit(0) as a second exit
        // call.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    // 动态获取屏幕尺寸,获取是否全面屏
    public static boolean isFull() {
        // Ratio of the long side to the short side: 2340/1080 ≈ 2.17 counts as full, 1920/1080 ≈
        // 1.778 does not; before getScreenSize both sides are -1, giving 1.0 and false.
        return ((float) SCREEN_HEIGHT / SCREEN_WIDTH) > 1.78;
    }

    public void getScreenSize() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // density is already a float, so dividing by 1 leaves it unchanged, for example 3.0 stays
        // 3.0.
        DIMEN_RATE = dm.density / 1;
        DIMEN_DPI = dm.densityDpi;
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;

        // Swaps so width holds the shorter side; a landscape reading of 1920x1080 stores width
        // 1080 and height 1920.
        if (SCREEN_WIDTH > SCREEN_HEIGHT) {
            int t = SCREEN_HEIGHT;
            SCREEN_HEIGHT = SCREEN_WIDTH;
            SCREEN_WIDTH = t;
        }

    }

    public static AppComponent getAppComponent() {
        // Built on the first call with the App instance and cached, so later calls return the same
        // component; a call before onCreate sets instance passes null to AppModule.
        if (appComponent == null)
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        return appComponent;
    }

    static {
        // 静态区设置SmartRefreshLayout全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.mainColor, android.R.color.white);//全局设置主题颜色
            // The enclosing static block runs when App is loaded, before any refresh layout is
            // built; the header uses mainColor for all four spinner colours.
            return new MaterialHeader(context)
                    .setColorSchemeResources(R.color.mainColor, R.color.mainColor, R.color.mainColor, R.color.mainColor);
        });
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Footer creator returns a ball-pulse footer with no colour set.
            return new BallPulseFooter(context);
        });
    }


    private void BindPushSdk(SDKOptions options) {
        // Fields are grouped per push channel; channels given only a certificate name get no app
        // id or key here.
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "QSmipush";
        config.hwCertificateName = "QShwpush";
        config.mzAppId = "YOUR_MZ_APP_ID";
        config.mzAppKey = "YOUR_MZ_APP_KEY";
        config.mzCertificateName = "QSmzpush";
        config.vivoCertificateName = "QSvivopush";
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "QSoppopush";

        // Assigned inside getOptions, so the push setup reaches the SDK through NIMClient.init.
        options.mixPushConfig = config;
    }
}
