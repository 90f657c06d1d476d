/*
 * Maps a birthday string to a zodiac-sign name from its month and day, using a table of the day in
 * each month on which the second sign of that month begins.
 */
package net.lornefen.qingse.utils;

/**
 * 星座计算
 */
public class ConstellationUtil {

    /**
     * Day of each month (January first) on which the next sign begins.
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries with Capricorn at both ends, so index month-1 is the sign before the cutoff
     * day and index month is the one after; for example, December 25 gives index 12.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * 根据生日(yyyy-MM-dd)计算星座; an empty or malformed birthday gives "".
     */
    public static String calculateConstellation(String birthday) {
        if (birthday == null) {
            return "";
        }
        String[] parts = birthday.trim().split("[-\\s]");
        if (parts.length < 3) {
            return "";
        }
        try {
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            if (month < 1 || month > 12) {
                return "";
            }
            // For example, "1990-03-25": month 3, START_DAYS[2] is 21, and 25 is not below it, so
            // index 3 is used.
            return CONSTELLATIONS[day < START_DAYS[month - 1] ? month - 1 : month];
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
