/*
 * Shares to WeChat through its SDK: an app download link, an image, a recruitment web page, or a
 * mini-program card, and it can also launch a mini program. Every public call builds a media
 * message or request, and all of them end in sendReq, which checks that WeChat is installed and
 * reports failures by toast. Text values such as links, app ids and the store id are read from
 * SPUtils at call time. Thumbnails are scaled and JPEG-compressed into byte arrays, and the
 * mini-program cover is shrunk until it fits under 128 KB or the quality floor is reached.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.app.Constant;
import com.evrolix.libutil.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：APP链接、图片、小程序卡片，打开小程序
 */
public class ShareUtil {

    private static final int THUMB_SIZE = 150;
    /**
     * 128 KB, the size the mini-program cover compression aims to stay under.
     */
    private static final int MINI_THUMB_MAX = 128 * 1024;

    private final Context mContext;
    private final IWXAPI mApi;

    /**
     * Each instance creates its own API object with the share app id stored in preferences and
     * registers it immediately. Only the application context is kept, so holding an instance does
     * not hold an Activity.
     */
    private ShareUtil(Context context) {
        mContext = context.getApplicationContext();
        String appId = SPUtils.getString(Constant.WECHAT_SHARE_ID);
        mApi = WXAPIFactory.createWXAPI(mContext, appId, true);
        mApi.registerApp(appId);
    }

    public static ShareUtil getInstance(Context context) {
        // Builds a new instance on every call, so the app id is re-read each time.
        return new ShareUtil(context);
    }

    /**
     * 分享APP下载链接
     *
     * @param isTimeline true：朋友圈，false：微信好友
     */
    public void shareApp(boolean isTimeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = SPUtils.getString(Constant.DOWNLOAD_LINE);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = SPUtils.getString(Constant.APP_NAME);
        msg.description = "下载" + SPUtils.getString(Constant.APP_NAME) + "APP";
        // The app's bundled moren drawable serves as the link's thumbnail.
        msg.thumbData = thumb(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.moren), THUMB_SIZE);
        send(msg, "webpage", isTimeline);
    }

    public void sharePic(boolean isTimeline, Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap is treated as an image that has not loaded yet, so nothing is sent.
            toast("图片加载中，请稍后再试");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap, THUMB_SIZE);
        send(msg, "img", isTimeline);
    }

    /**
     * 分享小程序页面卡片，页面为 pagePath + id + 店铺id
     */
    public void shareMiniShop(String title, Bitmap bitmap, String id, String pagePath) {
        // The store id is appended as a query parameter, so pagePath is expected to end inside a
        // query. For example, "pages/x?id=" with id "7" and store "12" gives
        // "pages/x?id=7&storeId=12".
        shareMini(title, bitmap, pagePath + id + "&storeId=" + SPUtils.getString("USER_ID"));
    }

    /**
     * 分享店铺（或活动页）小程序卡片
     */
    public void sharestore(String name, Bitmap bitmap, String path) {
        shareMini(name, bitmap, path);
    }

    /**
     * 分享业务员招募页面
     */
    public void shareWorker(boolean isTimeline, String workerId, String title, String content, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The recruitment link combines the server's worker URL with the salesman id and the
        // stored tenant code as query parameters.
        webpage.webpageUrl = ServerApi.worker_url + "?salesmanId=" + workerId
                + "&tenantCode=" + SPUtils.getString(Constant.Tenant_Code);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // Without a bitmap the message is sent with no thumbnail.
        if (bitmap != null) msg.thumbData = thumb(bitmap, THUMB_SIZE);
        send(msg, "webpage", isTimeline);
    }

    /**
     * 打开本店小程序
     */
    public void GoMiniApp() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = SPUtils.getString(Constant.MINI_ID);
        // Opens the release build of the mini program at the business shop page for the logged-in
        // store's id.
        req.path = "pages/BusinessShop/index?storeId=" + SPUtils.getString("USER_ID");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        sendReq(req);
    }

    private void shareMini(String title, Bitmap bitmap, String path) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // webpageUrl is set to the stored download link alongside the mini-program path.
        miniProgram.webpageUrl = SPUtils.getString(Constant.DOWNLOAD_LINE);
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = SPUtils.getString(Constant.MINI_ID);
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        if (bitmap == null) {
            // A missing cover falls back to the bundled moren drawable, so miniThumb always has an
            // image to scale.
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.moren);
        }
        msg.thumbData = miniThumb(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string combines a type prefix with the current time, making each
        // request's id distinct across calls.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // 小程序卡片只能分享给微信好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        sendReq(req);
    }

    private void send(WXMediaMessage msg, String type, boolean isTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        sendReq(req);
    }

    private void sendReq(BaseReq req) {
        // Every share and launch passes through this check, so none of them reaches WeChat when it
        // is not installed.
        if (!mApi.isWXAppInstalled()) {
            toast("您还未安装微信客户端");
            return;
        }
        if (!mApi.sendReq(req)) {
            toast("分享失败");
        }
    }

    /**
     * 海报在后台线程绘制后即分享，提示须回到主线程显示
     */
    private static void toast(String msg) {
        // Toasts are posted to the main looper whenever the caller is on another thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.showShort(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showShort(msg));
        }
    }

    private static byte[] thumb(Bitmap bitmap, int size) {
        if (bitmap == null) return null;
        // Scaled to a size-by-size square, so a non-square image is stretched rather than cropped.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        return toBytes(scaled, 90);
    }

    /**
     * 小程序卡片封面 5:4，不超过128KB
     */
    private static byte[] miniThumb(Bitmap bitmap) {
        if (bitmap == null) return null;
        // Scaled to 500x400, a 5:4 ratio, whatever the source shape.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 500, 400, true);
        int quality = 90;
        byte[] bytes = toBytes(scaled, quality);
        // Quality steps through 90, 70, 50, 30 and 10, then stops, since 10 is not above 10. Those
        // last bytes are returned whatever their size.
        while (bytes.length > MINI_THUMB_MAX && quality > 10) {
            quality -= 20;
            bytes = toBytes(scaled, quality);
        }
        return bytes;
    }

    private static byte[] toBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps thumbnails small; quality ranges from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
