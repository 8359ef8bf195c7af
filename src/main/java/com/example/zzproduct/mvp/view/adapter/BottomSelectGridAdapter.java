/*
 * Fills a grid of options; each cell shows a BottomGridBean's text and an image set from its
 * resource id.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.BottomGridBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

public class BottomSelectGridAdapter extends URecyclerAdapter<BottomGridBean> {
    public BottomSelectGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bottom_grid;
    }

    @Override
    public void onBind(UViewHolder holder, int position, BottomGridBean entry) {
        holder.setText(R.id.item_bottom_tv_txt, entry.getTextValue());
        // getImage is used as a drawable resource id, so it must refer to an existing resource.
        holder.getImageView(R.id.item_bottom_iv_image).setImageResource(entry.getImage());
    }


}
