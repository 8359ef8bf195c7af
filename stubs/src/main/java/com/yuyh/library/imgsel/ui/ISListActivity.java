// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): image selection through the system picker.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands the choice to the system picker (with the camera offered beside it when the config asks
 * for it), copies the chosen images into the cache folder and answers RESULT_OK with their paths
 * as a String ArrayList under "result", at most maxNum of them (one unless multiSelect). A single
 * choice is cropped when the config asks for it.
 */
public class ISListActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    private static final String STATE_CAPTURE = "capture";
    private static final int REQUEST_PICK = 1;

    private ISListConfig config;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().build();
        }
        PickedImages.showTitleBar(this, config.title, config.titleColor, config.titleBgColor,
                config.statusBarColor, config.backResId);
        if (savedInstanceState != null) {
            String capture = savedInstanceState.getString(STATE_CAPTURE);
            captureFile = capture == null ? null : new File(capture);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.multiSelect && config.maxNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        if (config.needCamera) {
            captureFile = PickedImages.newFile(this, "camera", "jpg");
            launch = Intent.createChooser(pick, config.title);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    new Intent[]{PickedImages.cameraIntent(this, captureFile)});
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE, captureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Choices past the limit are dropped silently: seven picked with maxNum 5 give the first
        // five.
        int limit = config.multiSelect ? Math.max(1, config.maxNum) : 1;
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < limit; i++) {
                    // The paths handed back point to copies in the cache folder, not to the user's
                    // original files as the library's paths do.
                    addPath(paths, PickedImages.copy(this, clip.getItemAt(i).getUri()));
                }
            } else if (data != null && data.getData() != null) {
                addPath(paths, PickedImages.copy(this, data.getData()));
            } else {
                addPath(paths, PickedImages.cameraResult(this, captureFile, data));
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (config.needCrop && !config.multiSelect) {
                paths.set(0, PickedImages.crop(this, paths.get(0), config.aspectX, config.aspectY,
                        config.outputX, config.outputY));
            }
            Intent result = new Intent();
            result.putStringArrayListExtra("result", paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static void addPath(ArrayList<String> paths, String path) {
        if (path != null) {
            paths.add(path);
        }
    }
}
