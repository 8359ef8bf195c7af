/*
 * Tab button view that draws an icon above a label and blends from a grey normal state to the tab
 * colour as setIconAlpha goes from 0 to 1. The constructor reads the icon, text, colour and text
 * size from XML attributes and measures the text once. onMeasure fits a square icon into the space
 * left above the text. onDraw paints a full grey layer and then overlays the coloured layer at the
 * current alpha, for both the icon and the text. Text bounds are computed only in the constructor,
 * so the label is fixed once the view is built.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.zzproduct.R;

/**
 * 底部导航按钮：图标在上、文字在下，setIconAlpha(0~1)在灰色和选中色之间渐变
 */
public class ChangeColorIconWithText extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private Drawable mIcon;
    private String mText = "";
    private int mColor = Color.parseColor("#E8382F");
    /**
     * Blend fraction from 0 (grey) to 1 (tab colour), clamped by setIconAlpha.
     */
    private float mAlpha = 0f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBound = new Rect();
    private final Rect mIconRect = new Rect();

    public ChangeColorIconWithText(Context context) {
        this(context, null);
    }

    public ChangeColorIconWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default of 11sp, replaced by tab_text_size when the attribute is set.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconWithText);
            mIcon = a.getDrawable(R.styleable.ChangeColorIconWithText_tab_icon);
            String text = a.getString(R.styleable.ChangeColorIconWithText_tab_text);
            mText = text == null ? "" : text;
            mColor = a.getColor(R.styleable.ChangeColorIconWithText_tab_color, mColor);
            textSize = a.getDimension(R.styleable.ChangeColorIconWithText_tab_text_size, textSize);
            // All values are read before the TypedArray is recycled.
            a.recycle();
        }
        mTextPaint.setTextSize(textSize);
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        setContentDescription(mText);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // The height available to the icon leaves out the text's measured height.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mTextBound.height();
        // Example: a 120x100 content area with 20 px of text gives width 120 and height 80, so
        // size 80, left = padding + 20, top = padding. max(0) stops tiny views from producing an
        // inverted rectangle.
        int size = Math.max(0, Math.min(width, height));
        int left = getPaddingLeft() + (width - size) / 2;
        int top = getPaddingTop() + (height - size) / 2;
        mIconRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ceil turns any non-zero fraction into at least 1, so 0.5 becomes 128.
        int alpha = (int) Math.ceil(255 * mAlpha);
        if (mIcon != null) {
            mIcon.setBounds(mIconRect);
            mIcon.setAlpha(255);
            // SRC_IN paints the icon's opaque pixels in a flat colour while keeping its shape.
            mIcon.setColorFilter(new PorterDuffColorFilter(NORMAL_COLOR, PorterDuff.Mode.SRC_IN));
            mIcon.draw(canvas);
            // The coloured layer is drawn over the fully opaque grey layer; at 255 it hides the
            // grey completely.
            if (alpha > 0) {
                mIcon.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_IN));
                mIcon.setAlpha(alpha);
                mIcon.draw(canvas);
            }
        }
        float x = getMeasuredWidth() / 2f - mTextBound.width() / 2f;
        // The baseline sits one text height below the icon's bottom edge.
        float y = mIconRect.bottom + mTextBound.height();
        mTextPaint.setColor(NORMAL_COLOR);
        // Grey text fades out as coloured text fades in: at 0.5 each is drawn at about half
        // opacity.
        mTextPaint.setAlpha(255 - alpha);
        canvas.drawText(mText, x, y, mTextPaint);
        mTextPaint.setColor(mColor);
        mTextPaint.setAlpha(alpha);
        canvas.drawText(mText, x, y, mTextPaint);
    }

    public void setIconAlpha(float alpha) {
        mAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }
}
