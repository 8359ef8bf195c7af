/*
 * Rebuilds a rounded-rectangle path from the current size on every draw and clips the canvas to it
 * before ImageView draws. Whatever ImageView paints in onDraw is therefore cut to that shape. The
 * path and rect are reused fields, so drawing allocates no new objects.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Clips the drawn image to a rectangle with 5dp rounded corners.
 */
public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRectF = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5dp in pixels, for example 15 pixels at density 3.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRectF.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
