/*
 * Only when the parent measures with an UNSPECIFIED height, as ScrollView does for its child, does
 * it swap in a large AT_MOST spec so the list measures to its full content height. EXACTLY and
 * AT_MOST specs from the parent pass through unchanged, so in those layouts it scrolls as a normal
 * list.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可嵌套在滚动布局中的列表：父布局不限制高度时展开显示全部条目，否则按普通列表滚动
 */
public class NestRecycleview extends RecyclerView {

    public NestRecycleview(@NonNull Context context) {
        super(context);
    }

    public NestRecycleview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecycleview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
            // The size must fit in the 30 bits that MeasureSpec leaves beside the mode, and
            // Integer.MAX_VALUE >> 2 does.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
