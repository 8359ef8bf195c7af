/*
 * Opens the image-picker library's gallery and camera screens and turns their results into
 * ImageModelm events posted on the default EventBus, rather than returning them to the caller's
 * onActivityResult. ISNav2 puts the config into the intent and passes it to PickResult, a fragment
 * with no view added to the caller's activity. PickResult starts the screen for a result and
 * converts its "result" extra into an event. Callers must pass a FragmentActivity and subscribe to
 * ImageModelm to receive picks.
 */
package com.example.zzproduct.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.zzproduct.mvp.model.bean.ImageModelm;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 图片选择
 */
public class ImageUtil {

    /**
     * 图片选择、拍照入口；选择结果以 ImageModelm 事件发出：图库为 from "picture" 和 imagelist，拍照为 imagepath
     */
    public static class ISNav2 {

        /**
         * Created lazily; getInstance is synchronized so concurrent first calls still produce a
         * single instance.
         */
        private static ISNav2 instance;

        public static synchronized ISNav2 getInstance() {
            if (instance == null) {
                instance = new ISNav2();
            }
            return instance;
        }

        public void init(ImageLoader loader) {
            // Forwards the loader to the library's own ISNav instance.
            ISNav.getInstance().init(loader);
        }

        public void toListActivity(Activity source, ISListConfig config, int reqCode) {
            Intent intent = new Intent(source, ISListActivity.class);
            intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
            // reqCode is passed through, but the result is routed by the type of the extra, not by
            // this code.
            PickResult.start(source, intent, reqCode);
        }

        public void toCameraActivity(Activity source, ISCameraConfig config, int reqCode) {
            Intent intent = new Intent(source, ISCameraActivity.class);
            intent.putExtra(ISCameraActivity.EXTRA_CONFIG, config);
            PickResult.start(source, intent, reqCode);
        }
    }

    /**
     * 无界面的 Fragment：代页面启动选图或拍照，把返回的结果转成 ImageModelm 事件
     */
    public static class PickResult extends Fragment {

        private static final String TAG = "ImageUtil.PickResult";

        static void start(Activity source, Intent intent, int reqCode) {
            // The cast throws ClassCastException for an Activity that is not a FragmentActivity.
            FragmentManager manager = ((FragmentActivity) source).getSupportFragmentManager();
            PickResult fragment = (PickResult) manager.findFragmentByTag(TAG);
            // The fragment is reused by tag, so repeated launches do not add more fragments.
            // commitNow attaches it synchronously, so startActivityForResult can be called
            // immediately afterward.
            if (fragment == null) {
                fragment = new PickResult();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.startActivityForResult(intent, reqCode);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled or empty result posts no event.
            if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
                return;
            }
            Object result = data.getExtras().get("result");
            ImageModelm event = new ImageModelm();
            // A List result is treated as gallery picks and a String as a camera path; any other
            // type posts nothing.
            if (result instanceof List) {
                event.setFrom("picture");
                event.setImagelist((List<String>) result);
            } else if (result instanceof String) {
                event.setFrom("camera");
                event.setImagepath((String) result);
            } else {
                return;
            }
            EventBus.getDefault().post(event);
        }
    }
}
