/*
 * Reports whether the device currently has a connected network, using the library's stored
 * context.
 */
package com.evrolix.libutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrolix.libutil.config.LibUtilConfig;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) LibUtilConfig.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Without the connectivity service the device counts as offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
