/*
 * Binds product pictures into a grid of image cells. An entry flagged as footer shows the
 * add-image icon instead of a picture.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SelfGoodsPictureBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

/**
 * 商品图片Adapter
 */
public class SelfGoodsImagesAdapter extends URecyclerAdapter<SelfGoodsPictureBean> {

    public SelfGoodsImagesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(UViewHolder viewHolder, int i, SelfGoodsPictureBean selfGoodsPictureBean) {
        ImageView imageView = viewHolder.getImageView(R.id.item_iv_image);
        // Real pictures load from their URL, center-cropped to fill the cell, with the empty-image
        // placeholder shown while loading.
        if (!selfGoodsPictureBean.isFooter()) {
            GlideApp.with(mContext).load(selfGoodsPictureBean.getUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.bg_empty_img)
                    .into(imageView);
        } else {
            // The footer binds no picture URL. Its icon_image_add placeholder is scaled
            // centerInside so the whole icon stays visible.
            GlideApp.with(mContext).load("")
                    .centerInside()
                    .placeholder(R.mipmap.icon_image_add)
                    .into(imageView);
        }
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_self_goods_image;
    }
}
