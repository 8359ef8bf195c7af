/*
 * Paints the text with a left-to-right linear gradient across the view's width, using a colour
 * array set from outside. The shader is rebuilt when the colours change and when the size changes,
 * because the gradient's end point is the current width. Before the first layout the width is 0,
 * so no shader is set until onSizeChanged supplies a real width.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字颜色为水平渐变的TextView
 */
public class GradientHColorTextView extends AppCompatTextView {

    private int[] mColorList;

    public GradientHColorTextView(Context context) {
        super(context);
    }

    public GradientHColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientHColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmColorList(int[] colorList) {
        mColorList = colorList;
        applyGradient(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(w);
    }

    private void applyGradient(int width) {
        // LinearGradient needs at least two colours and a positive span, so any other case falls
        // back to the paint's plain text colour.
        if (mColorList == null || mColorList.length < 2 || width <= 0) {
            getPaint().setShader(null);
            return;
        }
        getPaint().setShader(new LinearGradient(0, 0, width, 0, mColorList, null, Shader.TileMode.CLAMP));
    }
}
