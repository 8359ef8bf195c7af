/*
 * Renders product detail as a list of text paragraphs (type 1) and images (type 2), both carrying
 * a String payload: the text itself or the image address loaded through Glide. Each loaded bitmap
 * sizes its ImageView so that narrow images fill the screen width.
 */
package com.example.zzproduct.Adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.evrolix.libutil.ScreenUtil;

import java.util.List;

public class AdapterPurchaseDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterPurchaseDetail(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_purchase_detail_text);//商品文字
        addItemType(2, R.layout.item_purchase_detail_pic);//商品图片
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Item types other than 1 and 2 bind nothing.
        switch (item.getItemType()) {
            case 1:
                String data = (String) item.getData();
                helper.setText(R.id.tv_purchase_detail_text, data);
                break;
            case 2:
                String dataPic = (String) item.getData();
                ImageView iv_item_purchase_detail = helper.getView(R.id.iv_item_purchase_detail);
                // Loads into a custom target instead of straight into the view, so the bitmap's
                // pixel size is known before the view is sized; the placeholder shows until then.
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(dataPic)
                        .placeholder(R.mipmap.bg_empty_img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource == null) {
                                    return;
                                }
                                int imgWidth = resource.getWidth();
                                int imgHeight = resource.getHeight();
                                int maxWidth = ScreenUtil.getScreenWidth();

                                // Images narrower than the screen are scaled up keeping their
                                // aspect ratio, e.g. 540x300 on a 1080-wide screen gives height
                                // 1080*300/540 = 600 and width 1080. Images as wide or wider keep
                                // their pixel size. Multiplying before dividing keeps integer
                                // precision.
                                if (imgWidth < maxWidth) {
                                    imgHeight = maxWidth * imgHeight / imgWidth;
                                    imgWidth = maxWidth;
                                }
                                ViewGroup.LayoutParams layoutParams = iv_item_purchase_detail.getLayoutParams();
                                layoutParams.width = imgWidth;
                                layoutParams.height = imgHeight;
                                iv_item_purchase_detail.setImageBitmap(resource);
                                // Setting the params back makes the view lay out again at the new
                                // size.
                                iv_item_purchase_detail.setLayoutParams(layoutParams);
                            }
                        });
                break;
        }
    }
}
