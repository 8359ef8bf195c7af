/*
 * Checks a fixed set of permissions, asks for the missing ones through XXPermissions, and reports
 * success through PermissionCallback.granted. checkPermission must run before requestPermission:
 * it rebuilds mNoPermission, and requestPermission calls granted at once when that list is empty,
 * so without a check every permission counts as held. On a denial, the dialog from
 * showRequestPermissionInfo is shown. Its request button either asks again or opens the system
 * settings, depending on isRequest.
 */
package com.evrolix.appbase.view.dialog.permission;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrolix.libutil.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private FragmentActivity mActivity;
    private PermissionDialog mPermissionDialog;
    private String[] mPermissions;
    private List<String> mNoPermission = new ArrayList<>();
    private boolean isFinish = true;
    private boolean isRequest;
    private PermissionCallback mPermissionCallback;

    private PermissionUtil(FragmentActivity activity, PermissionCallback callback, String[] permissions) {
        mActivity = activity;
        mPermissionCallback = callback;
        mPermissions = permissions;
    }

    /**
     * 创建权限请求对象
     *
     * @param activity     activity
     * @param permissions  请求的权限
     * @param callback     回调
     * @return PermissionUtil
     */
    public static PermissionUtil getInstance(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        return new PermissionUtil(activity, callback, permissions);
    }

    /**
     * 请求尚未获取的权限
     *
     * @return PermissionUtil
     */
    public PermissionUtil requestPermission() {
        if (mNoPermission.size() == 0) {
            mPermissionCallback.granted();
            return this;
        }
        // Only the permissions that the last check found missing are requested.
        String[] pers = mNoPermission.toArray(new String[mNoPermission.size()]);
        XXPermissions.with(mActivity).permission(pers).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // The success callback re-checks every permission, so granted fires only when none
                // is missing; for example, 3 asked and 2 allowed leaves 1 missing and no callback.
                checkPermission();
                if (mNoPermission.size() == 0) {
                    mPermissionCallback.granted();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // When never is set, the user has chosen not to be asked again, so the dialog's
                // button leads to the settings screen instead of another request.
                if (never) {
                    isRequest = false;
                    showRequestPermissionInfo();
                } else {
                    isRequest = true;
                    showRequestPermissionInfo();
                }
            }
        });
        return this;
    }

    /**
     * @param isFinish 点击按钮是否退出Activity
     * @return PermissionUtil
     */
    public PermissionUtil isFinishActivity(boolean isFinish) {
        this.isFinish = isFinish;
        return this;
    }

    public PermissionUtil checkPermission() {
        mNoPermission.clear();
        for (String p : mPermissions) {
            if (!XXPermissions.isHasPermission(mActivity, p)) {
                mNoPermission.add(p);
            }
        }
        return this;
    }

    public void showRequestPermissionInfo() {
        checkPermission();
        // The dialog and its callback are built once and reused, and each call refreshes the
        // finish flag and the list. The list passed is mNoPermission itself, so later checks
        // change what the dialog holds.
        if (mPermissionDialog == null) {
            mPermissionDialog = new PermissionDialog();
            mPermissionDialog.setPermissionDialogCallback(() -> {
                if (isRequest) {
                    checkPermission().requestPermission();
                } else {
                    IntentUtils.gotoPermissionSetting();
                }
            });
        }
        mPermissionDialog.setIsFinishActivity(isFinish);
        mPermissionDialog.setData(mNoPermission);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, at the cost of losing it if that state is restored.
        transaction.add(mPermissionDialog, mPermissionDialog.getClass().getName()).commitAllowingStateLoss();
    }

    public interface PermissionCallback {
        void granted();
    }
}
