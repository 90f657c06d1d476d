// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 75 gives "01:15", 3675 gives "01:01:15". */
    public static String secToTime(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** 90000 ms gives "1分30秒". */
    public static String getElapseTimeForShow(int milliseconds) {
        int seconds = milliseconds / 1000;
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        if (m > 0) {
            sb.append(m).append("分");
        }
        if (s > 0 || sb.length() == 0) {
            sb.append(s).append("秒");
        }
        return sb.toString();
    }

    /** Today's date in the given pattern as a number, e.g. "yyyy" gives 2026. */
    public static int getTimeInt(String format) {
        return Integer.parseInt(new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
    }
}
