/*
 * Reformats date strings from the API for display. parse tries a fixed list of patterns until one
 * succeeds. The public helpers reformat the result and fall back to the input when nothing
 * matched; others compare two dates or build today's date and a month's last day.
 */
package com.example.zzproduct.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换：接口时间yyyy-MM-dd HH:mm:ss转为yyyy-MM-dd或yyyy.MM.dd显示
 */
public class AppDateMgr {

    private static final String YYYY_MM_DD = "yyyy-MM-dd";
    private static final String YYYY_MM_DD2 = "yyyy.MM.dd";
    /**
     * Longer patterns come first because SimpleDateFormat.parse(String) need not consume the whole
     * text; tried first, yyyy-MM-dd would accept a timestamp and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", YYYY_MM_DD, "yyyy.MM.dd HH:mm:ss", YYYY_MM_DD2};

    private AppDateMgr() {
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects values such as month 13 instead of rolling them into the next
            // year.
            format.setLenient(false);
            try {
                // The first pattern that parses the trimmed text wins. Empty input, or text that
                // every pattern rejects, gives null.
                return format.parse(date.trim());
            } catch (ParseException ignored) {
                // 尝试下一种格式
            }
        }
        return null;
    }

    public static String formatDateTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // pattern goes straight to SimpleDateFormat, so an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 转为yyyy-MM-dd，无法解析时原样返回
     */
    public static String parseYyyyMmDd(String date) {
        Date result = parse(date);
        // Unparseable text is returned unchanged and null becomes "", so callers always get a
        // displayable string.
        return result == null ? (date == null ? "" : date) : formatDateTime(result, YYYY_MM_DD);
    }

    /**
     * 转为yyyy.MM.dd，无法解析时原样返回
     */
    public static String parseYyyyMmDd2(String date) {
        Date result = parse(date);
        return result == null ? (date == null ? "" : date) : formatDateTime(result, YYYY_MM_DD2);
    }

    public static String todayYyyyMmDd() {
        return formatDateTime(new Date(), YYYY_MM_DD);
    }

    public static String todayYyyyMmDd2() {
        return formatDateTime(new Date(), YYYY_MM_DD2);
    }

    /**
     * date1早于date2时返回true（如开始日期在今天之后：dateIsBefore(今天, 开始日期)）
     */
    public static boolean dateIsBefore(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        // If either date cannot be parsed, the result is false.
        return d1 != null && d2 != null && d1.before(d2);
    }

    /**
     * 某年某月（month从1开始）最后一天，格式yyyy-MM-dd
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so only year and month are set and the day starts at 1 before
        // the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so month 2 becomes index 1, and getActualMaximum then gives
        // 28 or 29 depending on the year.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDateTime(calendar.getTime(), YYYY_MM_DD);
    }
}
