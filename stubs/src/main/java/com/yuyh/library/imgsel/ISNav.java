// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): opens the image selection and camera screens.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Starts {@link ISListActivity} (result: the chosen file paths as a String ArrayList under
 * "result") or {@link ISCameraActivity} (result: the photo's file path as a String under
 * "result"); both answer RESULT_OK, or RESULT_CANCELED when nothing was chosen.
 */
public class ISNav {

    private static ISNav instance;

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    /** The system picker draws its own thumbnails, so the loader is only held here. */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toListActivity(Activity source, ISListConfig config, int reqCode) {
        Intent intent = new Intent(source, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        source.startActivityForResult(intent, reqCode);
    }

    public void toCameraActivity(Activity source, ISCameraConfig config, int reqCode) {
        Intent intent = new Intent(source, ISCameraActivity.class);
        intent.putExtra(ISCameraActivity.EXTRA_CONFIG, config);
        source.startActivityForResult(intent, reqCode);
    }
}
