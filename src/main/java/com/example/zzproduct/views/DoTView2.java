/*
 * Page indicator like DoTView, but all sizes are raw pixels; the selected dot is a red pill and
 * the others are grey. initialize clamps the starting position, setSelectPosition ignores
 * out-of-range indexes, and the current index can be read back. Values from setDotSize apply to
 * dots created by the next initialize.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 海报指示器：选中的点显示为长条，其余为小点，尺寸以像素给出
 */
public class DoTView2 extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#FF4444");
    private static final int NORMAL_COLOR = Color.parseColor("#DDDDDD");

    private int dotWidth = 6;
    private int dotHeight = 6;
    private int selectedWidth = 12;
    private int dotMargin = 4;
    /**
     * Selected index, clamped into range by initialize and returned by getCurrentposition.
     */
    private int currentposition;

    public DoTView2(Context context) {
        this(context, null);
    }

    public DoTView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 普通点宽、点高、选中点宽、点间距（px）
     */
    public void setDotSize(int width, int height, int selectedWidth, int margin) {
        this.dotWidth = width;
        this.dotHeight = height;
        this.selectedWidth = selectedWidth;
        this.dotMargin = margin;
    }

    public void initialize(int count, int position) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            // Margins on both sides separate neighbours by twice dotMargin: 4 px gives 8 px.
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            addView(new View(getContext()), params);
        }
        // Clamping: position 7 with count 5 gives 4, and a negative position gives 0; with count 0
        // the result is max(0, -1) = 0 and there are no dots.
        currentposition = Math.max(0, Math.min(position, count - 1));
        refresh();
    }

    public void setSelectPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentposition = position;
        refresh();
    }

    public int getCurrentposition() {
        return currentposition;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean selected = i == currentposition;
            GradientDrawable drawable = new GradientDrawable();
            // A radius of half the height keeps the ends round whatever the width.
            drawable.setCornerRadius(dotHeight / 2f);
            drawable.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            dot.setBackground(drawable);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            // Only the selected dot widens to selectedWidth; every dot keeps dotHeight.
            params.width = selected ? selectedWidth : dotWidth;
            dot.setLayoutParams(params);
        }
    }
}
