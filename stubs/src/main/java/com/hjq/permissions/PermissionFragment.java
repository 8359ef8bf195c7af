// Stand-in for the unserved library XXPermissions 6.x (com.hjq:xxpermissions): headless fragment asking the system for permissions and handing the result to OnPermission.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5A5;

    private String[] permissions;
    private OnPermission callback;

    static void request(FragmentActivity activity, String[] permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions != null && callback != null) {
            String[] asked = permissions;
            permissions = null;
            requestPermissions(asked, REQUEST_CODE);
        } else if (callback == null) {
            remove();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
            }
        }
        OnPermission answer = callback;
        callback = null;
        if (denied.isEmpty()) {
            answer.hasPermission(granted, true);
        } else {
            if (!granted.isEmpty()) {
                answer.hasPermission(granted, false);
            }
            boolean quick = false;
            for (String permission : denied) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    quick = true;
                    break;
                }
            }
            answer.noPermission(denied, quick);
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
