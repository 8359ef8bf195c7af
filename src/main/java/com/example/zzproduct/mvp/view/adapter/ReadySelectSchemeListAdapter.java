/*
 * Shows the chosen schemes as cards with a cover, a name and a wrapping row of tag chips, and lets
 * the user reorder them by drag. A reorder swaps entries in the list shared with the base adapter.
 * Each item's data is cast to a scheme record, and its tags are turned into type-1 entries for a
 * nested chip adapter. Removal taps and moves are reported to listeners set from outside.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.Adapter.threeD.AdapterItem3d;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.drag.ItemTouchMoveListener;
import com.example.zzproduct.drag.StartDragListener;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.mvp.model.bean.scheme.RecordsBean;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadySelectSchemeListAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> implements ItemTouchMoveListener {
    private Context context;
    /**
     * The same list handed to the base adapter, so swapping here reorders what is displayed.
     */
    private  List<BaseEntity> data;
    private OnItemRemoveListener onItemRemoveListener;
    private StartDragListener mDragListener;
    private OnMoveListener onMoveListener;

    public ReadySelectSchemeListAdapter(Context context, List<BaseEntity> data, StartDragListener dragListener) {
        super(data);
        this.context = context;
        mDragListener = dragListener;
        this.data = data;
        // Only item type 1 has a layout registered here, so every entity in the list needs type 1.
        addItemType(1, R.layout.item_select_scheme2);
    }

    /**把标签列表转换为标签适配器的数据*/
    public List<BaseEntity> processData(Object object) {
        // The argument must be a List of TagsBean. The cast is unchecked, so elements of another
        // type fail only when read in the loop.
        List<BaseEntity> result = new ArrayList<>();
        List<TagsBean> data=(List<TagsBean>)object;
        for (int i=0;i<data.size();i++){
            result.add(new BaseEntity(1, data.get(i).getName()));
        }
        return result;
    }
    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        RecordsBean entry = (RecordsBean) item.getData();
        GlideApp.with(AppApplication.applictionContext).load(entry.getCoverPic())
                .into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.title, entry.getName());
        // A new wrapping layout manager and a new chip adapter are set on each bind, so a recycled
        // card shows the current item's tags and not the previous one's.
        RecyclerView tagrecyclerView=holder.getView(R.id.tagrecyclerView);
        //自动换行
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
        //设置具备自动换行功能的布局管理器
        tagrecyclerView.setLayoutManager(autoLineFeedLayoutManager);
        tagrecyclerView.setAdapter(new AdapterItem3d(processData(entry.getTags())));
        // The position is read from the holder at tap time, so it matches the current order after
        // drags. onItemRemoveListener must be set before a card can be tapped.
        holder.getView(R.id.xx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemRemoveListener.remove(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Swaps the two entries in the shared list, tells the view the item moved, and reports the
     * starting position. onMoveListener must be set before any drag, and returning true accepts
     * the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        onMoveListener.move(fromPosition);
        return true;
    }

    @Override
    public boolean onItemRemove(int position) {
        // Returning false reports a swipe removal as not handled. Removal is signalled only
        // through the xx button's listener.
        return false;
    }

    public interface OnItemRemoveListener {
        void remove(int position);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public interface OnMoveListener {
        void move(int position);
    }
}
