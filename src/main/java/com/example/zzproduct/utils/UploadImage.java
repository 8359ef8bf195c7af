/*
 * Uploads images to Qiniu storage in two steps. grantToken fetches upload credentials from
 * ServerApi.upload, then on the main thread builds an UploadManager for the returned upload host
 * and passes it, the token and the domain to a callback, which starts the upload. Single-image
 * uploads finish in the completion handler, which posts an EventImage with the public URL and can
 * load that URL into an ImageView. The list version posts one SelfGoodsImageEvent per path, or a
 * single failure event when no credentials come back. Each call fetches a new token.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.widget.ImageView;

import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.sent.EventImage;
import com.example.zzproduct.mvp.model.event.SelfGoodsImageEvent;
import com.evrolix.libutil.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * 图片上传：先向服务器取上传凭证（token、上传地址、访问域名），再经七牛上传，
 * 上传后的图片地址通过 EventBus 发出（EventImage，或商品图片的 SelfGoodsImageEvent）
 */
public class UploadImage {

    /**
     * Receives upload credentials; onFail does nothing by default, so for single-image uploads the
     * toast shown in grantToken is the only failure signal.
     */
    private interface TokenCallback {
        void onToken(UploadManager manager, String token, String domain);

        default void onFail() {
        }
    }

    /**
     * 上传一张图片，成功后发出 EventImage，并把图片显示在 imageView 上（可为空）
     */
    public void callbackImage(Context context, ImageView imageView, String path) {
        grantToken(context, (manager, token, domain) ->
                manager.put(path, null, token, completion(context, imageView, domain), null));
    }

    public void callbackImage(Context context, ImageView imageView, byte[] data) {
        grantToken(context, (manager, token, domain) ->
                manager.put(data, null, token, completion(context, imageView, domain), null));
    }

    /**
     * 逐张上传商品图片，每张的结果发出一个 SelfGoodsImageEvent
     *
     * @param uploadType 1：商品图片，2：详情图片
     */
    public void callbackImage(List<String> paths, int uploadType) {
        // No context is passed because this path shows no image.
        grantToken(null, new TokenCallback() {
            @Override
            public void onToken(UploadManager manager, String token, String domain) {
                for (String path : paths) {
                    // Each completion builds its own event carrying localPath, so receivers can
                    // match results to the images they sent.
                    manager.put(path, null, token, (key, info, response) -> {
                        SelfGoodsImageEvent event = new SelfGoodsImageEvent();
                        event.setLocalPath(path);
                        event.setUploadType(uploadType);
                        event.setSuccess(info.isOK());
                        if (info.isOK()) {
                            // Uses the key from the server's response and falls back to the key
                            // given to the handler.
                            event.setImageUrl(imageUrl(domain, response.optString("key", key)));
                        }
                        EventBus.getDefault().post(event);
                    }, null);
                }
            }

            @Override
            public void onFail() {
                SelfGoodsImageEvent event = new SelfGoodsImageEvent();
                event.setUploadType(uploadType);
                // This event has no local path and stands for the whole batch.
                event.setSuccess(false);
                EventBus.getDefault().post(event);
            }
        });
    }

    private UpCompletionHandler completion(Context context, ImageView imageView, String domain) {
        return (key, info, response) -> {
            // A failed upload shows only a toast; no EventImage is posted.
            if (!info.isOK()) {
                ToastUtil.showShort("图片上传失败");
                return;
            }
            String url = imageUrl(domain, response.optString("key", key));
            // Showing the image needs both the view and the context; if either is null, display is
            // skipped but the event is still posted.
            if (imageView != null && context != null) {
                GlideApp.with(context).load(url).into(imageView);
            }
            EventBus.getDefault().post(new EventImage(url));
        };
    }

    private void grantToken(Context context, TokenCallback callback) {
        RxHttp.get(ServerApi.upload)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    JsonObject json = JsonParser.parseString(s).getAsJsonObject();
                    // Success needs both code 200 and success true; otherwise the server's msg is
                    // shown and onFail runs.
                    if (json.get("code").getAsInt() != 200 || !json.get("success").getAsBoolean()) {
                        ToastUtil.showShort(json.get("msg").getAsString());
                        callback.onFail();
                        return;
                    }
                    JsonObject data = json.getAsJsonObject("data");
                    // The zone is fixed to the single upHost returned with the token.
                    Configuration config = new Configuration.Builder()
                            .zone(new FixedZone(new String[]{data.get("upHost").getAsString()}))
                            .useHttps(false)
                            .build();
                    callback.onToken(new UploadManager(config), data.get("token").getAsString(),
                            data.get("domain").getAsString());
                }, throwable -> {
                    // Request errors give the same toast and the same onFail path as a rejected
                    // response.
                    ToastUtil.showShort("图片上传失败");
                    callback.onFail();
                });
    }

    private static String imageUrl(String domain, String key) {
        // Joins the two parts with exactly one slash: "d" and "k" give "d/k", and "d/" with "k"
        // gives "d/k".
        return domain.endsWith("/") ? domain + key : domain + "/" + key;
    }
}
