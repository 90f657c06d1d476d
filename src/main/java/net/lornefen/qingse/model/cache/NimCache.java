/*
 * Static holder with no locking or checks: each setter overwrites the shared value for the whole
 * process, and each getter returns null until its matching setter has run.
 */
package net.lornefen.qingse.model.cache;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信 globals: the application context (set first in App.onCreate), the logged-in NIM account
 * and the notification config.
 */
public class NimCache {

    /**
     * UserPreferences reads this to open its preferences file, so it must be set before those
     * methods are used.
     */
    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static void setAccount(String account) {
        NimCache.account = account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        NimCache.context = context;
    }
}
