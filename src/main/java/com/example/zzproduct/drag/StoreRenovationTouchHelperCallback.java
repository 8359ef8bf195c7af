/*
 * Lets every row be dragged up or down after a long press. Each move's current adapter positions
 * are forwarded to the ItemTouchMoveListener, which owns the data and decides whether the move
 * happens. Swiping is switched off.
 */
package com.example.zzproduct.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 装修已选列表：长按上下拖动排序，移动交给适配器处理
 */
public class StoreRenovationTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchMoveListener moveListener;

    public StoreRenovationTouchHelperCallback(ItemTouchMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Vertical drag only, and zero swipe flags.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
        @NonNull RecyclerView.ViewHolder target) {
        // The listener's answer is returned as is; false tells the helper the move did not take
        // place.
        return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        moveListener.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
