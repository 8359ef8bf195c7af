/*
 * Shows short Toasts from any thread, posting calls made off the main thread back to it and
 * cancelling the previous toast so that a new message replaces it instead of queueing behind it.
 */
package com.example.zzproduct.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.zzproduct.app.AppApplication;

/**
 * 短时间Toast：连续提示时替换上一条；在子线程调用时切回主线程显示
 */
public class TShow {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Last toast shown; it is read and written only on the main thread because showShort re-posts
     * itself there first.
     */
    private static Toast toast;

    private TShow() {
    }

    public static void showShort(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(() -> showShort(message));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Built with the application instance as context, so the toast does not hold an activity.
        toast = Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
