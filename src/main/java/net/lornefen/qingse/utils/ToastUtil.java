/*
 * Shows short or long toasts without a Context argument and skips null or empty messages.
 */
package net.lornefen.qingse.utils;

import android.text.TextUtils;
import android.widget.Toast;

import net.lornefen.qingse.model.cache.NimCache;

/**
 * Toasts through the application context kept in NimCache; call from the main thread.
 */
public class ToastUtil {

    public static void shortShow(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        // show, without a prefix, uses LENGTH_LONG, while shortShow uses LENGTH_SHORT.
        showToast(msg, Toast.LENGTH_LONG);
    }

    private static void showToast(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context, so the toast does not hold an activity.
        Toast.makeText(NimCache.getContext(), msg, duration).show();
    }
}
