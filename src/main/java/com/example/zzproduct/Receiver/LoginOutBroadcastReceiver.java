/*
 * Handles the logout broadcast. It removes each stored login key, writes false to IS_LOGIN, starts
 * the login screen in a fresh task, and then finishes every activity tracked by
 * ActivityManagerUtils.
 */
package com.example.zzproduct.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.app.Constant;
import com.example.zzproduct.utils.SPUtils;
import com.evrolix.libutil.ActivityManagerUtils;

/**
 * 退出登录：清除登录状态和当前店铺的信息，关闭所有页面并打开登录页
 */
public class LoginOutBroadcastReceiver extends BroadcastReceiver {

    /**
     * Named by a class string rather than a class reference, so setClassName resolves it against
     * this context's package.
     */
    private static final String LOGIN_ACTIVITY = "com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin";

    /**
     * 登录后写入的、属于当前店铺的数据；登录账号(ACCOUNT、LOGIN_PHONE)保留，便于下次登录
     */
    private static final String[] LOGIN_KEYS = {
        Constant.Zafix_Auth, Constant.Refresh_Auth, Constant.EXPIRES_IN, Constant.USER_ID,
        Constant.HAS_VIP, Constant.SALERMAN_ID, Constant.WORKER_ID, Constant.WORKER_NAME
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        for (String key : LOGIN_KEYS) {
            SPUtils.remove(context, key);
        }
        // IS_LOGIN is not in LOGIN_KEYS, so it is overwritten with false instead of removed.
        SPUtils.put(Constant.IS_LOGIN, false);

        Intent login = new Intent();
        login.setClassName(context, LOGIN_ACTIVITY);
        // NEW_TASK is required because the start goes through the application context, which has
        // no task of its own. CLEAR_TASK drops whatever activities remain in that task.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.getApplicationContext().startActivity(login);
        ActivityManagerUtils.getInstance().finishAllActivity();
    }
}
