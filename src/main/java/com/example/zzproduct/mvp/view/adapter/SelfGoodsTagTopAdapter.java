/*
 * Draws the tags as a step strip. Each item has a colored name, a state circle, and left and right
 * connector views. Which connectors show depends on the item's position and whether it is
 * selected.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

/**
 * 商品属性标签 Top Adapter
 */
public class SelfGoodsTagTopAdapter extends URecyclerAdapter<SelfGoodsTagBean> {


    public SelfGoodsTagTopAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(UViewHolder holder, int position, SelfGoodsTagBean bean) {
        TextView tvTag = holder.getTextView(R.id.item_top_tv_name);
        // Names flagged isRedTxt use red_440, and all others use black.
        tvTag.setTextColor(bean.isRedTxt() ?
                mContext.getResources().getColor(R.color.red_440)
                : mContext.getResources().getColor(R.color.black));
        tvTag.setText(bean.getName());
        View viewLeft = holder.getView(R.id.item_tag_top_one);
        View viewRight = holder.getView(R.id.item_tag_top_two);
        View viewBg = holder.getView(R.id.item_tag_top_state);
        // The first item hides its left connector with INVISIBLE, which keeps its space so the
        // circles stay aligned.
        viewLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Unselected items drop the right connector and use the unselected circle. Selected items
        // show it except at the last position: with 3 items, position 2 equals getArraySize() - 1,
        // so it is hidden.
        if (!bean.isSelect()) {
            viewRight.setVisibility(View.GONE);
            viewBg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_unselect_red));
        } else {
            viewRight.setVisibility(position == getArraySize() - 1 ? View.GONE : View.VISIBLE);
            viewBg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_select_red));
        }
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_self_goods_tag_top;
    }
}
