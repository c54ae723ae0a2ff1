/*
 * Formats epoch-millisecond timestamps into fixed patterns through shared static formatters, and
 * parses "yyyy-MM-dd HH:mm:ss" strings back to milliseconds. It also builds relative-age text such
 * as "3天前". getSpecificDayTime(String) and getSpecificTime reuse dateToStamp, so they inherit its
 * fallback of 0 on unparseable input. Relative ages use approximate units: a month is 31 days and
 * a year is 12 such months.
 */
package com.obdelia.grapebuy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的工具类
 */

public class TimeUtils {
    /**
     * Two spaces separate date and time here, so text made by getSimpleTime does not parse with
     * NORMAL_FORMAT6, which has one.
     */
    public static final String NORMAL_FORMAT = "yyyy-MM-dd  HH:mm:ss";
    public static SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMAT,Locale.CHINA);

    public static final String NORMAL_FORMAT2 ="yyyy-MM-dd";
    public static SimpleDateFormat sdf2 = new SimpleDateFormat(NORMAL_FORMAT2,Locale.CHINA);

    public static final String NORMAL_FORMAT3 = "MM-dd";
    public static SimpleDateFormat sdf3 = new SimpleDateFormat(NORMAL_FORMAT3,Locale.CHINA);

    public static final String NORMAL_FORMAT4 = "yyyy-MM" ;
    public static SimpleDateFormat sdf4 = new SimpleDateFormat(NORMAL_FORMAT4,Locale.CHINA);

    public static final String NORMAL_FORMAT5 = "HH:mm:ss" ;
    /**
     * This and the formatters below take the default locale, unlike sdf to sdf4.
     */
    public static SimpleDateFormat sdf5 = new SimpleDateFormat(NORMAL_FORMAT5);

    public static final String NORMAL_FORMAT6 = "yyyy-MM-dd HH:mm:ss";

    public static final String NORMAL_FORMAT7 = "yyyy年MM月";
    public static SimpleDateFormat sdf7 = new SimpleDateFormat(NORMAL_FORMAT7);

    public static final String NORMAL_FORMAT8 = "yyyy.MM.dd  HH:mm:ss";
    public static SimpleDateFormat sdf8 = new SimpleDateFormat(NORMAL_FORMAT8);

    public static SimpleDateFormat sdf9 = new SimpleDateFormat("yyyy年MM月dd日");

    public static SimpleDateFormat sdf10 = new SimpleDateFormat("HH:mm");
    /**
     * 一分钟的毫秒数
     */
    private static final long minute = 60 * 1000;
    /**
     * 一小时的毫秒数
     */
    private static final long hour = 60 * minute;
    /**
     * 一天的毫秒数
     */
    private static final long day = 24 * hour;
    /**
     * 一月的毫秒数
     */
    private static final long month = 31 * day;
    /**
     * 一年的毫秒数
     */
    private static final long year = 12 * month;

    public static String getSimpleTime(long time) {
        Date date = new Date(time);
        return sdf.format(date);
    }
    public static String getSimpleIncomeTime(long time) {
        Date date = new Date(time);
        return sdf8.format(date);
    }
    public static String getTime(long time) {
        Date date = new Date(time);
        return sdf2.format(date);
    }
    public static String getTime2(long time) {
        Date date = new Date(time);
        return sdf3.format(date);
    }
    public static String getTime3(long time) {
        Date date = new Date(time);
        return sdf4.format(date);
    }
    /**
     * HH:mm:ss
     */

    public static String getTime4 (long time) {

        // Treats time as a duration rather than a date: 90061000 ms gives 90061 s, then 1 s, 1 min
        // and 25 h, so the result is "25:01:01", because hours are not wrapped at 24.
        long  s = time / 1000;

        long sec = s % 60;
        long min = s % 3600 / 60;
        long hour = s / 3600;

        String sec_str = String.format("%02d", sec);
        String min_str = String.format("%02d", min);
        String hour_str = String.format("%02d", hour);

        return hour_str + ":" + min_str + ":" + sec_str;

    }


    /**
     * 返回文字描述的日期
     */
    public static String getTimeFormatText(long date) {
        // Zero marks "no date" and yields null rather than text.
        if (date == 0) {
            return null;
        }
        // A future date makes diff negative, which fails every check and falls through to "刚刚".
        long diff = new Date().getTime() - date;
        long r = 0;
        // Comparisons are strict and use integer division: a 90-minute diff (5,400,000 ms) passes
        // the hour check and gives "1个小时前", while exactly one hour falls to the minute branch as
        // "60分钟前".
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    public static long dateToStamp(String time) {
        // Expects one space between date and time; on a ParseException the stack trace is printed
        // and 0 is returned, so callers cannot tell a failure from the epoch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NORMAL_FORMAT6, Locale.CHINA);
        Date date;
        long ts = 0;
        try {
            date = simpleDateFormat.parse(time);
             ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static String dateToMonthAndDay(String time) {
        Date date = null;
        // Starts as the input, so a parse failure returns the original string unchanged.
        String datetime = time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NORMAL_FORMAT6,Locale.CHINA);
        try {
            date = simpleDateFormat.parse(time);
            // Shadows the static sdf2 and leaves the month unpadded while the day keeps its
            // leading zero.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月dd日",Locale.CHINA);
            datetime = sdf2.format(date);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return datetime;
    }

    public static String getSpecificDayTime(long time) {
        Date date = new Date(time);
        return sdf7.format(date);
    }

    public static String getSpecificDayTime(String time) {
       // Text that fails to parse becomes 0 here, so the result is the day of timestamp 0 in the
       // default time zone.
       long millis = dateToStamp(time);
        Date date = new Date(millis);
        return sdf9.format(date);
    }

    public static String getSpecificToDayTime(){
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        return sdf9.format(date);
    }
    public static String getSpecificYestodayTime(){
        long millis = System.currentTimeMillis();
        // Subtracts a fixed 24 hours rather than a calendar day, then formats that instant.
        long millis_time = millis - 24 * 60 * 60 * 1000;
        Date date = new Date(millis_time);
        return sdf9.format(date);
    }

    public static String getSpecificTime(String time) {
        // Keeps only the hours and minutes of the parsed time, with the same 0 fallback as
        // dateToStamp.
        long millis = dateToStamp(time);
        Date date = new Date(millis);
        return sdf10.format(date);
    }
}
