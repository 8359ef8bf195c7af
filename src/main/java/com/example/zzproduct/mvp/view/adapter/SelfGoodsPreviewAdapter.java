/*
 * Shows a read-only preview of product description blocks. Type 1 displays the content as text,
 * and type 2 loads the content as an image.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;

import java.util.List;

public class SelfGoodsPreviewAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {



    public SelfGoodsPreviewAdapter(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_self_goods_preview_txt);
        addItemType(2, R.layout.item_self_goods_preview_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Every item's data must be an Introductions object. Its item type decides whether the
        // content is shown as text or loaded as an image address.
        SelfGoodsAddBean.Introductions itemData = (SelfGoodsAddBean.Introductions) item.getData();
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.item_preview_tv_text, itemData.getContent());
                break;
            case 2:
                ImageView ivImage = helper.getView(R.id.item_preview_iv_image);
                // centerInside keeps the whole image visible without cropping, and the empty-image
                // placeholder covers the loading time.
                GlideApp.with(mContext).load(itemData.getContent())
                        .placeholder(R.mipmap.bg_empty_img)
                        .centerInside()
                        .into(ivImage);
                break;
        }
    }

}
