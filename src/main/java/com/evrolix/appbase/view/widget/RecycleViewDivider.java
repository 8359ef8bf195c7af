/*
 * Decorates a RecyclerView with one-pixel dividers: getItemOffsets reserves a pixel after each
 * item but the last, and onDraw paints a grey rectangle into that gap. Both methods skip the same
 * positions, so space is never reserved without a line being drawn in it, or the reverse.
 */
package com.evrolix.appbase.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.appbase.R;

/**
 * 列表分割线: a one-pixel line after every item but the last, below it for a vertical list and to
 * its right for a horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mOrientation;
    /**
     * One raw pixel, not a dp value, so the line stays one pixel thick on every screen density.
     */
    private final int mDividerSize = 1;

    public RecycleViewDivider(Context context, int orientation) {
        // The value is compared with LinearLayoutManager.VERTICAL; any other value gives the
        // horizontal layout.
        this.mOrientation = orientation;
        mPaint.setColor(context.getResources().getColor(R.color.gray_e0));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views being removed, and the last position gets no gap; in a
        // three-item list, positions 0 and 1 get one pixel and position 2 none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // For a vertical list the extra pixel goes below the item, where onDraw paints it.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn for visible rows alone.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the bottom margin so it sits in the offset reserved by
                // getItemOffsets and not over the item.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width inside its left and right padding, not the
                // child's width.
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
            } else {
                // For horizontal lists the same logic runs on the right edge, and the line spans
                // the height inside the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(),
                        left + mDividerSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
