/*
 * Loads each icon-row advert's picture into its image view with rounded corners through Glide.
 * Only item type 1 has a layout and is bound. Taps on the picture go to the adapter's child-click
 * listener, which gets the row's position.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.HomepageColumnBean;

import java.util.List;

/**
 * Shows the pictures of an icon-row advert (item type 1); a tap goes to the child-click listener.
 */
public class AdapterAd8 extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private Context context;

    public AdapterAd8(Context context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.adapter_ad8);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                HomepageColumnBean.DataBean.Content.AdvertInfos ad = (HomepageColumnBean.DataBean.Content.AdvertInfos) item.getData();
                // Loading through the application context ties the request to the app's lifetime
                // rather than to the screen that hosts the list.
                GlideApp.with(AppApplication.applictionContext)
                        .load(ad.getPicUrl())
                        .apply(new RequestOptions().transforms(new RoundedCorners(8)))
                        .into((ImageView) helper.getView(R.id.iv_ad8_child));
                helper.addOnClickListener(R.id.iv_ad8_child);
                break;
        }
    }
}
