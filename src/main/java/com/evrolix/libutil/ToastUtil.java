/*
 * Shows short toasts through the context from LibUtilConfig, cancelling the previous toast first
 * so the new message replaces it at once.
 */
package com.evrolix.libutil;

import android.text.TextUtils;
import android.widget.Toast;

import com.evrolix.libutil.config.LibUtilConfig;

/**
 * Toast工具，新的提示替换正在显示的提示
 */
public class ToastUtil {
    private static Toast sToast;

    public static void showShort(String msg) {
        // Null or empty text shows nothing and leaves any toast already on screen alone.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(LibUtilConfig.getContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showShort(int resId) {
        // The resource path also needs LibUtilConfig.init to have run, or getContext throws.
        showShort(LibUtilConfig.getContext().getString(resId));
    }
}
