// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk): only what the app calls. Everything stays in memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.AuthStandIn;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.MsgStandIn;

public class NIMClient {

    private static Context context;
    private static SDKOptions options;
    private static boolean notificationToggle = true;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context == null ? null : context.getApplicationContext();
        NIMClient.options = options == null ? new SDKOptions() : options;
        if (info != null) {
            // Logs in at once for any non-empty account and token, while the NIM SDK's auto-login
            // from init checks them with the server later.
            AuthStandIn.INSTANCE.login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) AuthStandIn.INSTANCE;
        }
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) MsgStandIn.INSTANCE;
        }
        throw new IllegalArgumentException("no service " + clazz);
    }

    public static StatusCode getStatus() {
        return AuthStandIn.INSTANCE.getStatus();
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static void toggleNotification(boolean on) {
        notificationToggle = on;
    }

    public static boolean isNotificationOn() {
        return notificationToggle;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (options != null) {
            options.statusBarNotificationConfig = config;
        }
    }
}
