/*
 * Builds or starts intents for the dialler and for this app's settings page.
 */
package com.evrolix.libutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evrolix.libutil.config.LibUtilConfig;

/**
 * 常用Intent
 */
public class IntentUtils {

    /**
     * 拨号界面，号码已填入但不直接拨出
     */
    public static Intent getDialIntent(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 打开本应用的设置详情页，用于手动开启权限
     */
    public static void gotoPermissionSetting() {
        Context context = LibUtilConfig.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The library's stored context is used, so this needs no activity and the flag above is
        // required for it.
        context.startActivity(intent);
    }
}
