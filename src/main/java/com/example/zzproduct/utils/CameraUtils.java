package com.example.zzproduct.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 相机预览尺寸选择
 */
@SuppressWarnings("deprecation")
public class CameraUtils {

    private static int screenWidth;
    private static int screenHeight;

    private CameraUtils() {
    }

    /**
     * 记录屏幕尺寸，供选择预览尺寸时使用
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * 在相机支持的预览尺寸中选出宽高比最接近屏幕（横屏）且面积最大的一个
     */
    public static Camera.Size findBestPreviewResolution(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size defaultSize = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty() || screenWidth == 0 || screenHeight == 0) {
            return defaultSize;
        }
        double screenRatio = (double) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double ratioDiff = Math.abs(ratio - screenRatio);
            if (best == null || ratioDiff < bestRatioDiff - 0.01
                || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestRatioDiff = ratioDiff;
            }
        }
        return best != null ? best : defaultSize;
    }
}
