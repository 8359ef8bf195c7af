/*
 * Lets an ItemTouchHelper reorder or swipe away picture items, choosing allowed directions from
 * the RecyclerView's layout manager. Drag and swipe are both off unless the three-argument
 * constructor or the setters turn them on, and accepted gestures are passed to the adapter's
 * onMove and onSwipe by adapter position.
 */
package com.example.zzproduct.mvp.presenter.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.mvp.model.bean.SelfGoodsPictureBean;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsImagesAdapter;

public class PictureTouchCallback extends ItemTouchHelper.Callback {

    private final SelfGoodsImagesAdapter mAdapter;
    /**
     * Both default to false, so with the one-argument constructor no long-press drag or swipe
     * starts until setDragEnable or setSwipeEnable is called.
     */
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public PictureTouchCallback(SelfGoodsImagesAdapter adapter) {
        this.mAdapter = adapter;
    }

    public PictureTouchCallback(SelfGoodsImagesAdapter adapter, boolean canDrag, boolean canSwipe) {
        this.mAdapter = adapter;
        this.isCanDrag = canDrag;
        this.isCanSwipe = canSwipe;
    }

    public void setDragEnable(boolean dragEnable) {
        isCanDrag = dragEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isCanSwipe = swipeEnable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = 0;
        int swipeFlag = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager is a subclass of LinearLayoutManager, so this check must come first or
        // grids would fall into the linear branch; a grid drags in all four directions and never
        // swipes.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlag, swipeFlag);
        }

        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Drag follows the list's axis and swipe runs across it: a horizontal list drags
            // left/right and swipes up/down, and a vertical list does the reverse.
            if (orientation == RecyclerView.HORIZONTAL) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == RecyclerView.VERTICAL) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }

            return makeMovementFlags(dragFlag, swipeFlag);
        }

        // Any other layout manager, or none, gets no movement at all.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A footer item can neither be moved nor serve as a drop target, so returning false leaves
        // the list unchanged and the footer stays put.
        if (mAdapter.getArray().get(viewHolder.getAdapterPosition()).isFooter()
                || mAdapter.getArray().get(target.getAdapterPosition()).isFooter()) {
            return false;
        }
        mAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the swiped item's adapter position is forwarded; the adapter decides what removal
        // means.
        mAdapter.onSwipe(viewHolder.getAdapterPosition());
    }
}
