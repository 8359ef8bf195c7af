// Stand-in for the unserved library ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager): a flow layout manager that wraps items into rows.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Places items left to right and starts a new row when the next one does not fit the width;
 * items are centred vertically in their row and the rows scroll vertically.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Items flow in horizontal rows. */
    public static final int HORIZONTAL = 1;

    private final List<Rect> itemFrames = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setOrientation(int orientation) {
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("Unsupported orientation: " + orientation);
            }
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemFrames.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        computeFrames(recycler);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return 0;
        }
        scrollOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    private int maxScroll() {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        return Math.max(0, contentHeight - getHeight());
    }

    /** Measures every item once and works out its frame (margins included) in content coordinates. */
    private void computeFrames(RecyclerView.Recycler recycler) {
        itemFrames.clear();
        int left = getPaddingLeft();
        int right = getWidthMode() == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        int rowStart = 0;
        for (int position = 0; position < getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            detachAndScrapView(view, recycler);
            if (x > left && x + width > right) {
                centreRow(rowStart, position, rowHeight);
                x = left;
                y += rowHeight;
                rowHeight = 0;
                rowStart = position;
            }
            itemFrames.add(new Rect(x, y, x + width, y + height));
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        centreRow(rowStart, getItemCount(), rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
    }

    private void centreRow(int from, int to, int rowHeight) {
        for (int i = from; i < to; i++) {
            Rect frame = itemFrames.get(i);
            frame.offset(0, (rowHeight - frame.height()) / 2);
        }
    }

    /** Lays out the items whose frames meet the visible window at the current scroll offset. */
    private void fill(RecyclerView.Recycler recycler) {
        int top = scrollOffset;
        int bottom = getHeightMode() == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : scrollOffset + getHeight();
        for (int position = 0; position < itemFrames.size() && position < getItemCount(); position++) {
            Rect frame = itemFrames.get(position);
            if (frame.bottom <= top || frame.top >= bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, frame.left, frame.top - scrollOffset,
                    frame.right, frame.bottom - scrollOffset);
        }
    }
}
