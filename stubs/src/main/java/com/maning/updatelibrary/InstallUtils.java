// Stand-in for the unserved library MNUpdateAPK 2.0 (com.github.maning0303:MNUpdateAPK): hands a downloaded APK to the system package installer.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

public class InstallUtils {

    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File apkFile = new File(filePath);
            if (!apkFile.isFile()) {
                throw new FileNotFoundException(filePath);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !activity.getPackageManager().canRequestPackageInstalls()) {
                throw new SecurityException("没有安装权限");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updateFileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    public interface InstallCallBack {

        void onSuccess();

        void onFail(Exception e);
    }
}
