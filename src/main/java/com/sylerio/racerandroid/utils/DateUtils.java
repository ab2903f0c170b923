/*
 * Converts between epoch milliseconds, Date objects and display strings with SimpleDateFormat
 * patterns that use Chinese hour, minute and second suffixes, and computes month and day
 * differences between timestamps. The longToString methods share one shape: null or 0 gives an
 * empty string, otherwise the value is formatted with one FORMAT_DATA pattern in the default time
 * zone, and any exception falls back to the raw number. stringToLong builds on stringToDate and
 * dateToLong; the other helpers stand alone.
 */
package com.sylerio.racerandroid.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * These patterns are mutable statics read on every call, so reassigning one changes the output
     * of every method that uses it.
     */
    public static String FORMAT_DATA_ONE = "yyyy.MM.dd HH时mm分ss秒";
    public static String FORMAT_DATA_TWO = "yyyy.MM.dd HH时mm分";
    public static String FORMAT_DATA_THREE = "yyyy.MM.dd";
    public static String FORMAT_DATA_FOUR = "MM.dd";
    public static String FORMAT_DATA_FIVE = "HH时mm分";
    public static String FORMAT_DATA_SIX = "mm分ss秒";
    public static String FORMAT_DATA_SEVEN = "yyyy";
    public static String FORMAT_DATA_EIGHT = "MM";
    public static String FORMAT_DATA_NINE = "dd";

    /**
     * long类型转换为String类型
     * 精确到 秒
     *
     * @param currentTime long类型
     * @return String类型
     */
    public static String longToStringYMDHMS(Long currentTime) {

        // Zero is treated like null, so the epoch instant itself always formats as "".
        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            // SimpleDateFormat instances are not meant to be shared between threads, so each call
            // builds its own.
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_ONE);
            return formatter.format(date);
        } catch (Exception e) {
            // Falls back to the raw millisecond count as text.
            return "" + currentTime;
        }
    }

    public static String longToStringYMDHM(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_TWO);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    public static String longToStringYMD(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_THREE);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    public static String longToStringMD(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_FOUR);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }


    public static String longToStringHM(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_FIVE);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    /**
     * Keeps only minutes and seconds; hours and larger fields are dropped.
     */
    public static String longToStringMS(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_SIX);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    public static String longToStringY(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_SEVEN);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    public static String longToStringM(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_EIGHT);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    public static String longToStringD(Long currentTime) {

        if (currentTime == null || currentTime == 0) {
            return "";
        }
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATA_NINE);
            return formatter.format(date);
        } catch (Exception e) {
            return "" + currentTime;
        }
    }

    public static List<String> currentYearList() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        // Reads the current year as an int through the "yyyy" pattern; the list is year+1, year,
        // year-1, year-2 as strings, newest first.
        int time = Integer.parseInt(simpleDateFormat.format(date));
        list.add((time + 1) + "");
        list.add(time + "");
        list.add((time - 1) + "");
        list.add((time - 2) + "");
        return list;
    }

    public static String getWeek(Long currentTime) {
        int mydate = 0;
        Date date = new Date(currentTime);
        Calendar cld = Calendar.getInstance();
        cld.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for Sunday
        // and 1 to 6 for Monday to Saturday, matching the cases below.
        mydate = cld.get(Calendar.DAY_OF_WEEK) - 1;
        String weekDesc = "";
        switch (mydate) {
            case 1:
                weekDesc = "周一";
                break;
            case 2:
                weekDesc = "周二";
                break;
            case 3:
                weekDesc = "周三";
                break;
            case 4:
                weekDesc = "周四";
                break;
            case 5:
                weekDesc = "周五";
                break;
            case 6:
                weekDesc = "周六";
                break;
            case 0:
                weekDesc = "周日";
                break;
            default:
                weekDesc = "";
                break;
        }
        return weekDesc;
    }

    /**
     * date2 - date1 月份差
     *
     * @param date1
     * @param date2
     */
    public static long getDifferMonth(long date1, long date2) {
        Date date1Date = new Date(date1);
        Date date2Date = new Date(date2);

        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();
        bef.setTime(date1Date);
        aft.setTime(date2Date);
        int year1 = bef.get ( Calendar.YEAR );
        int year2 = aft.get ( Calendar.YEAR );
        int month;
        // Within one year only the month fields are compared and days are ignored, so the last day
        // of a month and the first of the next differ by 1.
        if (year1 == year2) {
            month = Math.abs(bef.get(Calendar.MONTH) - aft.get(Calendar.MONTH));
        } else {
            // Example: date1 in November (MONTH 10) and date2 in February of the next year give
            // month1 = 12 - 11 = 1, month2 = 2 and a result of |12 + 1 + 2 - 12| = 3.
            int  month1 = 12 -(bef.get ( Calendar.MONTH )+1);
            int  month2 = aft.get ( Calendar.MONTH )+1;
            // Counts the year difference in months, plus the months left after date1 and the
            // months elapsed up to date2, less one year. As in the same-year branch, the order of
            // the arguments does not matter because of abs.
            month = Math.abs ( ( year2 - year1 ) * 12 + month1 + month2 - 12 );
        }
        return month;
    }

    /**
     * 两个日期相差几天
     *
     * @param date1 早的
     * @param date2 晚的
     * @return 返回相差天数，相差不足一天返回1，date1比date2晚一天以上返回0
     */
    public static long dateDiff(Long date1, Long date2) {
        // Integer division truncates toward zero: a gap of 36 hours gives 1, 12 or -12 hours give
        // 0 and so return 1, and -36 hours gives -1 and so returns 0. Both arguments are unboxed
        // and must be non-null.
        long day = (date2 - date1) / (1000 * 60 * 60 * 24);
        if (day >= 1) {
            return day;
        } else {
            if (day == 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 字符串转日期
     *
     * @param time
     * @param format
     * @throws ParseException
     */
    public static Date stringToDate(String time, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // parse reads from the start of the string and throws ParseException when nothing matches
        // there; text after a successful match is ignored.
        Date date = simpleDateFormat.parse(time);
        return date;
    }

    /**
     * 日期转时间戳
     *
     * @param date
     */

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 字符串日期转时间戳
     *
     * @param time
     * @param format
     * @throws ParseException
     */
    public static long stringToLong(String time, String format) throws ParseException {
        // A ParseException from stringToDate propagates to the caller rather than yielding 0.
        Date date = stringToDate(time, format);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * 00:00:00转时分秒
     */
    public static String StringSFMtoSFM(String startTime) {
        // Only strings of exactly 8 characters are rewritten; anything else, including null or
        // empty, comes back unchanged. Positions 2 and 5 are taken as separators and are not
        // checked.
        if (!TextUtils.isEmpty(startTime) && startTime.length() == 8) {
            // "00:00:42" becomes "42秒", "00:05:30" becomes "05分30秒" and "01:02:03" becomes
            // "01时02分03秒"; leading zeros are kept.
            if (startTime.startsWith("00:")) {
                if(startTime.startsWith("00:00:")){
                    startTime =startTime.substring(6,8)+"秒";
                }else{
                    startTime =startTime.substring(3,5)+"分"+startTime.substring(6,8)+"秒";
                }
            } else {
                startTime =startTime.substring(0,2)+"时"+startTime.substring(3,5)+"分"+startTime.substring(6,8)+"秒";
            }
        }
        return startTime;
    }


    /**
     * 时间=》00:00:00形式
     *
     * @param varTime 秒
     */
    public static String TimeToContent(long varTime) {
        // 小时
        long hh = varTime / 3600;
        // 分钟
        long mm = (varTime % 3600) / 60;
        // 秒
        long ss = (varTime % 3600) % 60;

        // Hours of 100 or more are capped at 99 to keep two digits; minutes and seconds are not
        // adjusted. For example, 3725 seconds gives "01:02:05" and 360000 seconds gives hh = 100,
        // shown as "99:00:00".
        String sh = (hh < 10) ? "0" + hh : (hh > 99 ? 99 : hh) + "";
        String sm = (mm < 10) ? "0" + mm : mm + "";
        String ss1 = (ss < 10) ? "0" + ss : ss + "";
        String sr = sh + ":" + sm + ":" + ss1;
        return sr;
    }
}
