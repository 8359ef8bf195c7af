/*
 * Binds homepage product cards of item type 5 into adapter_good_three, showing the image, the
 * name, and a "￥"-prefixed minimum price or the owner's price-hide title. An add-to-cart icon's
 * visibility follows the owner settings. Tapping the card opens PurchaseDetailActivity behind a
 * one-second tap filter, and taps on the add icon go to the adapter's item-child-click listener.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.views.TopRoundImageView;

import java.util.List;

public class AdapterGoodThree extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private Context context;
    /**
     * One last-tap time serves every card in this adapter; starting at 0 lets the first tap
     * through.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    private OwnerSettingBean.DataBean own = null;

    public AdapterGoodThree(Context context, List<BaseEntity> data) {
        super(data);
        this.context=context;
        addItemType(5, R.layout.adapter_good_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {

            case 5:
                HomepageColumnBean.DataBean.Content.ProductInfos productInfos3 = (HomepageColumnBean.DataBean.Content.ProductInfos) item.getData();

                TopRoundImageView iv_good3_child = helper.getView(R.id.iv_good3_child);
                GlideApp.with(AppApplication.applictionContext)
                        .load(productInfos3.getPicUrl())
                        .into(iv_good3_child);

                helper.setText(R.id.tv_good3_title_child, productInfos3.getProductName());

                View layout = helper.getView(R.id.lly_good3_child);
                // Rebuilt on each bind so the listener opens the product this row currently shows.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - mLastClickTime;
                        if (time > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            PurchaseDetailActivity.start(context, productInfos3.getProductInfoId());
                        } else {
                            // A dropped tap still updates the timestamp. A tap 1500 ms after a
                            // launch passes, but taps arriving every 800 ms are all dropped after
                            // the first.
                            mLastClickTime = currentTime;
                        }
                    }
                });

                // With no owner settings, the price is shown and add-icon clicks are registered
                // without touching the icon's visibility, so it keeps whatever state the layout or
                // an earlier binding left.
                if (own == null) {
                    helper.setText(R.id.tv_good3_price, "￥"+productInfos3.getMinPrice());
                    helper.addOnClickListener(R.id.iv_good_3_add);

                } else if(own.getIsShowCommodityPrice()==1){
                    helper.setText(R.id.tv_good3_price, "￥"+productInfos3.getMinPrice());

                    // When settings exist, the add icon is shown and its clicks registered only
                    // when isShowAddShoppingCart is 1. This holds whether the price is shown or
                    // replaced by the hide title.
                    if (own.getIsShowAddShoppingCart() == 1) {
                        helper.setVisible(R.id.iv_good_3_add, true);
                        helper.addOnClickListener(R.id.iv_good_3_add);

                    } else {
                        helper.setVisible(R.id.iv_good_3_add, false);
                    }
                }else {
                    helper.setText(R.id.tv_good3_price, own.getPriceHideTitle());
                    if (own.getIsShowAddShoppingCart() == 1) {
                        helper.setVisible(R.id.iv_good_3_add, true);
                        helper.addOnClickListener(R.id.iv_good_3_add);

                    } else {
                        helper.setVisible(R.id.iv_good_3_add, false);
                    }
                }

                break;
        }
    }

    /**
     * Null is ignored, leaving earlier settings in place, and new settings reach only rows bound
     * after this call.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean data) {
        if(data ==null){
            return;
        }
        this.own =data;
    }
}
