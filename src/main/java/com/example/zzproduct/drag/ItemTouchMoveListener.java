/*
 * Two callbacks for moving an item between positions or removing one, each answering with a
 * boolean.
 */
package com.example.zzproduct.drag;

/**
 * 列表条目拖动排序、滑动删除的回调
 */
public interface ItemTouchMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);

    boolean onItemRemove(int position);
}
