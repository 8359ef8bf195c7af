/*
 * Starts WeChat payment from signed order fields, and opens the WeChat app. One shared instance
 * holds a weak reference to the most recent Activity passed to getInstance. Each action first
 * checks that this Activity still exists and that WeChat is installed, and shows a toast when it
 * is not.
 */
package com.example.zzproduct.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * 微信相关：调起微信支付（结果由WXAppPayActivity回调并通过RxBus发出WxPayEvent）、打开微信
 */
public class PayUtil {

    private static PayUtil instance;

    /**
     * Weak, so the singleton does not keep a finished Activity alive; the actions return silently
     * once it has been collected.
     */
    private WeakReference<Activity> activityRef;

    private PayUtil() {
    }

    public static synchronized PayUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayUtil();
        }
        // Each call replaces the stored Activity, so the instance always acts on whichever caller
        // came last.
        instance.activityRef = new WeakReference<>(activity);
        return instance;
    }

    /**
     * 用服务端返回的签名参数调起微信支付；未安装微信时提示并返回
     */
    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr,
        String timeStamp, String packageValue, String sign) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // An empty appId falls back to the id saved under "WECHAT_ID". The same id is then used to
        // create the API, to register it, and on the request.
        String id = TextUtils.isEmpty(appId) ? SPUtils.getString("WECHAT_ID") : appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, id);
        if (!api.isWXAppInstalled()) {
            TShow.showShort("您还未安装微信客户端");
            return;
        }
        // The app id is registered only after the install check passes, and before the request is
        // sent.
        api.registerApp(id);
        PayReq req = new PayReq();
        req.appId = id;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        // sendReq returning false means the request could not be handed to WeChat. The payment
        // result itself arrives later, elsewhere.
        if (!api.sendReq(req)) {
            TShow.showShort("调起微信支付失败");
        }
    }

    /**
     * 打开微信；未安装微信时提示
     */
    public void gotoWebChat() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Uses the stored "WECHAT_ID" directly, without an app id argument.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, SPUtils.getString("WECHAT_ID"));
        if (!api.isWXAppInstalled()) {
            TShow.showShort("您还未安装微信客户端");
            return;
        }
        api.openWXApp();
    }
}
