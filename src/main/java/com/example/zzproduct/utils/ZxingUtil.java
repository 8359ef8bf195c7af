/*
 * Encodes text as a QR code with ZXing and renders the resulting bit matrix into an ARGB bitmap of
 * the requested size, one black or white pixel per matrix cell. Empty content, a non-positive size
 * or an encoding failure all give null.
 */
package com.example.zzproduct.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZxingUtil {

    private ZxingUtil() {
    }

    /**
     * 生成内容为content、大小为width×height的黑白二维码，内容为空或生成失败时返回null
     */
    public static Bitmap createQT(String content, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        // UTF-8 lets non-ASCII content encode; level H is ZXing's highest error correction; margin
        // 1 keeps the quiet zone narrow.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Given the width and height, encode returns a matrix already scaled to that size, so
            // the loop can map cells to pixels one for one.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 200, pixel (3, 2) goes to 2*200+3 = 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // A WriterException, such as content too large to encode, also returns null.
            return null;
        }
    }
}
