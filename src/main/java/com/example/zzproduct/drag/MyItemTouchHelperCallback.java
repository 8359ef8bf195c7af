/*
 * Drives drag reordering of the image list shared with MyAdapter. Every cell except position 0 can
 * be dragged in all four directions, and nothing can be swiped. Drags are not started by the
 * helper's own long press, so they must be started explicitly.
 */
package com.example.zzproduct.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 图片网格拖动排序：第0项为添加按钮，不能拖动，也不能被换到
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final MyAdapter adapter;
    private final List<String> images;

    public MyItemTouchHelperCallback(MyAdapter adapter, List<String> images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() == 0) {
            // With no drag or swipe flags, the add cell cannot be picked up.
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
        @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refuses any move from or onto position 0, and also NO_POSITION (-1), so the add cell
        // stays first.
        if (from <= 0 || to <= 0) {
            return false;
        }
        if (from < to) {
            // Adjacent swaps carry the item to its target and shift the items between by one,
            // matching notifyItemMoved; e.g. moving 1 to 3 in [+, a, b, c] gives [+, b, c, a].
            for (int i = from; i < to; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        // The list is changed first so the rebound cells show the new order.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // The helper does not start drags on long press by itself; a caller must start them.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
