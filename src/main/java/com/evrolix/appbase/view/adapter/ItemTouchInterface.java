package com.evrolix.appbase.view.adapter;

/**
 * 列表拖拽与侧滑操作
 */
public interface ItemTouchInterface {

    //拖动中
    void onMove(int fromPosition, int toPosition);

    //侧滑中
    void onSwipe(int position);
}
