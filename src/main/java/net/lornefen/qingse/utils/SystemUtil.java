/*
 * Static helpers over Android system services and resources; the network check reads the
 * application context from NimCache, while the rest take a Context or use the system resources.
 */
package net.lornefen.qingse.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import net.lornefen.qingse.model.cache.NimCache;

/**
 * 系统工具: dp conversion, network state, process name, clipboard and resources by name.
 */
public class SystemUtil {

    /**
     * dp to px with the system metrics, rounded, e.g. 12 dp at density 3 gives 36.
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest value; for example, 1.5 dp at
        // density 1.5 gives 2.25 + 0.5 = 2.75, which casts to 2.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        // Same rounding, but with the given context's density, which may differ from the system's.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the application context kept in NimCache, so it needs no Context argument.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) NimCache.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as not connected, as does the lack of an active network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Name of the current process, or null if the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        // Matches by this process's pid, so it works in any of the app's processes.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip has no label; if the clipboard service is absent, nothing is copied.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * Drawable id by name, e.g. "gift_img_3"; 0 if there is none.
     */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier looks names up at runtime in this app's package only.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
