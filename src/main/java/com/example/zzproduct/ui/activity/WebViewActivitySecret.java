/*
 * Opens the same web page screen as WebViewActivity, under its own activity class, for the user
 * agreement and privacy policy links in the first-launch privacy dialog.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 首次启动隐私弹窗中的用户服务协议、隐私政策页面
 */
public class WebViewActivitySecret extends WebViewActivity {

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivitySecret.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }
}
