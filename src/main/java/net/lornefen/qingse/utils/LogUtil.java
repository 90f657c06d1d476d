/*
 * Wraps android.util.Log so that messages are written only while the static isDebug flag is true,
 * always under the one fixed TAG.
 */
package net.lornefen.qingse.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isDebug;// 是否打印日志
    private static final String TAG = "hmz";

    public static void e(String tag, Object msg) {
        // msg is cast to String, so a non-String object throws ClassCastException when logging is
        // on.
        if (isDebug) Log.e(TAG, (String) msg);
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (isDebug) Log.w(TAG, (String) msg);
    }

    public static void w(Object msg) {
        w(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }
}
