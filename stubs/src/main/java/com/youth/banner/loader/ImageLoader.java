// Stand-in for the unserved library youth Banner (com.youth.banner:banner): loads one banner picture into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Subclassed by the app with its picture loading; path is an element of Banner.setImages. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
