/*
 * Draws a text run over a rounded rectangle in its own background color, with horizontal padding
 * of a quarter of the text size on each side. getSize reports the widened width so the layout
 * leaves room for it. draw fills the rectangle from ascent to descent, then draws the text inset
 * by the padding.
 */
package com.example.zzproduct.mvp.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角背景色的文字（如倒计时数字）：textColor为文字颜色，bgColor为背景色
 */
public class RoundBgColorSpan extends ReplacementSpan {

    private final int textColor;
    private final int bgColor;

    public RoundBgColorSpan(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    private float padding(Paint paint) {
        // Also used as the corner radius; e.g. 40 px text gives 10 px of padding, so a 60 px wide
        // run takes 80 px.
        return paint.getTextSize() / 4;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the span does not alter the line height.
        return Math.round(paint.measureText(text, start, end) + padding(paint) * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
        int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the text, so its color is saved here and restored
        // at the end.
        int originalColor = paint.getColor();
        float padding = padding(paint);
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so the rectangle spans from above the baseline y down to the
        // descent.
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(originalColor);
    }
}
