/*
 * Glide target that shows a loaded bitmap and then sets the ImageView's height so the bitmap keeps
 * its aspect ratio at the view's current width.
 */
package com.example.zzproduct.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 按图片宽高比调整ImageView高度（宽度不变）后显示图片
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    public TransformationUtils(ImageView target) {
        super(target);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource == null || resource.getWidth() == 0) {
            return;
        }
        int width = view.getWidth();
        // Width is 0 before the first layout; in that case the height is left unchanged.
        if (width <= 0) {
            return;
        }
        // Example: a view 1080 px wide and a 540x300 bitmap give scale 2.0 and height 600.
        float scale = (float) width / resource.getWidth();
        int height = Math.round(resource.getHeight() * scale);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params are re-set only when the height differs, which avoids a needless layout
        // request.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
