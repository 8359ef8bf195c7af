/*
 * Sets the status bar colour of an activity's window and, on Android 6.0 and up, whether its icons
 * and text are drawn dark.
 */
package com.evrolix.appbase.view.widget.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class StatusBarUtil {

    /**
     * @param activity   当前页面
     * @param isDarkFont 状态栏文字与图标是否为深色
     * @param color      状态栏颜色值(非资源id)
     */
    public static void setStatusBarMode(Activity activity, boolean isDarkFont, int color) {
        Window window = activity.getWindow();
        if (window == null) {
            // An activity without a window is left unchanged.
            return;
        }
        // The translucent flag is cleared and the bar-background flag added because the window
        // only paints setStatusBarColor with the latter set and without the former.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The current flags are read and only the light-bar bit is changed, so other system UI
            // settings such as fullscreen survive.
            int flags = decorView.getSystemUiVisibility();
            if (isDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
