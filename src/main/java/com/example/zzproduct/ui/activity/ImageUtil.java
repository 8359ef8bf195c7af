package com.example.zzproduct.ui.activity;

import android.app.Activity;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * 图片选择
 */
public class ImageUtil {

    /**
     * 图片选择、拍照入口
     */
    public static class ISNav2 {

        private static ISNav2 instance;

        public static synchronized ISNav2 getInstance() {
            if (instance == null) {
                instance = new ISNav2();
            }
            return instance;
        }

        public void init(ImageLoader loader) {
            ISNav.getInstance().init(loader);
        }

        public void toListActivity(Activity source, ISListConfig config, int reqCode) {
            ISNav.getInstance().toListActivity(source, config, reqCode);
        }

        public void toCameraActivity(Activity source, ISCameraConfig config, int reqCode) {
            ISNav.getInstance().toCameraActivity(source, config, reqCode);
        }
    }
}
