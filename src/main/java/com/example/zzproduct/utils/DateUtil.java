package com.example.zzproduct.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，接口返回的时间格式为yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd"};

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtil() {
    }

    /**
     * 按常见格式依次尝试解析，都不匹配时返回null
     */
    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            Date result = getDate(date, pattern);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static Date getDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date StringToDate(String date, String pattern) {
        Date result = getDate(date, pattern);
        return result != null ? result : parse(date);
    }

    public static Calendar str2Calendar(String date) {
        Date result = parse(date);
        if (result == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        return calendar;
    }

    public static String date2Str(Calendar calendar, String pattern) {
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public static String currentDatetime() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * 比较两个时间：date1早于date2返回1，晚于date2返回-1，相同或无法解析返回0
     */
    public static int compareDate(String date1, String date2, String pattern) {
        Date d1 = getDate(date1, pattern);
        Date d2 = getDate(date2, pattern);
        if (d1 == null) {
            d1 = parse(date1);
        }
        if (d2 == null) {
            d2 = parse(date2);
        }
        if (d1 == null || d2 == null) {
            return 0;
        }
        if (d1.before(d2)) {
            return 1;
        }
        if (d1.after(d2)) {
            return -1;
        }
        return 0;
    }

    /**
     * 与当前时间比较：date晚于现在返回1，早于现在返回-1，相同或无法解析返回0
     */
    public static int CompareDate(String date) {
        Date target = parse(date);
        if (target == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        if (target.getTime() > now) {
            return 1;
        }
        if (target.getTime() < now) {
            return -1;
        }
        return 0;
    }

    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar today = Calendar.getInstance();
        return target.get(Calendar.YEAR) == today.get(Calendar.YEAR)
            && target.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 距离date还有多久，如"3小时25分钟"、"25分钟"，已到时返回"0分钟"
     */
    public static String getMillon(String date) {
        Date target = parse(date);
        long diff = target == null ? 0 : target.getTime() - System.currentTimeMillis();
        if (diff <= 0) {
            return "0分钟";
        }
        long hours = diff / HOUR;
        long minutes = diff % HOUR / MINUTE;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * 今天到date相差的天数（按日历日计算），date在今天之前时为负数
     */
    public static long daysBetween(String date) {
        Date target = parse(date);
        if (target == null) {
            return 0;
        }
        return Math.round((startOfDay(target) - startOfDay(new Date())) / (double) DAY);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 加一天
     */
    public static Date addDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * end距离start还剩的时间，依次为天、时、分、秒；end不晚于start时全为0
     */
    public static Long[] getDateDiff(Date end, Date start) {
        long diff = (end == null || start == null) ? 0 : end.getTime() - start.getTime();
        if (diff <= 0) {
            return new Long[]{0L, 0L, 0L, 0L};
        }
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        long seconds = diff % MINUTE / SECOND;
        return new Long[]{days, hours, minutes, seconds};
    }
}
