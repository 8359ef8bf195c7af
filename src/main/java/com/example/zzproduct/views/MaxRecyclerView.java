/*
 * Measures with an effectively unbounded AT_MOST height, so the list grows tall enough to lay out
 * every item instead of scrolling within itself.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在ScrollView中使用的列表：高度展开显示全部条目，自身不滚动
 */
public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec packs the mode into the top two bits of an int, so the size must fit in the
        // remaining 30 bits. Integer.MAX_VALUE >> 2 fits there. The parent's heightSpec is ignored
        // entirely.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
