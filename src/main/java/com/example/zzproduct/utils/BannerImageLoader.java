package com.example.zzproduct.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.zzproduct.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).placeholder(R.mipmap.bg_empty_img).error(R.mipmap.bg_empty_img).into(imageView);
    }
}
