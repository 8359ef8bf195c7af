/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and epoch milliseconds in the device's time zone.
 */
package com.evrolix.libutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与毫秒转换
 */
public class DateUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss"格式的时间转毫秒，无法解析时返回0
     */
    public static long dateStr2Mis(String dateStr) {
        if (dateStr == null) {
            return 0L;
        }
        try {
            // A new formatter per call means no formatter instance is shared between callers. It
            // is lenient by default, so out-of-range fields roll over, and text after a full match
            // is ignored.
            Date date = new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(dateStr);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String mis2DateStr(long millis, String pattern) {
        // Formatting uses the device's default time zone, the same as parsing.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
