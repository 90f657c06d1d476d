/*
 * Reads and writes the app's saved session values in one SharedPreferences file named
 * user_session, opened in private mode through the context NimCache returns. The stored values are
 * the user id, account and token, a bound account and token, the last login time, a message limit
 * and a message price. Generic getters return fixed defaults when a key is absent: 0 for numbers,
 * false for booleans and null for strings. A few named getters add defaults of their own. Writes
 * use commit, which blocks until the value is stored, except the message price, which uses apply
 * and is written in the background.
 */
package net.lornefen.qingse.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import net.lornefen.qingse.model.cache.NimCache;

/**
 * 数据存储类
 */
public class Preferences {
    /**
     * These strings are the keys actually stored on the device, so renaming one leaves values
     * saved under the old name unreadable.
     */
    private static final String KEY_LAST_TIME = "lastLoginTime";

    private static final String KEY_MESSAGE_LIMIT = "messageLimit";

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    private static final String KEY_BIND_ACCOUNT = "bindAccount";
    private static final String KEY_BIND_TOKEN = "bindToken";

    /**
     * The key is a literal rather than a constant. apply returns before the value reaches disk,
     * unlike the commit calls used elsewhere in this class.
     */
    public static void saveMessagePrice(float price) {
        getSharedPreferences().edit().putFloat("messagePrice", price).apply();
    }

    public static float getMessagePrice() {
        // Gives 0.1 when no price has been saved yet.
        return getSharedPreferences().getFloat("messagePrice", 0.1f);
    }

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, 0);
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    /**
     * Saved under the messageLimit key. getMessageLimit reads it back with 0 as the default.
     */
    public static void saveMessageLimit(int censorCount) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_MESSAGE_LIMIT, censorCount);
        editor.commit();
    }

    public static int getMessageLimit() {
        return getSharedPreferences().getInt(KEY_MESSAGE_LIMIT, 0);
    }

    public static void saveLoginTime(long time) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_LAST_TIME, time);
        editor.commit();
    }

    /**
     * Returns 0 when no login time has been saved.
     */
    public static long getLoginTime() {
        return getSharedPreferences().getLong(KEY_LAST_TIME, 0);
    }

    public static void saveUserId(String userId) {
        saveString(KEY_USER_ID, userId);
    }

    public static String getUserId() {
        // A missing or empty id comes back as the string "0", never null. For example, before any
        // saveUserId call this returns "0", which is what the request headers then carry.
        return TextUtils.isEmpty(getString(KEY_USER_ID)) ? "0" : getString(KEY_USER_ID);
    }

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        // Unlike the id and token, the account has no fallback and is null until it has been
        // saved.
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        // Same fallback as getUserId: a missing or empty token is returned as "0".
        return TextUtils.isEmpty(getString(KEY_USER_TOKEN)) ? "0" : getString(KEY_USER_TOKEN);
    }

    public static void saveBindAccount(String account) {
        saveString(KEY_BIND_ACCOUNT, account);
    }

    public static String getBindAccount() {
        return getString(KEY_BIND_ACCOUNT);
    }

    public static void saveBindToken(String token) {
        saveString(KEY_BIND_TOKEN, token);
    }

    public static String getBindToken() {
        return getString(KEY_BIND_TOKEN);
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key) {
        // Returns null for any key that was never saved, so callers must check for null.
        return getSharedPreferences().getString(key, null);
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static SharedPreferences getSharedPreferences() {
        // The file is looked up again on every call rather than held in a field, so each read or
        // write goes through NimCache's current context.
        return NimCache.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }
}
