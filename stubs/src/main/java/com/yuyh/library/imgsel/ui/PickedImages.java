// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): file work shared by the selection and camera screens.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies, saves and crops picked images into the app's cache folder "imgsel". */
final class PickedImages {

    private static int counter;

    private PickedImages() {
    }

    static synchronized File newFile(Context context, String prefix, String extension) {
        File dir = new File(context.getCacheDir(), "imgsel");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + (counter++) + "." + extension);
    }

    /** Copies the content behind the uri into a cache file; null when it cannot be read. */
    static String copy(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String extension = null;
        String type = context.getContentResolver().getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        File out = newFile(context, "pick", extension == null ? "jpg" : extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }

    /** Writes the bitmap as a JPEG cache file; null when it cannot be written. */
    static String save(Context context, Bitmap bitmap, String prefix) {
        File out = newFile(context, prefix, "jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            out.delete();
            return null;
        }
    }

    /**
     * Cuts the largest centred aspectX:aspectY area out of the image and scales it to outputX by
     * outputY; gives back the original path when the image cannot be decoded.
     */
    static String crop(Context context, String path, int aspectX, int aspectY, int outputX, int outputY) {
        if (path == null || aspectX <= 0 || aspectY <= 0) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int wanted = Math.max(outputX, outputY) * 2;
        while (wanted > 0 && bounds.outWidth / (options.inSampleSize * 2) >= wanted
                && bounds.outHeight / (options.inSampleSize * 2) >= wanted) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return path;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        if (cropWidth <= 0 || cropHeight <= 0) {
            return path;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        if (outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        String saved = save(context, cropped, "crop");
        return saved == null ? path : saved;
    }

    /**
     * A camera intent writing its photo to the given file, through the FileProvider with the
     * authority application id + ".image_provider" from Android N on; without that provider the
     * camera hands back only its small preview bitmap.
     */
    static Intent cameraIntent(Context context, File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context,
                        FileUtils.getApplicationId(context) + ".image_provider", output);
            } catch (RuntimeException e) {
                uri = null;
            }
        } else {
            uri = Uri.fromFile(output);
        }
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.setClipData(ClipData.newRawUri("output", uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    /** The photo the camera took: the output file when written, else the preview bitmap. */
    static String cameraResult(Context context, File output, Intent data) {
        if (output != null && output.length() > 0) {
            return output.getAbsolutePath();
        }
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            return save(context, (Bitmap) data.getExtras().get("data"), "camera");
        }
        return null;
    }

    /** A title bar with a back button, coloured as configured, as the screen's content. */
    static void showTitleBar(Activity activity, String title, int titleColor, int titleBgColor,
                             int statusBarColor, int backResId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusBarColor);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(activity);
        bar.setBackgroundColor(titleBgColor);
        if (backResId > 0) {
            ImageView back = new ImageView(activity);
            back.setImageResource(backResId);
            back.setScaleType(ImageView.ScaleType.CENTER);
            back.setOnClickListener(v -> {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            });
            bar.addView(back, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        activity.setContentView(root);
    }
}
