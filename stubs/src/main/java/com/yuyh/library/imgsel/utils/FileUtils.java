// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): file helpers.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

public class FileUtils {

    /**
     * The application id, which the picker's FileProvider authority is built from
     * (application id + ".image_provider").
     */
    public static String getApplicationId(Context context) {
        return context.getPackageName();
    }
}
