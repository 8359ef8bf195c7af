/*
 * Turns a list of image strings into a grid of square cells. Position 0 always shows a fixed add
 * icon, and every other position loads its string through Glide with a delete badge in the top-end
 * corner. Taps and badge taps go to optional listeners with the holder's current adapter position,
 * and a long press on an image cell asks the StartDragListener to begin a drag. The list is kept
 * by reference and is also reordered by MyItemTouchHelperCallback, so whoever changes it must
 * notify this adapter.
 */
package com.example.zzproduct.drag;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zzproduct.R;

import java.util.List;

/**
 * 可拖动排序的图片网格：第0项是添加按钮，其余为图片，右上角可删除，长按开始拖动
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private final Context context;
    /**
     * Index 0 stands for the add cell and its value is never loaded, so the list needs an entry
     * there; the item count equals the list size.
     */
    private final List<String> images;
    /**
     * May be null; a long press is then still consumed but starts nothing.
     */
    private final StartDragListener dragListener;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public MyAdapter(Context context, List<String> images, StartDragListener dragListener) {
        this.context = context;
        this.images = images;
        this.dragListener = dragListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SquareLayout layout = new SquareLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(context);
        // 22 dp converted to pixels for the screen density and truncated, e.g. 66 px at density
        // 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
            context.getResources().getDisplayMetrics());
        // Added after the image, so the badge draws on top of it.
        layout.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new ViewHolder(layout, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == 0) {
            // Holders are recycled, so a Glide request left from an image cell is cancelled here,
            // or it could later replace the add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(R.mipmap.icon_image_add);
            holder.delete.setVisibility(View.GONE);
            // Clears a long-press listener left by an earlier image binding, so the add cell
            // cannot start a drag.
            holder.itemView.setOnLongClickListener(null);
        } else {
            // Undoes the CENTER_INSIDE set when this holder last showed the add cell.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(images.get(position)).placeholder(R.mipmap.bg_empty_img)
                .error(R.mipmap.bg_empty_img).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setImageResource(R.mipmap.icon_remove);
            // The position is read at tap time rather than at bind time, so after a drag the
            // listener gets the item's new index; it can be NO_POSITION (-1) while the layout is
            // updating.
            holder.delete.setOnClickListener(v -> {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
        // Set for both kinds of cell, so a tap on the add cell reports position 0.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cells at all, not even the add cell.
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    /**
     * 高度等于宽度的条目布局
     */
    private static class SquareLayout extends FrameLayout {

        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes each cell as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
