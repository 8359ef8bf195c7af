/*
 * Carousel page indicator. initialize creates one child View per page, and refresh restyles every
 * child so the selected one is a wider white pill and the rest are translucent circles. Sizes are
 * given in dp and converted on each use. Values from setDotSize are not applied to existing dots
 * until the next initialize, and a selection change picks up only the new widths and corner
 * radius.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图指示器：选中的点显示为长条，其余为小圆点
 */
public class DoTView extends LinearLayout {

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int NORMAL_COLOR = Color.parseColor("#80FFFFFF");

    private float selectedWidthDp = 12;
    private float dotSizeDp = 5;
    private int selectPosition;

    public DoTView(Context context) {
        this(context, null);
    }

    public DoTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置选中点的宽度和普通点的直径（dp）
     */
    public void setDotSize(int selectedWidth, float dotSize) {
        selectedWidthDp = selectedWidth;
        dotSizeDp = dotSize;
    }

    /**
     * 按数量生成指示点，并选中position
     */
    public void initialize(int count, int position) {
        removeAllViews();
        int size = dp(dotSizeDp);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side leaves a gap of one dot between neighbours: 5dp
            // dots sit 5dp apart.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        // The position is not range-checked here; an out-of-range value leaves every dot
        // unselected.
        selectPosition = position;
        refresh();
    }

    public void setSelectPosition(int position) {
        // An out-of-range position is ignored and the current selection stays.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        selectPosition = position;
        refresh();
    }

    private void refresh() {
        int size = dp(dotSizeDp);
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean selected = i == selectPosition;
            GradientDrawable drawable = new GradientDrawable();
            // A radius of half the dot size rounds both the circles and the ends of the pill.
            drawable.setCornerRadius(size / 2f);
            drawable.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            dot.setBackground(drawable);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            // Only the width changes, so the selected dot becomes a pill such as 12dp by 5dp while
            // its height stays the dot size.
            params.width = selected ? dp(selectedWidthDp) : size;
            dot.setLayoutParams(params);
        }
    }

    private int dp(float value) {
        // The cast truncates the converted value to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
