// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): the app-supplied thumbnail loader.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
