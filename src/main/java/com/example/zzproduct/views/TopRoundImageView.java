/*
 * An image view whose content is clipped to its bounds with the two top corners rounded by 5dp and
 * the bottom corners left square. The clip path is rebuilt from the current width and height on
 * every draw.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopRoundImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. This
     * initializer runs after the superclass constructor, so getContext inside dp2px is already
     * set.
     */
    private float[] rids = {dp2px(5), dp2px(5), dp2px(5), dp2px(5), 0, 0, 0, 0};
    private Path mPath;
    private RectF mRectF;

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPath = new Path();
        mRectF = new RectF();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 5dp gives 13.75 + 0.5 = 14.25, which the cast
     * turns into 14.
     */
    private int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mRectF.set(0, 0, w, h);
        mPath.reset();
        mPath.addRoundRect(mRectF, rids, Path.Direction.CW);
        // Clipping before super.onDraw limits only the image drawing; the background is drawn
        // before onDraw, so it is not clipped.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
