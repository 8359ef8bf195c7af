/*
 * Binds the filter drawer's ShopDeatailFirstBean sections: header rows carry a group title and an
 * open/close arrow, item rows carry one attribute value. In a grid, headers take the full row and
 * values one cell each. A value row is laid out only while its own bean's isSelected flag is set,
 * so that flag is what expands or collapses a group's values; the header bean's isSelected picks
 * the arrow image. Taps on the arrow and on a value name are reported through the library's
 * child-click listener.
 */
package com.example.zzproduct.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ShopDeatailFirstBean;

import java.util.List;

/**
 * 筛选抽屉：属性分组标题占满一行，属性值按网格排列
 */
public class SectionAdapter extends BaseSectionQuickAdapter<ShopDeatailFirstBean, BaseViewHolder> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<ShopDeatailFirstBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager has spans; with any other manager the default lookup stays in
        // place.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 4 spans, a header at position 0 returns 4 and fills its row, and each
                    // value returns 1, so four values share a row.
                    return getItemViewType(position) == SECTION_HEADER_VIEW ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopDeatailFirstBean item) {
        helper.setText(R.id.tv_title, item.header);
        // The header layout's own attribute list is always hidden, because the values are bound as
        // separate rows.
        helper.getView(R.id.rv_attrs).setVisibility(View.GONE);
        ImageView openClose = helper.getView(R.id.iv_open_close);
        // The arrow appears only for groups whose isToggle is set.
        openClose.setVisibility(item.isToggle() ? View.VISIBLE : View.GONE);
        openClose.setImageResource(item.isSelected() ? R.mipmap.list_select_up_icon : R.mipmap.list_select_down_icon);
        helper.addOnClickListener(R.id.iv_open_close);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDeatailFirstBean item) {
        TextView name = helper.getView(R.id.tv_category_name);
        name.setText(item.t.getName());
        // The text view's selected state and colour both follow the value's own isSelected, not
        // the section's.
        name.setSelected(item.t.isSelected());
        name.setTextColor(mContext.getResources().getColor(item.t.isSelected() ? R.color.red_440 : R.color.gray_33));
        // Hiding alone would still leave the row's space in the grid; the height of 0 collapses it
        // and WRAP_CONTENT restores it. Both branches are set on each bind because holders are
        // recycled between rows.
        helper.itemView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        params.height = item.isSelected() ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
        helper.itemView.setLayoutParams(params);
        helper.addOnClickListener(R.id.tv_category_name);
    }
}
