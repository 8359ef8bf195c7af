/*
 * Caps the list's height at half of the display height by replacing the parent's height spec with
 * an AT_MOST spec. A shorter list wraps its content, and a longer one scrolls inside the cap.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 最大高度为屏幕一半的RecyclerView，内容更多时在其中滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is discarded, so even an exact height from the layout is
        // overridden. For example, on a 1920-pixel-tall display the list is at most 960 pixels
        // tall.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
