/*
 * Checks mobile numbers and passwords against fixed regular expressions and returns false for null
 * or empty input.
 */
package com.example.zzproduct.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class ValidatorUtil {

    /**
     * 手机号：1开头的11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 密码：6-20位数字或字母或字母跟数字的组合
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    private ValidatorUtil() {
    }

    public static boolean isMobile(String mobile) {
        // An 11-digit string beginning with 1 passes; 10 or 12 digits, or any other character,
        // fail because matches needs the whole string.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        // Only ASCII letters and digits, 6 to 20 characters: "abc12" (5) fails and "abc123"
        // passes.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
