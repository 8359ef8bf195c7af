/*
 * Adapts Glide to ImagePicker's ImageLoader, so the picker set up in AppApplication loads its
 * images through GlideApp. Both display methods ignore the width and height they receive and cache
 * all variants on disk.
 */
package com.example.zzproduct.app;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.zzproduct.R;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    /**
     * Shows bg_empty_img while loading and again if the load fails.
     */
    @Override
    public void displayImage(Activity activity, String url, ImageView imageView, int width, int height) {
        GlideApp.with(activity)                             //配置上下文
            .load(url)                           //设置图片路径
            .error(R.mipmap.bg_empty_img)           //设置错误图片
            .placeholder(R.mipmap.bg_empty_img)     //设置占位图片
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
    }

    /**
     * Same request as displayImage, minus the error drawable.
     */
    @Override
    public void displayImagePreview(Activity activity, String url, ImageView imageView, int width, int height) {
        GlideApp.with(activity)                             //配置上下文
            .load(url)                                   //设置图片路径
            .placeholder(R.mipmap.bg_empty_img)     //设置占位图片
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
    }

    /**
     * Left empty, so a call from the picker clears no Glide cache.
     */
    @Override
    public void clearMemoryCache() {
    }
}
