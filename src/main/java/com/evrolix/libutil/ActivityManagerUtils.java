/*
 * Keeps the app's activities on one process-wide stack so a single activity, or all of them, can
 * be finished from anywhere.
 */
package com.evrolix.libutil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityManagerUtils {
    /**
     * volatile makes sure the double-checked creation below publishes a fully built instance to
     * every thread.
     */
    private static volatile ActivityManagerUtils sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManagerUtils() {
    }

    public static ActivityManagerUtils getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManagerUtils.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManagerUtils();
                }
            }
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            // The same activity can be added twice; remove later drops only the first match.
            mActivityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing or
     * destroyed.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity leaves the stack even when finish is skipped below.
        mActivityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Copying and clearing first means the loop never walks the stack while it changes, and
        // the stack is empty once the loop ends.
        List<Activity> activities = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
