/*
 * Serialises cookie lists and the home floating ad to JSON with Gson and stores them under fixed
 * keys in one private preferences file.
 */
package net.lornefen.qingse.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.model.bean.user.WebCookieBean;

/**
 * Keeps objects as JSON in the "sp_manager" preferences.
 */
public class SPManager {

    private static final String KEY_WEB_COOKIE = "webCookie";
    private static final String KEY_HOME_FLOAT_AD = "homeFloatAD";

    public static void saveWebCookieBean(Context context, List<WebCookieBean> cookies) {
        // apply writes asynchronously; a null list is stored as the JSON text null, which reads
        // back as null.
        getSp(context).edit().putString(KEY_WEB_COOKIE, new Gson().toJson(cookies)).apply();
    }

    /**
     * The cookies saved at login, or null if none were saved.
     */
    public static List<WebCookieBean> getWebCookieBean(Context context) {
        String json = getSp(context).getString(KEY_WEB_COOKIE, null);
        // The TypeToken keeps the element type, so the list holds WebCookieBean objects rather
        // than Gson's generic maps.
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<WebCookieBean>>() {
        }.getType());
    }

    public static void saveHomeFloatAD(Context context, SystemData.HomeFloatAD homeFloatAD) {
        getSp(context).edit().putString(KEY_HOME_FLOAT_AD, new Gson().toJson(homeFloatAD)).apply();
    }

    private static SharedPreferences getSp(Context context) {
        // Every call asks for the same file, so all keys share it.
        return context.getSharedPreferences("sp_manager", Context.MODE_PRIVATE);
    }
}
