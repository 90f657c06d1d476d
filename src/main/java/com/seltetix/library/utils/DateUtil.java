/*
 * Date helpers that compare, format and parse times. The main one turns the gap between two times
 * into a short Chinese phrase such as minutes, hours or days ago, falling back to a formatted
 * date. Every formatter uses Locale.CHINA, and each call builds a new SimpleDateFormat.
 */
package com.seltetix.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期操作工具类
 */
public class DateUtil {
    /**
     * 判断两个时间毫秒值是否是同一天
     *
     * @param timeOne 时间毫秒值1
     * @param timeTwo 时间毫秒值2
     * @return 是返回true, 否则返回false
     */
    public static boolean isSameDay(long timeOne, long timeTwo) {
        // Both calendars use the default time zone, so whether two instants fall on the same day
        // depends on the device's zone.
        Calendar calendarOne = Calendar.getInstance();
        calendarOne.setTimeInMillis(timeOne);
        Calendar calendarTwo = Calendar.getInstance();
        calendarTwo.setTimeInMillis(timeTwo);
        return calendarTwo.get(Calendar.YEAR) == calendarOne.get(Calendar.YEAR)
                && calendarTwo.get(Calendar.MONTH) == calendarOne.get(Calendar.MONTH)
                && calendarTwo.get(Calendar.DAY_OF_MONTH) == calendarOne.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 把Date按指定格式转成字符串
     *
     * @param dateStr 日期
     * @param format  格式
     */
    public static String dateToString(Date dateStr, String format) {
        // The format pattern is applied as given, with no validation.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(dateStr);
    }

    /**
     * 把指定格式的字符串转成Date格式类型,解析失败返回null
     *
     * @param dateStr 日期字符串
     * @param format  格式
     */
    public static Date stringToDate(String dateStr, String format) {
        Date srtDate = null;
        try {
            // A malformed string or pattern mismatch throws ParseException, which is printed and
            // turns into a null return.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            srtDate = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return srtDate;
    }

    /**
     * 时间毫秒值转本地时间字符串
     *
     * @param timeInMill 时间毫秒值
     */
    public static String millisToDateString(long timeInMill, String dateFormat) {
        // 10位长度
        if (String.valueOf(timeInMill).length() == 10) {
            // A 10-digit value is treated as seconds. For example, 1234567890 becomes
            // 1234567890000 ms, while a 13-digit value is used as milliseconds.
            timeInMill = 1000L * timeInMill;
        }
        Date date = new Date(timeInMill);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * 返回时间差中文显示
     *
     * @param date1      时间1
     * @param date2      时间2
     * @param dateFormat 默认格式
     * @param maxDay     时间差不在一周时现实的天数
     */
    public static String distanceOfTimeInWords(Date date1, Date date2, String dateFormat, int maxDay) {
        // Integer division truncates, so a 90-second gap gives 1 minute. If date2 is earlier than
        // date1, minutes is negative, matches no range, and ends in the formatted-date branch.
        long minutes = (date2.getTime() - date1.getTime()) / (1000 * 60);
        String time;
        if (minutes == 0) {
            // Gaps under one minute are still shown as one minute.
            time = "1分钟前";
        } else if (minutes >= 1 && minutes < 60) {
            time = minutes + "分钟前";
        } else if (minutes >= 60 && minutes < 60 * 24) {
            // For example, 150 minutes gives 150 / 60 = 2 hours.
            time = minutes / 60 + "小时前";
        } else if (minutes >= 1440 && minutes <= maxDay * 1440) {
            time = minutes / (60 * 24) + "天前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
            time = sdf.format(date1);
        }
        return time;
    }

    public static String distanceOfTimeInWords(long date1, long date2, String dateFormat) {
        return distanceOfTimeInWords(new Date(date1), new Date(date2), dateFormat, 7);
    }

    /**
     * 返回时间差中文显示
     *
     * @param date1      时间毫秒值1
     * @param date2      时间毫秒值2
     * @param dateFormat 默认格式
     * @param maxDay     时间差不在一周时现实的天数
     */
    public static String distanceOfTimeInWords(long date1, long date2, String dateFormat, int maxDay) {
        return distanceOfTimeInWords(new Date(date1), new Date(date2), dateFormat, maxDay);
    }

    public static String distanceOfTimeInWords(long date1, long date2, int maxDay) {
        // Overloads without a format use "MM-dd HH:mm", and those without maxDay use 7.
        return distanceOfTimeInWords(new Date(date1), new Date(date2), "MM-dd HH:mm", maxDay);
    }

    public static String distanceOfTimeInWords(Date date1, Date date2, int maxDay) {
        return distanceOfTimeInWords(date1, date2, "MM-dd HH:mm", maxDay);
    }

    public static String distanceOfTimeInWords(long date1, long date2) {
        return distanceOfTimeInWords(new Date(date1), new Date(date2), "MM-dd HH:mm", 7);
    }

    public static String distanceOfTimeInWords(Date date1, Date date2, String dateFormat) {
        return distanceOfTimeInWords(date1, date2, dateFormat, 7);
    }

    public static String distanceOfTimeInWords(Date date1, Date date2) {
        return distanceOfTimeInWords(date1, date2, "MM-dd HH:mm", 7);
    }

}
