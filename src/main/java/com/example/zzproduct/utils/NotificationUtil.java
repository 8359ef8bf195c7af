/*
 * Checks whether this app may post notifications, and opens a system settings screen where the
 * user can switch them on.
 */
package com.example.zzproduct.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtil {

    private NotificationUtil() {
    }

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，打不开时打开应用详情页
     */
    public static void startOpenNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Besides EXTRA_APP_PACKAGE, the package name and uid also go under the plain keys
        // "app_package" and "app_uid", so a settings screen that reads those keys still finds this
        // app.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the notification-settings action, the app details page is
            // opened instead, addressed by a package: URI; a failure of this second start is not
            // caught.
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            detail.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(detail);
        }
    }
}
