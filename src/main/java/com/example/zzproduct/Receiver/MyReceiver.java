/*
 * Handles JPush broadcasts by action. It stores the registration id, turns custom messages into
 * event-bus posts plus a local notification, and opens a page when the user taps a pushed
 * notification; other actions are only logged. Custom messages and opened notifications both read
 * bizType and bizData through getReveiverInfo, and each has its own identical bizType chain that
 * picks the target activity, so a new page type has to be added to both chains. Both paths first
 * check the login flag in SPUtils and divert to the login screen when it is false. The
 * NotificationManager is cached in a field the first time a broadcast arrives.
 */
package com.example.zzproduct.Receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.ReveiverInfo;
import com.example.zzproduct.data.sent.NewsEvent;
import com.example.zzproduct.data.sent.VersionEvent;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionPlanListActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.EntryWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.SalerWorkerActivity;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.Coupon.CoupontCenterActivity;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityMyWallet;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Fetched lazily in onReceive and then passed to processCustomMessage, which creates the
     * notification channel and posts the notification through it.
     */
    private NotificationManager nm;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // Stored under the same key JPush uses in the bundle, so other code can read the id
            // back from SPUtils.
            SPUtils.put("cn.jpush.android.REGISTRATION_ID", regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // The two bizType checks below are independent of each other. processCustomMessage
            // runs for every custom message whatever its bizType, so version and news messages
            // also produce a notification.
            String bizType = getReveiverInfo(bundle).getBizType();
            if ("AUTO_PUSH_APPVERSION".equals(bizType)) {//判断消息类型 自定义协议发送消息
                // VersionEvent carries no payload; subscribers only learn that a message of this
                // type arrived.
                RxBus.getDefault().post(new VersionEvent());
            }

            if ("PUSH_APPMESSAGE_NEWS".equals(bizType) || "AUTO_PUSH_NEWS".equals(bizType)) {
                RxBus.getDefault().post(new NewsEvent());
            }

            processCustomMessage(nm, context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent, so a missing id is logged as 0.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {//创建栈

            // Only a stored value of false diverts to login. A null result skips the check and the
            // target page opens.
            Object isLogin = SPUtils.get("", false);
            if(isLogin!=null){
                Boolean isLo = (Boolean) isLogin;
                if (!isLo) {
                    startLoginActivity(context);
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    // After the redirect the pushed target is dropped; nothing opens it after the
                    // user logs in.
                    return;
                }
            }

            Intent i;
            // Example: an EXTRA of {"bizType":"PRODUCT_DETAIL","bizData":"123"} opens
            // PurchaseDetailActivity with the string extra id = "123". A bizType that matches no
            // branch falls through to MainActivity with pos 0.
            ReveiverInfo reveiverInfo = getReveiverInfo(bundle);
            String bizType = reveiverInfo.getBizType();
            if ("NEWS".equals(bizType)) {
                i = new Intent(context, ActivityMessage.class);
            } else if ("COUPON_PAGE".equals(bizType)) {
                i = new Intent(context, CoupontCenterActivity.class);
            } else if ("PRODUCT_DETAIL".equals(bizType)) {
                i = new Intent(context, PurchaseDetailActivity.class);
                // bizData is always passed as a String. The key varies by target: "id" for product
                // and extend-order pages, "url" for links, and "data" for orders.
                i.putExtra("id", reveiverInfo.getBizData());
            } else if ("RECHARGE".equals(bizType)) {
                // RECHARGE and PEAS_PAGE both open the same ActivityMyZaDou screen.
                i = new Intent(context, ActivityMyZaDou.class);
            } else if ("EXTERNAL_LINKS".equals(bizType)) {
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", reveiverInfo.getBizData());
            } else if ("ORDER".equals(bizType)) {
                i = new Intent(context, OrdersDetailActivity.class);
                i.putExtra("data", reveiverInfo.getBizData());
            } else if ("SALE_ORDER".equals(bizType)) {
                i = new Intent(context, SalesOrdersDetailActivity.class);
                i.putExtra("data", reveiverInfo.getBizData());
            } else if ("PEAS_PAGE".equals(bizType)) {
                i = new Intent(context, ActivityMyZaDou.class);
            } else if ("WALLET_PAGE".equals(bizType)) {
                i = new Intent(context, ActivityMyWallet.class);
            } else if ("EXTEND_ORDER_PAGE".equals(bizType)) {
                i = new Intent(context, EntryWorkerActivity.class);
                i.putExtra("id", reveiverInfo.getBizData());
                i.putExtra("status", 4);
            } else if ("SALESMAN_PAGE".equals(bizType)) {//推广员
                i = new Intent(context, SalerWorkerActivity.class);
            } else if ("DESIGN_LIST".equals(bizType)) {
                i = new Intent(context, ExtensionPlanListActivity.class);
                // The extra here is the four-letter text "null", not a null reference.
                i.putExtra("data", "null");
            } else {
                i = new Intent(context, MainActivity.class);
                i.putExtra("pos", 0);
            }

            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            // CLEAR_TOP removes any activities above an existing instance of the target in its
            // task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Uses the same flags as the page launches, since it is also started from the receiver's
     * context.
     */
    private void startLoginActivity(Context context) {
        Intent i;
        i = new Intent(context, ActivityLogin.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * 获取点击以后跳转的目的页面
     */
    public ReveiverInfo getReveiverInfo(Bundle bundle) {
        // Parses the EXTRA JSON into type and data; any failure, including a null extra, leaves
        // type and data unset rather than throwing.
        JSONObject json = null;
        ReveiverInfo rb = new ReveiverInfo();
        // EXTRA may be null or not JSON; the try block below absorbs both cases.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String content = bundle.getString("cn.jpush.android.ALERT");
        String builderId = bundle.getString("cn.jpush.android.MSG_ID");
        // Alert and message id do not depend on the JSON, so a bad extra keeps them.
        rb.setAlert(content);
        rb.setBuilder_id(builderId);

        try {
            json = new JSONObject(extra);
            rb.setBizType(json.optString("bizType"));
            rb.setBizData(json.optString("bizData"));
            return rb;
        } catch (Exception e) {
            Log.e(TAG, "Get message extra JSON error!", e);
        }
        return rb;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with its own type because Bundle.getString returns null for an int or
        // boolean value, so those two known keys would otherwise print null.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA is only logged, and no line is added for it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON field becomes its own line, prefixed with the EXTRA key. For
                    // example, {"bizType":"NEWS","bizData":"7"} yields two lines ending in
                    // [bizType - NEWS] and [bizData - 7].
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA drops only its own lines; the other bundle keys are still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 显示一条通知，点击后打开消息对应的页面
    private void processCustomMessage(NotificationManager nm, Context context, Bundle bundle) {
        // The builder targets channel id "default". That channel is created just below on Android
        // 8.0 and later, and older versions ignore the id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"default");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { //版本8.0兼容，先创建一个channelID
            NotificationChannel channel = new NotificationChannel("default", "默认通知", NotificationManager.IMPORTANCE_HIGH);
            // Calling createNotificationChannel again with an existing id does not create a
            // duplicate, so running this on every message is harmless.
            nm.createNotificationChannel(channel);
        }


        // Same login gate as in onReceive, but here no notification is posted. The login screen
        // opens at once, without any tap from the user.
        Object isLogin = SPUtils.get("", false);
        if(isLogin!=null){
            Boolean isLo = (Boolean) isLogin;
            if (!isLo) {
                startLoginActivity(context);
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent i;
        // This routing mirrors the opened-notification chain in onReceive; the two must map each
        // bizType to the same page and extras.
        ReveiverInfo reveiverInfo = getReveiverInfo(bundle);
        String bizType = reveiverInfo.getBizType();
        if ("NEWS".equals(bizType)) {
            i = new Intent(context, ActivityMessage.class);
        } else if ("COUPON_PAGE".equals(bizType)) {
            i = new Intent(context, CoupontCenterActivity.class);
        } else if ("PRODUCT_DETAIL".equals(bizType)) {
            i = new Intent(context, PurchaseDetailActivity.class);
            i.putExtra("id", reveiverInfo.getBizData());
        } else if ("RECHARGE".equals(bizType)) {
            i = new Intent(context, ActivityMyZaDou.class);
        } else if ("EXTERNAL_LINKS".equals(bizType)) {
            i = new Intent(context, WebViewActivity.class);
            i.putExtra("url", reveiverInfo.getBizData());
        } else if ("ORDER".equals(bizType)) {
            i = new Intent(context, OrdersDetailActivity.class);
            i.putExtra("data", reveiverInfo.getBizData());
        } else if ("SALE_ORDER".equals(bizType)) {
            i = new Intent(context, SalesOrdersDetailActivity.class);
            i.putExtra("data", reveiverInfo.getBizData());
        } else if ("PEAS_PAGE".equals(bizType)) {
            i = new Intent(context, ActivityMyZaDou.class);
        } else if ("WALLET_PAGE".equals(bizType)) {
            i = new Intent(context, ActivityMyWallet.class);
        } else if ("EXTEND_ORDER_PAGE".equals(bizType)) {
            i = new Intent(context, EntryWorkerActivity.class);
            i.putExtra("id", reveiverInfo.getBizData());
            i.putExtra("status", 4);
        } else if ("SALESMAN_PAGE".equals(bizType)) {//推广员
            i = new Intent(context, SalerWorkerActivity.class);
        } else if ("DESIGN_LIST".equals(bizType)) {
            i = new Intent(context, ExtensionPlanListActivity.class);
            i.putExtra("data", "null");
        } else {
            i = new Intent(context, MainActivity.class);
            i.putExtra("pos", 0);
        }

        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later message aimed at the same activity
        // class reuses this PendingIntent and overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title is the ALERT text from the bundle. It is null when the message has no alert.
        builder.setContentTitle(reveiverInfo.getAlert())  //设置标题
                .setContentText("测试") //消息内容
                .setContentIntent(pendingIntent)
                .setTicker("321") //第一次提示消息的时候显示在通知栏上
                .setWhen(System.currentTimeMillis())   //消息时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性，可以组合：
                .setSmallIcon(R.drawable.app_icon);//设置通知小ICON
        // The fixed id 1 makes each new message replace the previously shown notification rather
        // than add another one.
        nm.notify(1, builder.build());

    }

}
