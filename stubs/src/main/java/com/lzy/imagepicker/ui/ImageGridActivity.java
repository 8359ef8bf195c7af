// Stand-in for the unserved library ImagePicker 0.6 (com.lzy.widget:imagepicker): hands the choice of images to the system picker (or the camera) and returns the chosen files as ImageItem list.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final String EXTRA_TAKE = "TAKE";
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final int REQUEST_PICK = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        // This capture intent carries no MediaStore.EXTRA_OUTPUT, so the camera app hands back
        // only a small thumbnail Bitmap in the "data" extra, which readChoice then uses;
        // ImagePicker's own camera writes the full-size photo to a file.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent request;
        if (getIntent().getBooleanExtra(EXTRA_TAKE, false)) {
            request = capture;
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (picker.isMultiMode() && picker.getSelectLimit() > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            request = pick;
            if (picker.isShowCamera()) {
                request = Intent.createChooser(pick, null);
                request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        try {
            List<Bitmap> bitmaps = readChoice(data, picker);
            boolean crop = picker.isCrop() && !picker.isMultiMode() && bitmaps.size() == 1;
            for (Bitmap bitmap : bitmaps) {
                ImageItem item = new ImageItem();
                // Every result, cropped or not, is decoded and re-encoded into a new file in the
                // cache directory, so ImageItem.path names that copy; the library's grid returns
                // the original file's path for pictures that were not cropped.
                item.path = save(crop ? crop(bitmap, picker) : bitmap,
                        crop && picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle());
                items.add(item);
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT_ITEMS, items);
            setResult(RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private List<Bitmap> readChoice(Intent data, ImagePicker picker) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        // The system picker cannot be held to selectLimit the way the library's own grid is, so
        // choices past the limit are dropped here, and with multiMode off only the first one is
        // kept.
        int limit = picker.isMultiMode() ? Math.max(1, picker.getSelectLimit()) : 1;
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount() && bitmaps.size() < limit; i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    bitmaps.add(decode(uri));
                }
            }
        } else if (data.getData() != null) {
            bitmaps.add(decode(data.getData()));
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmaps.add((Bitmap) data.getExtras().get("data"));
        }
        return bitmaps;
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * Unlike the library, where the user drags the image under the focus frame, this takes the
     * largest centred region with the frame's aspect ratio and scales it to outPutX by outPutY: a
     * 1000x600 photo with the default 280x280 frame gives a 600x600 square starting at x=200,
     * which becomes 800x800.
     */
    private static Bitmap crop(Bitmap source, ImagePicker picker) {
        int focusWidth = picker.getFocusWidth();
        int focusHeight = picker.getFocusHeight();
        if (picker.getStyle() == CropImageView.Style.CIRCLE) {
            focusWidth = Math.min(focusWidth, focusHeight);
            focusHeight = focusWidth;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * focusHeight / focusWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * focusWidth / focusHeight);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        return Bitmap.createScaledBitmap(cropped, picker.getOutPutX(), picker.getOutPutY(), true);
    }

    private String save(Bitmap bitmap, boolean circle) throws IOException {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "ImagePicker");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        Bitmap output = bitmap;
        if (circle) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
            new Canvas(output).drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, paint);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000
                + (circle ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            output.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
