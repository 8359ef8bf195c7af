/*
 * Binds product attribute tags into a list where each row shows the tag name and a state icon that
 * appears only for selected tags.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

/**
 * 商品属性标签 List Adapter
 */
public class SelfGoodsTagListAdapter extends URecyclerAdapter<SelfGoodsTagBean> {


    public SelfGoodsTagListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(UViewHolder holder, int position, SelfGoodsTagBean bean) {
        holder.getTextView(R.id.item_tag_tv_name).setText(bean.getName());
        // GONE removes the icon's space entirely, so unselected rows lay out as if the icon were
        // absent.
        holder.getImageView(R.id.item_tag_iv_state).setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_self_goods_tag_list;
    }
}
