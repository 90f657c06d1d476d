package net.lornefen.qingse.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.CustomTab;
import net.lornefen.qingse.model.bean.im.CustomNotifyBean;
import net.lornefen.qingse.model.cache.NimCache;
import net.lornefen.qingse.model.event.UpdateDataEvent;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.model.preferences.UserPreferences;
import net.lornefen.qingse.presenter.MainPresenter;
import net.lornefen.qingse.presenter.contract.MainContract;
import net.lornefen.qingse.ui.im.fragment.RecontSessionFragment;
import net.lornefen.qingse.ui.index.fragment.IndexCompereFragment;
import net.lornefen.qingse.ui.index.fragment.IndexUserFragment;
import net.lornefen.qingse.ui.personal.fragment.PersonalFragment;
import net.lornefen.qingse.ui.trend.fragment.TrendFragment;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

/**
 * Four-tab host. Tabs other than the current one need a login. When the "isCompere" preference
 * changes, every tab fragment is rebuilt on the next resume.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    //首页
    public static final int INDEX = 0;
    //动态
    public static final int TREND = 1;
    //消息
    public static final int MESSAGE = 2;
    //我的
    public static final int MINE = 3;

    @BindView(R.id.tab_main)
    CommonTabLayout tabLayout;

    /**
     * Indexed by INDEX, TREND, MESSAGE and MINE. The array must hold all four before
     * loadMultipleRootFragment runs.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    private AlertDialog alertDialog;

    private boolean needReload;

    /**
     * Custom IM notifications carry JSON with a type. Only type 300 acts: it stores
     * isCompere=true, which fires the preference listener and schedules a rebuild, and it posts an
     * UpdateDataEvent.
     */
    private Observer<CustomNotification> notificationObserver = notification -> {
        Gson gson = new Gson();
        CustomNotifyBean customNotifyBean = gson.fromJson(notification.getContent(), CustomNotifyBean.class);
        int type = customNotifyBean.getType();
        switch (type) {
            case 110:
                break;
            case 120:
                break;
            case 300:
                Preferences.saveBoolean("isCompere", true);
                RxBus.getDefault().post(new UpdateDataEvent(true));
                break;
        }
    };

    /**
     * Any change to recent contacts recomputes the unread badge from the global unread count.
     */
    private Observer<List<RecentContact>> recentChange = recentContacts ->
            changeIcon(NIMClient.getService(MsgService.class).getTotalUnreadCount() == 0);

    private Observer<RecentContact> recentDelete = recentContact ->
            changeIcon(NIMClient.getService(MsgService.class).getTotalUnreadCount() == 0);

    /**
     * This only raises a flag, because rebuilding fragments is left to onResume. A logged-out user
     * is sent back to tab 0.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, key) -> {
        if (TextUtils.equals(key, "isCompere")) {
            if (!isLogged()) {
                current = INDEX;
            }
            needReload = true;
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void changeIcon(Boolean allRead) {
        if (allRead) {
            tabLayout.hideMsg(MESSAGE);
        } else {
            // Per the tab library, -1 shows a dot without a number.
            tabLayout.showMsg(MESSAGE, -1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here because it was registered in initEventAndData. The preference store
        // would otherwise keep calling this activity after it is destroyed.
        Preferences.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void initEventAndData() {
        //注册偏好设置监听
        Preferences.getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
        //申请权限
        mPresenter.checkPermissions(new RxPermissions(this), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //初始化tab
        tabLayout.setTabData(initTab());
        // initTab must run first, because it fills mFragments, which is loaded here with tab 0
        // shown.
        loadMultipleRootFragment(R.id.fl_main_container, INDEX, mFragments);

        //如果有用户登录，切换为上线状态
        RxBus.getDefault().toDefaultObservable(Boolean.class, event -> {
            if (Preferences.getBoolean("isLogged")) {
                mPresenter.changeToOnline();
            }
        });
        //初始化im通知设置
        initNotificationConfig();
        //注册im观察者
        registerObserver(true);
        if(!TextUtils.isEmpty(Preferences.getUserId())){
            CrashReport.setUserId(Preferences.getUserId());
        }
        //根据未读消息数量设置图标状态
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            tabLayout.showMsg(MESSAGE, -1);
        } else {
            tabLayout.hideMsg(MESSAGE);
        }

        //主页tab监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                current = position;
                if (isLogged()) {
                    showHideFragment(mFragments[position]);
                } else {
                    // Logged-out users go to login instead. The request code records the chosen
                    // tab: TREND is 106, MINE is 105, anything else is 107. onActivityResult maps
                    // these to a tab.
                    startActivityForResult(new Intent(mContext, LoginActivity.class), position == TREND ? 106 : position == MINE ? 105 : 107);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mPresenter.getServerData();
    }

    private ArrayList<CustomTabEntity> initTab() {
        String[] titles = {"首页", "印记", "消息", "我的"};
        int[] iconUnSelect = {R.drawable.ic_main_index, R.drawable.ic_main_trend, R.drawable.ic_main_message,
                R.drawable.ic_main_personal};
        int[] iconSelect = {R.drawable.ic_main_index_checked, R.drawable.ic_main_trend_checked, R.drawable.ic_main_message_checked,
                R.drawable.ic_main_personal_checked};
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            customTabEntities.add(new CustomTab(titles[i], iconUnSelect[i], iconSelect[i]));
        }
        // Tab 0 shows the compere or the user home page depending on the stored "isCompere" flag.
        mFragments = new SupportFragment[4];
        mFragments[INDEX] = Preferences.getBoolean("isCompere") ? IndexCompereFragment.newInstance() : IndexUserFragment.newInstance();
        mFragments[TREND] = TrendFragment.newInstance();
        mFragments[MESSAGE] = RecontSessionFragment.newInstance();
        mFragments[MINE] = PersonalFragment.newInstance();
        return customTabEntities;
    }

    private void showServerUpdating(String text) {
        // The dialog is built once, so later calls keep the first text. It is only re-shown if
        // hidden.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_server_update, null);
            TextView textView = view.findViewById(R.id.tv_server_update);
            textView.setText(text);
            alertDialog.setView(view);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload) {
            // All four old fragments are removed before new ones are loaded, so the container
            // never holds both sets.
            getSupportFragmentManager().beginTransaction().remove(mFragments[INDEX]).remove(mFragments[TREND])
                    .remove(mFragments[MESSAGE]).remove(mFragments[MINE]).commit();
            mFragments[INDEX] = Preferences.getBoolean("isCompere") ? IndexCompereFragment.newInstance() : IndexUserFragment.newInstance();
            mFragments[TREND] = TrendFragment.newInstance();
            mFragments[MESSAGE] = RecontSessionFragment.newInstance();
            mFragments[MINE] = PersonalFragment.newInstance();
            // Reloading at current keeps the selected tab, or tab 0 if the listener reset it.
            loadMultipleRootFragment(R.id.fl_main_container, current, mFragments);
            tabLayout.setCurrentTab(current);
            needReload = false;
        } else {
            tabLayout.setCurrentTab(current);
            // Without a reload, the tab bar and the visible fragment are synced to current. An
            // earlier onActivityResult may have changed it.
            showHideFragment(mFragments[current]);
        }
    }

    /**
     * Pass true to subscribe to the three IM observers and false to drop them. The same instances
     * must be used both ways.
     */
    private void registerObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentDelete, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentChange, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(true);

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no saved config exists, the NimCache default is used and persisted so later
        // launches read it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = NimCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    String pendingText = null;

    private int current = INDEX;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed login returns to tab 0. A successful login picks the tab from the
        // request code, and 106 falls to the default.
        if (resultCode != RESULT_OK) {
            current = INDEX;
        } else {
            switch (requestCode) {
                case 105:
                    current = MINE;
                    break;
                case 107:
                    current = MESSAGE;
                    break;
                default:
                    current = INDEX;
                    break;
            }
        }
    }

    private boolean isLogged() {
        return Preferences.getBoolean("isLogged");
    }

    @Override
    public void onBackPressedSupport() {
        showExitDialog();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("提示");
        builder.setMessage("确定退出青涩吗？");
        builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            //取消im注册监听
            registerObserver(false);
            // The IM observers are removed before the app exits.
            App.getInstance().exitApp();
        });
        builder.show();
    }
}
