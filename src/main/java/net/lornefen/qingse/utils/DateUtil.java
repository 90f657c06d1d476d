/*
 * Converts between Date, formatted strings and epoch timestamps, and turns the gap between two
 * instants into Chinese relative-time text. Each method builds a fresh SimpleDateFormat, which
 * uses the default locale and time zone. Every distanceOfTimeInWords overload funnels into the
 * four-argument Date version, filling in "MM-dd HH:mm" and 7 days where they are omitted.
 */
package net.lornefen.qingse.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Date转换成String类型，format="yyyy-MM-dd"，这里注意SimpleDateFormat主要日期与格式相匹配
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * String转换成Date类型，String类型的时间格式和SimpleDateFormat("")里的格式要一样！不然会出现ParseException
     */
    public static Date stringToDate(String dateString, String format) {
        // Returns null, after printing the stack trace, when the text does not match the pattern,
        // so callers must check for null.
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 时间戳转日期字符串，10位的秒级时间戳按秒处理
     */
    public static String millisToDateString(long millis, String format) {
        // Only a value with exactly ten digits is taken as seconds: 1700000000 becomes
        // 1700000000000 ms, while a 13-digit millisecond value passes unchanged.
        if (String.valueOf(millis).length() == 10) {
            millis = millis * 1000;
        }
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(Date expect, Date now, String format, int day) {
        //计算两个时间相差的分钟数
        long min = (now.getTime() - expect.getTime()) / (60 * 1000);
        // min is truncated toward zero: a 59-second gap gives 0, 90 minutes gives "1小时前", and with
        // day=7 a gap of exactly 7 days still gives "7天前" while 8 days falls through to the
        // formatted date. An expect later than now by a minute or more makes min negative, so it
        // also falls through to the formatted date.
        if (min == 0) {
            return "几秒钟前";
        } else if (min >= 1 && min < 60) {
            return min + "分钟前";
        } else if (min >= 60 && min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min >= 24 * 60 && min <= day * 24 * 60) {
            return min / (24 * 60) + "天前";
        } else {
            return new SimpleDateFormat(format).format(expect);
        }
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(long expect, long now, String format) {
        return distanceOfTimeInWords(new Date(expect), new Date(now), format, 7);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(long expect, long now, String format, int day) {
        return distanceOfTimeInWords(new Date(expect), new Date(now), format, day);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(long expect, long now, int day) {
        return distanceOfTimeInWords(new Date(expect), new Date(now), "MM-dd HH:mm", day);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(long expect, long now) {
        return distanceOfTimeInWords(new Date(expect), new Date(now), "MM-dd HH:mm", 7);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(Date expect, Date now, int day) {
        return distanceOfTimeInWords(expect, now, "MM-dd HH:mm", day);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(Date expect, Date now, String format) {
        return distanceOfTimeInWords(expect, now, format, 7);
    }

    /**
     * 距离现在时间的间隔
     */
    public static String distanceOfTimeInWords(Date expect, Date now) {
        return distanceOfTimeInWords(expect, now, "MM-dd HH:mm", 7);
    }

    /**
     * 根据秒数返回"X小时XX分钟"格式
     */
    public static String secondToDate(String duration) {
        // duration must be decimal seconds, or parseInt throws NumberFormatException; "3725" gives
        // "1小时02分钟", with leftover seconds dropped and only minutes zero-padded.
        int i = Integer.parseInt(duration);
        StringBuffer sb = new StringBuffer();
        int hour = i / 3600; //时

        sb.append(hour < 10 ? "" + hour + "小时" : "" + hour + "小时");
        //分
        int minute = (i % 3600) / 60;
        sb.append(minute < 10 ? "0" + minute + "分钟" : "" + minute + "分钟");
        return sb.toString();
    }

}
