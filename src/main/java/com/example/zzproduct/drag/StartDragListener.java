/*
 * Single callback that receives the view holder whose drag should begin.
 */
package com.example.zzproduct.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 开始拖动某个条目
 */
public interface StartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
