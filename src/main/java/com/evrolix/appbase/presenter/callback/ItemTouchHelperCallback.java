/*
 * Connects RecyclerView's ItemTouchHelper to a URecyclerAdapter, with long-press drag and swipe
 * each allowed by its own flag. The flags are set in the constructor or later through the setters.
 * getMovementFlags picks the allowed directions from the layout manager. onMove passes both
 * adapter positions to the adapter's onMove, and onSwiped passes the swiped position to onSwipe.
 * Both flags start false, so with the one-argument constructor nothing happens until a setter
 * turns them on.
 */
package com.evrolix.appbase.presenter.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.appbase.view.adapter.URecyclerAdapter;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;
    private final URecyclerAdapter mAdapter;

    public ItemTouchHelperCallback(URecyclerAdapter adapter) {
        this.mAdapter = adapter;
    }

    public ItemTouchHelperCallback(URecyclerAdapter adapter, boolean canDrag, boolean canSwipe) {
        this.mAdapter = adapter;
        isCanDrag = canDrag;
        isCanSwipe = canSwipe;
    }

    public void setDragEnable(boolean isCanDrag) {
        this.isCanDrag = isCanDrag;
    }

    public void setSwipeEnable(boolean isCanSwipe) {
        this.isCanSwipe = isCanSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    /**
     * 是否可以侧滑删除
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    /**
     * 设置item拖动方式
     */
    @Override
    public int getMovementFlags(@androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags, swipeFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager. Grids
        // may drag in all four directions but get no swipe flags, so swiping never happens there
        // whatever isCanSwipe says.
        if (layoutManager instanceof GridLayoutManager) {
            // 支持九宫格拖动
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
            // 设置拖动方向
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // In a horizontal list items drag left or right and swipe up or down, and a vertical
            // list is the reverse, so a swipe always runs across the scroll axis.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // 设置不能上下拖动
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

            } else if (orientation == LinearLayoutManager.VERTICAL) {
                // 设置不能左右拖动
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                return 0;
            }
            // 设置拖动方向
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // Any other layout manager, such as StaggeredGridLayoutManager, returns 0, which
            // allows neither drag nor swipe.
            return 0;
        }
    }

    /**
     * 拖拽时触发 数据拖拽
     */
    @Override
    public boolean onMove(@androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder,
                          @androidx.annotation.NonNull RecyclerView.ViewHolder target) {
        mAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // The positions are adapter positions that include header rows, and the adapter subtracts
        // the header count itself. Returning true tells ItemTouchHelper the move was applied.
        return true;
    }

    /**
     * 滑动时触发
     */
    @Override
    public void onSwiped(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction i is ignored, so a swipe either way removes the row.
        mAdapter.onSwipe(viewHolder.getAdapterPosition());
    }
}
