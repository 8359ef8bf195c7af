package com.example.zzproduct.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.app.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：图片、网页（业务员邀请）、小程序卡片（门店、商品、方案、集客页面）
 */
public class ShareUtil {

    private static final int THUMB_SIZE = 150;
    private final Context context;

    private ShareUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShareUtil getInstance(Context context) {
        return new ShareUtil(context);
    }

    private IWXAPI api() {
        String appId = SPUtils.getString("WECHAT_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            TShow.showShort("您还未安装微信客户端");
            return null;
        }
        api.registerApp(appId);
        return api;
    }

    /**
     * 分享图片，isTimeLine 为 true 时分享到朋友圈
     */
    public void sharePic(boolean isTimeLine, Bitmap bitmap) {
        if (bitmap == null) {
            TShow.showShort("图片生成失败");
            return;
        }
        IWXAPI api = api();
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        send(api, "img", msg, isTimeLine);
    }

    /**
     * 邀请成为业务员：分享注册页链接
     */
    public void shareWorker(boolean isTimeLine, String workerId, String title, String content, Bitmap icon) {
        IWXAPI api = api();
        if (api == null) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = ServerApi.worker_url + "?salesmanId=" + workerId + "&tenantCode=" + SPUtils.getString("Tenant-Code");
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        msg.thumbData = thumb(icon);
        send(api, "webpage", msg, isTimeLine);
    }

    /**
     * 门店或页面的小程序卡片，path 为小程序页面路径
     */
    public void sharestore(String title, Bitmap image, String path) {
        shareMini(title, image, path);
    }

    /**
     * 商品或方案的小程序卡片：path 前缀加 id，再带上门店
     */
    public void shareMiniShop(String title, Bitmap image, String id, String path) {
        shareMini(title, image, path + id + "&storeId=" + SPUtils.getString(Constant.USER_ID));
    }

    private void shareMini(String title, Bitmap image, String path) {
        IWXAPI api = api();
        if (api == null) {
            return;
        }
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = ServerApi.worker_url;
        mini.userName = SPUtils.getString(Constant.MINI_ID);
        mini.path = path;
        mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = title;
        msg.thumbData = thumb(image != null ? image
                : BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        send(api, "miniProgram", msg, false);
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, boolean isTimeLine) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static byte[] thumb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
