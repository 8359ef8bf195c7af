/*
 * Lists the values of one custom property, each row showing the value name and a remove icon.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfPropValsBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

public class SelfPropertyChildAdapter extends URecyclerAdapter<SelfPropValsBean> {

    public SelfPropertyChildAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(UViewHolder holder, final int position, final SelfPropValsBean entry) {
        holder.setText(R.id.item_child_tv_name, entry.getName());
        // The click passes the bound bean, not the position, to the base adapter's remove.
        holder.getImageView(R.id.item_child_iv_remove).setOnClickListener(v -> remove(entry));
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_self_property_child;
    }
}
