package com.example.zzproduct.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向画廊：每页宽度为列表宽度减去两侧露出的邻页，首尾两页居中
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 两页之间的间距(dp)
     */
    private static final int PAGE_MARGIN = 10;
    /**
     * 两侧露出的邻页宽度(dp)
     */
    private static final int LEFT_PAGE_VISIBLE = 30;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int parentWidth = parent.getWidth();
        if (position == RecyclerView.NO_POSITION || parentWidth == 0) {
            return;
        }
        int margin = AppUtil.dp2Px(parent.getContext(), PAGE_MARGIN);
        int visible = AppUtil.dp2Px(parent.getContext(), LEFT_PAGE_VISIBLE);
        int itemWidth = parentWidth - 2 * (visible + margin);
        // 在子项测量之前调用，直接修改宽度即可在本次测量生效
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        int edge = (parentWidth - itemWidth) / 2;
        outRect.left = position == 0 ? edge : margin / 2;
        outRect.right = position == itemCount - 1 ? edge : margin / 2;
    }
}
