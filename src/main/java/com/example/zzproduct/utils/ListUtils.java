/*
 * Copies a list into a new ArrayList, giving an empty list for null; the element objects
 * themselves are shared, not cloned.
 */
package com.example.zzproduct.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * 复制列表，修改副本不影响原列表（元素为不可变的字符串）
     */
    public static <T> List<T> deepCopy(List<T> src) {
        return src == null ? new ArrayList<>() : new ArrayList<>(src);
    }
}
