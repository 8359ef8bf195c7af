/*
 * Abstract RecyclerView adapter that puts header views, then data items, then footer views into
 * one run of positions. A data row's adapter position is the header count plus its list index.
 * Subclasses supply getLayoutId and onBind for data rows. Header and footer views come in
 * ready-made, and each gets its own view type: positive for headers, negative for footers, and
 * TYPE_MAIN for all data. Data changes turn list indices into adapter positions for item-level
 * notifications, or use notifyDataSetChanged after closeItemAnim. The adapter also handles drag
 * and swipe callbacks from ItemTouchHelperCallback, sends click, long-click and move events to
 * their listeners, and makes headers and footers full-width in grid and staggered layouts.
 */
package com.evrolix.appbase.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 服务于GridLayoutManager、LinearLayoutManager、StaggeredGridLayoutManager，且支持三种布局的多类型采用
 * 分类别管理数据、类型、拖拽
 */

public abstract class URecyclerAdapter<T> extends RecyclerView.Adapter<UViewHolder> implements ItemDataInterface<T>, ItemViewInterface, ItemTouchInterface {

    /**
     * Backing data; update and the list constructor replace this reference with the caller's list
     * instead of copying it.
     */
    public List<T> mList = new ArrayList<>();

    /**
     * Header and footer views in display order. A view's index sets its view type, so each view
     * may appear only once.
     */
    public List<View> mHeaderViews = new ArrayList<>();
    public List<View> mFooterViews = new ArrayList<>();

    /**
     * 多类型布局中普通item的类型
     */
    public static final int TYPE_MAIN = 0;
    /**
     * Footer types count down from -1 and header types count up from 1, so they never clash with
     * TYPE_MAIN or with each other. Each type maps straight back to a list index in
     * onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER = 1;

    /**
     * 关闭item动画，改用普通刷新
     */
    private boolean isCloseItemAnim;

    /**
     * 长按事件监听
     */
    private OnItemLongClickListener<T> mOnItemLongClickListener;
    /**
     * 点击事件监听
     */
    private OnItemClickListener<T> mOnItemClickListener;
    /**
     * 拖动触摸结束监听
     */
    private OnItemTouchFinishListener onItemTouchFinishListener;

    /**
     * Used to get the LayoutInflater for data rows.
     */
    public Context mContext;

    public URecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public URecyclerAdapter(@NonNull Context mContext, List<T> mList) {
        this.mContext = mContext;
        // A null list keeps the default empty list.
        if (mList == null) {
            return;
        }
        this.mList = mList;
    }

    @Override
    public void add(T data) {
        add(mList.size(), data);
    }

    @Override
    public void add(int position, T data) {
        // position is a list index, and the notifications add the header count to get the adapter
        // position.
        mList.add(position, data);

        if (isCloseItemAnim) {
            // 关闭动画时使用普通刷新
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + mHeaderViews.size());
            // Rebinds rows from the inserted one onward, so rows bound with their old index
            // receive the new one in onBind.
            notifyItemRangeChanged(position + mHeaderViews.size(), getItemCount() - 1);
        }
    }

    @Override
    public void add(List<T> list) {
        add(mList.size(), list);
    }

    @Override
    public void add(int start, List<T> list) {
        // A null or empty list changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        mList.addAll(start, list);

        if (isCloseItemAnim) {
            // 关闭动画时使用普通刷新
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + mHeaderViews.size(), list.size());
            notifyItemRangeChanged(start + mHeaderViews.size(), getItemCount() - list.size());
        }
    }

    @Override
    public void removeAll() {
        if (mList.isEmpty()) {
            return;
        }

        if (isCloseItemAnim) {
            mList.clear();
            // 关闭动画时使用普通刷新
            notifyDataSetChanged();
        } else {
            // In the animated branch the removal is notified before clearing, while the list size
            // is still known.
            notifyItemRangeRemoved(mHeaderViews.size(), mList.size());
            mList.clear();
        }
    }

    @Override
    public void remove(int start) {
        // A single removal always refreshes everything, even when animations are on.
        mList.remove(start);
        notifyDataSetChanged();
    }

     @Override
     public void remove(T data) {
        // Found with equals; only the first equal element is removed.
        int position = mList.indexOf(data);
        if (position != -1) {
            remove(position);
        }
     }

    @Override
     public void remove(List<T> data) {
         for (T t : data) {
             // Each entry removes at most the first equal element in the list; entries not present
             // are skipped.
             mList.remove(t);
        }
        notifyDataSetChanged();
     }

     /**
      * Subtracts the header count to turn an adapter position into a list index, and positions
      * past the data return null. Example: with 2 headers and 3 items, position 4 gives index 2
      * and position 5 gives null.
      */
     @Override
    public T getItem(int position) {
        //超出数据范围时返回null
        return (position - mHeaderViews.size()) > (mList.size() - 1) ? null : mList.get(position - mHeaderViews.size());
     }

     @Override
    public List<T> getArray() {
        return mList;
     }

    @Override
    public int getArraySize() {
        return mList == null ? 0 : mList.size();
    }

     @Override
    public void update(List<T> list) {
        // Replaces the reference, so later add and remove calls change the caller's list.
        mList = list;
        notifyDataSetChanged();
     }

    @Override
    public void update(int position) {
        // Only sends a notification; the caller must already have changed the item.
        if (isCloseItemAnim) {
            // 关闭动画时使用普通刷新
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position + mHeaderViews.size());
        }
    }

    @Override
    public void update(int position, T data) {
        // A null item removes the row at that index instead of storing null.
        if (data == null) {
            remove(position);
            return;
        }
        mList.set(position, data);

        if (isCloseItemAnim) {
            // 关闭动画时使用普通刷新
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position + mHeaderViews.size());
        }
    }

    @Override
    public void updateForPage(int page, List<T> list) {
        // Page 1 or lower replaces the list, and higher pages append. Example: page 2 adds its
        // items after page 1's.
        if (page > 1) {
            add(list);
        } else {
            update(list);
        }
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public void addHeaderView(View headerView) {
        // Null or repeated views are ignored, because two positions pointing at one view would
        // break the type-to-index mapping.
        if (headerView ==  null || mHeaderViews.contains(headerView)){
            return;
        }
        mHeaderViews.add(headerView);
        // The new header is the last one, at adapter position size-1, and the rows after it shift
        // down.
        notifyItemInserted(mHeaderViews.size() - 1);
        notifyItemRangeChanged(mHeaderViews.size() - 1, getItemCount() - mHeaderViews.size() - 1);
    }

    @Override
    public void removeHeaderView(View headerView) {
        if (mHeaderViews != null &&  mHeaderViews.contains(headerView)) {
            int size = mHeaderViews.size();
            for (int i = 0; i < size; i++) {
                // Views are compared by identity. After removal, the headers after i get new types
                // because type comes from index, so rows from i onward are marked changed.
                if (mHeaderViews.get(i) == headerView) {
                    mHeaderViews.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i , getItemCount() - i);
                    return;
                }
            }
        }
    }

    @Override
    public void addFooterView(View footerView) {
        if (footerView ==  null || mFooterViews.contains(footerView)){
            return;
        }
        mFooterViews.add(footerView);
        // The new footer is the last row in the adapter.
        notifyItemInserted(getItemCount() - 1);
        notifyItemRangeChanged(getItemCount(), mFooterViews.size());
    }

    @Override
    public void removeFooterView(View footerView) {
        if (footerView ==  null || !mFooterViews.contains(footerView)){
            return;
        }
        int size = mFooterViews.size();
        for (int i = 0; i < size; i++) {
            if (mFooterViews.get(i) == footerView) {
                // Footer i sits at headers + items + i. Example: with 1 header and 4 items, footer
                // 0 is at position 5.
                int position = mHeaderViews.size() + mList.size() + i;
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mFooterViews.size() - i);
                mFooterViews.remove(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 even when headers or footers exist.
        return mList == null ? 0 : mList.size() + mHeaderViews.size() + mFooterViews.size();
    }

    /**
     * 关闭item动画，之后的增删改都使用普通刷新
     */
    public void closeItemAnim() {
        isCloseItemAnim = true;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // Example: with 2 headers, positions 0 and 1 get types 1 and 2; with 3 items after
            // them, positions 5 and 6 get -1 and -2.
            return position + TYPE_HEADER;
        } else if (position >= mHeaderViews.size() + mList.size()) {
            // The first footer gets TYPE_FOOTER.
            return TYPE_FOOTER - (position - (mHeaderViews.size() + mList.size()));
        } else {
            return TYPE_MAIN;
        }
    }

    @Override
    public UViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the type mapping: header type 2 gives mHeaderViews index 1, and footer type -2
        // gives mFooterViews index 1.
        if (viewType > TYPE_MAIN) {
            return new UViewHolder(mHeaderViews.get(viewType - 1));
        }
        if (viewType <= TYPE_FOOTER) {
            return new UViewHolder(mFooterViews.get(-viewType - 1));
        }
        // The parent is passed so the layout parameters resolve, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new UViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final UViewHolder holder, final int position) {
        // Header and footer rows skip binding. When there are none, every position is a data row,
        // so the type check is skipped.
        if (!(mHeaderViews.isEmpty() && mFooterViews.isEmpty())) {
            if (getItemViewType(position) != TYPE_MAIN) {
                return;
            }
        }
        // onBind receives the list index, not the adapter position.
        onBind(holder, position - mHeaderViews.size(), getItem(position));

        // 记录触摸坐标到view的tag中
        holder.itemView.setOnTouchListener((view, motionEvent) -> {
            // Saves the last touch point in the view's tag as an "x,y" string, replacing any other
            // tag. Returning false lets click and long-click still fire.
            view.setTag(motionEvent.getX() + "," + motionEvent.getY());
            return false;
        });

        // Listeners are attached only if set when the row binds, so a listener added later reaches
        // only rows bound after that.
        if(mOnItemClickListener != null) {
            // The item is looked up by the holder's current adapter position.
            holder.itemView.setOnClickListener(view -> {
                // NO_POSITION, seen while a row is being removed or before a layout pass, is
                // skipped. The listener gets the adapter position, which counts headers.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.itemClick(adapterPosition, getItem(adapterPosition));
                }
            });
        }
        
        if(mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemLongClickListener.itemSelect(holder, adapterPosition, getItem(adapterPosition));
                }
                // Returning true consumes the long press, so no normal click follows.
                return true;
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull UViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mManager = recyclerView.getLayoutManager();
        if (mManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) mManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Example: with a span count of 3, a header or footer takes all 3 spans and a
                    // data item takes 1.
                    return (type == TYPE_MAIN) ? 1 : manager.getSpanCount(); //如果是头部或尾部，则所占宽度为整行。
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull UViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            int type = getItemViewType(holder.getAdapterPosition());
            // In a staggered grid, headers and footers span every column and data items take one.
            params.setFullSpan(type != TYPE_MAIN);
        }
    }


    /**
     * 具体客户类别
     *
     * @return 布局id
     */
    public abstract int getLayoutId(int viewType);


    /**
     * 客户类别绑定数据
     *
     * @param holder holder
     * @param data data
     */
    public abstract void onBind( UViewHolder  holder, int position, T data);

    /**
     * 添加点击事件，忽略空监听
     */
    public void addItemClickListener(OnItemClickListener<T> itemClickListener) {
        // A null listener is ignored, so the click listener cannot be cleared, while the
        // long-click listener below can be set to null.
        if(itemClickListener == null) {
            return;
        }
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * 添加长点击事件
     */
    public void addItemLongClickListener(OnItemLongClickListener<T> itemLongClickListener) {
        this.mOnItemLongClickListener = itemLongClickListener;
    }

    /**
     * 添加TouchFinish事件
     */
    public void addItemTouchFinishListener(OnItemTouchFinishListener<T> itemTouchFinishListener) {
        this.onItemTouchFinishListener = itemTouchFinishListener;
    }

    /**
     * 拖动中
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Positions are adapter positions, converted to list indices inside the swaps. Swapping
        // step by step moves the item and shifts the rows between by one. Example: with no
        // headers, from 1 to 3 swaps 1-2 then 2-3.
        if (fromPosition < toPosition) {
            //向下拖动  position前后交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i - mHeaderViews.size(), i + 1 - mHeaderViews.size());
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i - mHeaderViews.size(), i - 1 - mHeaderViews.size());
            }
        }
        //adapter数据交换
        notifyItemMoved(fromPosition, toPosition);

        //拖动暂停数据回调
        if (onItemTouchFinishListener != null) {
            // Called on every move step of a drag, not only when the drag ends.
            onItemTouchFinishListener.touchFinish(fromPosition, toPosition);
        }
    }


    /**
     * 侧滑中
     *
     * @param position 下标
     */
    @Override
    public void onSwipe(int position) {
        // The list index is the position minus the header count; the notification uses the
        // adapter position.
        mList.remove(position - mHeaderViews.size());
        // Only the removed row is notified, so the other rows keep their old bound positions until
        // they are rebound.
        notifyItemRemoved(position);
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener<T> {
        /**
         * position is the adapter position, including headers.
         */
        void itemClick(int position, T data);
    }

    public interface OnItemLongClickListener<T> {
        void itemSelect(UViewHolder holder, int pos, T data);
    }

    /**
     * pos and posAfter are the start and end adapter positions of one move step.
     */
    public interface OnItemTouchFinishListener<T> {
        void touchFinish(int pos, int posAfter);
    }
}
