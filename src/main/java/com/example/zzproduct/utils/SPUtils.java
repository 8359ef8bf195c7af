/*
 * Reads and writes one private preferences file named "share_data", using the application context.
 * The calls without a context take it from AppApplication's instance. Values are stored by their
 * runtime type, and reads check the stored type against the default value.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.zzproduct.app.AppApplication;

/**
 * SharedPreferences工具：按值的类型存取，getString取不到时返回空串
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        // Uses the application context, so preferences never hold on to an Activity.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        return getSp(AppApplication.getInstance());
    }

    /**
     * 保存数据，按value的类型选择存储方法；value为null时删除该key
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString() text, so it reads back as a String.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes the file asynchronously, so a read
        // right after put sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型选择读取方法；没有该key时返回默认值
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (!sp.contains(key)) {
            return defaultObject;
        }
        Object value = sp.getAll().get(key);
        // The stored value is returned only if it is an instance of the default's class. For
        // example, a stored Integer 5 with default "x" returns "x". A null default returns
        // whatever is stored.
        if (defaultObject == null || defaultObject.getClass().isInstance(value)) {
            return value;
        }
        return defaultObject;
    }

    public static String getString(String key) {
        Object value = getSp().getAll().get(key);
        // A missing key gives "", and non-string values are converted with String.valueOf, so a
        // stored true becomes "true".
        return value == null ? "" : String.valueOf(value);
    }

    public static void remove(Context context, String key) {
        // Uses the given context only to reach the same application-wide file.
        getSp(context).edit().remove(key).apply();
    }
}
