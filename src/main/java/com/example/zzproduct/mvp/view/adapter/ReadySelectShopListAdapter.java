/*
 * Shows the chosen products as cards with an image, a name, the minimum sale price and an xx
 * remove button, and lets the user reorder them by drag. Moves swap entries in the list shared
 * with the base adapter and are reported to a move listener. Removal taps go to a separate
 * listener with the tapped position.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.drag.ItemTouchMoveListener;
import com.example.zzproduct.drag.StartDragListener;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.utils.SPUtils;

import java.util.Collections;
import java.util.List;

public class ReadySelectShopListAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> implements ItemTouchMoveListener {
    private Context context;
    /**
     * The same list handed to the base adapter, so swaps here change the displayed order.
     */
    private  List<BaseEntity> data;
    private OnItemRemoveListener onItemRemoveListener;
    private StartDragListener mDragListener;
    private OnMoveListener onMoveListener;

    public ReadySelectShopListAdapter(Context context, List<BaseEntity> data, StartDragListener dragListener) {
        super(data);
        this.context = context;
        mDragListener = dragListener;
        this.data = data;
        // Only type 1 is registered, so every entity needs type 1 and data that is a product
        // record.
        addItemType(1, R.layout.item_select_shop);
    }
    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }
    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        RecordsBean entry = (RecordsBean) item.getData();
        GlideApp.with(AppApplication.applictionContext).load(entry.getImage())
                .into((ImageView)holder.getView(R.id.image));
        // The layout also carries a select button, which is always hidden here while the xx remove
        // button is always shown.
        holder.getView(R.id.selectbutton).setVisibility(View.GONE);
        holder.setText(R.id.title, entry.getName());
        if (true) {
            holder.getView(R.id.xx).setVisibility(View.VISIBLE);
        }
        if (SPUtils.getString("HAS_VIP").equals("0")){
            holder.setText(R.id.price, entry.getMinSalePrice());
        }else {
            holder.setText(R.id.price, entry.getMinSalePrice());
        }
        // The position is read from the holder at tap time, so it stays correct after reordering.
        // onItemRemoveListener must be set first.
        holder.getView(R.id.xx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemRemoveListener.remove(holder.getAdapterPosition());
            }
        });

    }
    /**
     * Swaps the two entries, notifies the move, and then reports the starting position.
     * onMoveListener must be set before a drag begins.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        onMoveListener.move(fromPosition);
        return true;
    }

    /**
     * Swipe removal is reported as not handled.
     */
    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    public interface OnItemRemoveListener {
        void remove(int position);
    }

    public interface OnMoveListener {
        void move(int position);
    }
}
