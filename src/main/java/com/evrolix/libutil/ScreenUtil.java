/*
 * Returns the screen width in pixels through the library's stored context.
 */
package com.evrolix.libutil;

import com.evrolix.libutil.config.LibUtilConfig;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    //屏幕宽度(像素)
    public static int getScreenWidth() {
        return LibUtilConfig.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
