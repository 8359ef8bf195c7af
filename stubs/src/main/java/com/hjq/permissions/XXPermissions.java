// Stand-in for the unserved library XXPermissions 6.x (com.hjq:xxpermissions): checks and requests runtime permissions through the Android permission API.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        String[] asked = permissions.toArray(new String[0]);
        if (isHasPermission(activity, asked)) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request(activity, asked, callback);
    }

    /**
     * Every permission is checked through checkSelfPermission here, including special ones,
     * whereas XXPermissions itself checks special permissions such as REQUEST_INSTALL_PACKAGES and
     * SYSTEM_ALERT_WINDOW through their own settings APIs.
     */
    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
