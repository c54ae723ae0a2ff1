/*
 * Builds date and time text for display: month filter lists with labels and "yyyy-MM" keys,
 * formatted date and weekday strings from "yyyy-MM-dd HH:mm:ss" input, a greeting for the current
 * hour, and a check that a start time is still ahead. Every method is static, reads the device
 * clock and default time zone, and shares no state. The parsing methods fall back to the current
 * moment when the input does not parse.
 */
package com.obdelia.grapebuy.utils;

import com.obdelia.grapebuy.bean.TimeDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataUtils {

    /**
     * Returns "全部" with an empty key first, then the current month, then each earlier month back
     * to September 2018; with a current month of 2019-02 the list ends 2019年1月, 2018年12月, 11, 10,
     * 9.
     */
    public static List<TimeDay> getReserveTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // The month key zero-pads single digits, so month 3 gives "2019-03" and month 11 gives
        // "2019-11".
        List<TimeDay> list = new ArrayList<>();
        //全部
        TimeDay timeDay = new TimeDay();
        timeDay.time = "全部";
        timeDay.timeDetails = "";
        list.add(timeDay);
        //本月
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        TimeDay timeDayType = new TimeDay();
        timeDayType.time = year1 + "年" + month1 + "月";
        if (month1 >= 10) {
            timeDayType.timeDetails = year1 + "-" + month1;
        } else {
            timeDayType.timeDetails = year1 + "-0" + month1;
        }
        list.add(timeDayType);

        // Each pass steps back one month before testing it, and the loop ends once the calendar
        // reaches December 2017, so the current month is never added twice.
        while (calendar.get(Calendar.YEAR) >= 2018) {
            calendar.add(Calendar.MONTH, -1);
            if (calendar.get(Calendar.YEAR) > 2018) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                TimeDay timeDay1 = new TimeDay();
                timeDay1.time = year + "年" + month + "月";
                if (month >= 10) {
                    timeDay1.timeDetails = year + "-" + month;
                } else {
                    timeDay1.timeDetails = year + "-0" + month;
                }
                list.add(timeDay1);
            } else if (calendar.get(Calendar.YEAR) == 2018 && calendar.get(Calendar.MONTH) >= 8) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                TimeDay timeDay1 = new TimeDay();
                timeDay1.time = year + "年" + month + "月";
                if (month >= 10) {
                    timeDay1.timeDetails = year + "-" + month;
                } else {
                    timeDay1.timeDetails = year + "-0" + month;
                }
                list.add(timeDay1);
            }
        }
        return list;
    }

    /**
     * Same as getReserveTime, but the list stops at October 2019: MONTH 9 or more in 2019 is kept
     * and the loop ends at December 2018.
     */
    public static List<TimeDay> getPlusReserveTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        List<TimeDay> list = new ArrayList<>();
        //全部
        TimeDay timeDay = new TimeDay();
        timeDay.time = "全部";
        timeDay.timeDetails = "";
        list.add(timeDay);

        //本月
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        TimeDay timeDayType = new TimeDay();
        timeDayType.time = year1 + "年" + month1 + "月";
        if (month1 >= 10) {
            timeDayType.timeDetails = year1 + "-" + month1;
        } else {
            timeDayType.timeDetails = year1 + "-0" + month1;
        }
        list.add(timeDayType);
        while (calendar.get(Calendar.YEAR) >= 2019) {
            calendar.add(Calendar.MONTH, -1);
            if (calendar.get(Calendar.YEAR) > 2019) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                TimeDay timeDay1 = new TimeDay();
                timeDay1.time = year + "年" + month + "月";
                if (month >= 10) {
                    timeDay1.timeDetails = year + "-" + month;
                } else {
                    timeDay1.timeDetails = year + "-0" + month;
                }
                list.add(timeDay1);
            } else if (calendar.get(Calendar.YEAR) == 2019 && calendar.get(Calendar.MONTH) >= 9) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                TimeDay timeDay1 = new TimeDay();
                timeDay1.time = year + "年" + month + "月";
                if (month >= 10) {
                    timeDay1.timeDetails = year + "-" + month;
                } else {
                    timeDay1.timeDetails = year + "-0" + month;
                }
                list.add(timeDay1);
            }
        }
        return list;
    }


    /**
     * Returns two strings: the date as "yyyy年MM月dd日  HH:mm" with two spaces, then its weekday
     * name.
     */
    public static List<String> dealTime(String time) {
        Date date = new Date();
        try {
            // If parsing throws, the stack trace is printed and the date stays at the current
            // moment, so the result describes now.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String now = new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(date);//设置显示格式

        new SimpleDateFormat("HH:mm").format(date);
        List<String> list = new ArrayList<>();
        list.add(now);

        // 获取指定日期是这周的第几天 1=Sunday, 2=Monday, …. 7=Saturday
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 获取指定日期是这周的第几天 0=Sunday, 1=Monday, …. 6=Saturday
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        String time1 = weekDays[w];
        list.add(time1);
        return list;

    }

    /**
     * Same parsing and fallback as dealTime, but one space before the time and no weekday.
     */
    public static String dealTimeToMMHH(String time) {
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String now = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);//设置显示格式
        return now;
    }

    /**
     * "HH" yields 0 to 23, so exactly one range matches: 0–1 and 19–23 evening, 2–6 early morning,
     * 7–11 morning, 12–14 noon, 15–18 afternoon.
     */
    public static String getMorningAfternoon() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat df = new SimpleDateFormat("HH");
        String hourText = df.format(date);//获取当前的小时数
        int hour = Integer.parseInt(hourText);//当前时间的小时数
        StringBuffer stringBuffer = new StringBuffer();
        if (hour >= 0 && hour <= 1) {
            stringBuffer.append("晚 上 好");
        }
        if (hour > 1 && hour <= 6) {
            stringBuffer.append("清 晨 好");
        }
        if (hour > 6 && hour <= 11) {
            stringBuffer.append("上 午 好");
        }
        if (hour > 11 && hour <= 14) {
            stringBuffer.append("中 午 好");
        }
        if (hour > 14 && hour <= 18) {
            stringBuffer.append("下 午 好");
        }
        if (hour > 18 && hour <= 24) {
            stringBuffer.append("晚 上 好");
        }
        return stringBuffer.toString();
    }
    /**
     * True only when the parsed start is later than the current time.
     */
    public static boolean isFuture(String startTime){
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing fails, the fallback date was taken before currentTimeMillis, so time is not
        // greater than l and the result is false.
        long time = date.getTime();
        long l = System.currentTimeMillis();
        return time>l;
    }

}
