// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): taking a photo through the system camera.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;

/**
 * Hands the capture to the system camera and answers RESULT_OK with the photo's file path as a
 * String under "result", cropped when the config asks for it.
 */
public class ISCameraActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    private static final String STATE_CAPTURE = "capture";
    private static final int REQUEST_CAMERA = 1;

    private ISCameraConfig config;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISCameraConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISCameraConfig.Builder().build();
        }
        if (savedInstanceState != null) {
            String capture = savedInstanceState.getString(STATE_CAPTURE);
            captureFile = capture == null ? null : new File(capture);
            return;
        }
        captureFile = PickedImages.newFile(this, "camera", "jpg");
        try {
            startActivityForResult(PickedImages.cameraIntent(this, captureFile), REQUEST_CAMERA);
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
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        String path = resultCode == RESULT_OK ? PickedImages.cameraResult(this, captureFile, data) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            if (config.needCrop) {
                // The crop is done in the app, as the largest centred area, with no crop screen
                // for the user to adjust. Where the photo cannot be decoded, the path stays
                // uncropped.
                path = PickedImages.crop(this, path, config.aspectX, config.aspectY, config.outputX, config.outputY);
            }
            Intent result = new Intent();
            result.putExtra("result", path);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
