/*
 * Chooses item offsets by layout manager. Grid and staggered-grid managers use the item's real
 * span index to split space across columns, with space above every item past the first row. A
 * horizontal LinearLayoutManager gets space only to the left of each item after the first. Any
 * other manager, including a vertical list, counts as one column and gets space above every item
 * after the first.
 */
package com.example.zzproduct.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 条目之间留space（像素）间距：网格按列平分横向间距、行间留space；线性列表在相邻条目之间留space
 */
public class RecyclerViewGridDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerViewGridDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            // The span-size lookup gives the real column even when earlier items span several
            // columns, which position % spanCount would not.
            column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            // The column is read from the layout params StaggeredGridLayoutManager assigned to
            // this view, not worked out from the position.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof LinearLayoutManager
            && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            if (position > 0) {
                outRect.left = space;
            }
            return;
        }
        if (spanCount > 1) {
            // This is the same split as an edgeless grid. With 4 columns and space 40, left/right
            // are 0/30, 10/20, 20/10 and 30/0, so each item gives up 30 and every adjacent gap is
            // 40.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        // Positions below spanCount form the top row and get no top gap. In a single-column list,
        // that is only position 0.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
