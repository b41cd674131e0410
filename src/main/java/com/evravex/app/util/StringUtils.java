/*
 * Formats the current time with SimpleDateFormat in the China locale, and turns "yyyy-MM-dd
 * HH:mm:ss" strings into relative labels or second differences. Each call builds its own
 * formatter, so callers never share a formatter instance.
 */
package com.evravex.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串与时间格式的工具
 */
public class StringUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(String input) {
        // Input of only whitespace counts as empty, so formatSomeAgo returns an empty string for "
        // ".
        return input == null || input.trim().length() == 0;
    }

    /**
     * 当前日期，格式 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return getDataTime("yyyy-MM-dd");
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeStr() {
        return getDataTime(DATE_TIME);
    }

    /**
     * 按给定格式取当前时间
     */
    public static String getDataTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 的时间显示成“几分钟前”之类，更早的显示日期；无法解析的原样返回
     */
    public static String formatSomeAgo(String dateStr) {
        if (isEmpty(dateStr)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateStr.trim());
        } catch (ParseException e) {
            return dateStr;
        }
        // Whole seconds before now. A future time gives a negative count and falls into the first
        // branch. For 7,200 seconds the hour branch yields 7200 / 3600 = 2.
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 24 * 3600) {
            return seconds / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间相差的秒数（后者减前者）；无法解析时为 0
     */
    public static long calDateDifferent(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
        try {
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
