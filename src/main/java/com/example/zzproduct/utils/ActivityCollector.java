/*
 * Keeps a static list of open activities so they can all be finished together. Activities register
 * with addActivity and unregister with removeActivity; finishAll finishes every listed one and
 * empties the list.
 */
package com.example.zzproduct.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录商品详情、购物车等页面，回到首页切换Tab时一起关闭
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so removals triggered while finishing cannot change the list being
        // iterated; activities already finishing are left alone.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
