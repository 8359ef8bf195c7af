/*
 * Converts dp to pixels and reads the screen size in pixels from the display metrics of a context.
 */
package com.evrolix.libdialog;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸工具
 */
public class Utils {

    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: at density 1.5, 15dp gives 22.5 + 0.5 = 23.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The width comes from the current display metrics, so it follows rotation.
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
