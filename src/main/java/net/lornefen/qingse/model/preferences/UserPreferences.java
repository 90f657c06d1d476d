/*
 * Reads and writes NIM notification settings in the private "nim_user_preferences" file, opened on
 * each call through NimCache's context. Two flags are read with fixed defaults. The status-bar
 * config is saved field by field and rebuilt on demand, and a marker key tells a saved config from
 * none.
 */
package net.lornefen.qingse.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import net.lornefen.qingse.model.cache.NimCache;

/**
 * 云信通知设置, kept apart from Preferences' "user_session" file.
 */
public class UserPreferences {

    private static final String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";
    private static final String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * Whether team-icon updates and call records stay out of the message store; off by default.
     */
    public static boolean getMsgIgnore() {
        return getSharedPreferences().getBoolean(KEY_MSG_IGNORE, false);
    }

    /**
     * Whether NIM shows status-bar notifications; on by default.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * The saved sound, vibration and light settings, or null if none was saved. The entrance
     * activity and folding are not kept: callers fill them in.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        // Only setStatusConfig writes the marker, so before any save the result is null.
        if (!sp.getBoolean(KEY_STATUS_BAR_NOTIFICATION_CONFIG, false)) {
            return null;
        }
        // The fresh config's own values act as fallbacks, so a key missing from the file keeps the
        // library's default.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = sp.getBoolean("ring", config.ring);
        config.vibrate = sp.getBoolean("vibrate", config.vibrate);
        config.notificationSound = sp.getString("notificationSound", config.notificationSound);
        config.notificationSmallIconId = sp.getInt("notificationSmallIconId", config.notificationSmallIconId);
        config.ledARGB = sp.getInt("ledARGB", config.ledARGB);
        config.ledOnMs = sp.getInt("ledOnMs", config.ledOnMs);
        config.ledOffMs = sp.getInt("ledOffMs", config.ledOffMs);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // A null config is ignored, so this call can neither clear nor overwrite what was saved.
        if (config == null) {
            return;
        }
        // apply writes to disk in the background, but SharedPreferences updates its memory copy at
        // once, so getStatusConfig called right after sees the new values.
        getSharedPreferences().edit()
                .putBoolean(KEY_STATUS_BAR_NOTIFICATION_CONFIG, true)
                .putBoolean("ring", config.ring)
                .putBoolean("vibrate", config.vibrate)
                .putString("notificationSound", config.notificationSound)
                .putInt("notificationSmallIconId", config.notificationSmallIconId)
                .putInt("ledARGB", config.ledARGB)
                .putInt("ledOnMs", config.ledOnMs)
                .putInt("ledOffMs", config.ledOffMs)
                .apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // Needs NimCache.setContext to have run; the instance is shared per file name, so edits
        // are visible to every caller.
        return NimCache.getContext().getSharedPreferences("nim_user_preferences", Context.MODE_PRIVATE);
    }
}
