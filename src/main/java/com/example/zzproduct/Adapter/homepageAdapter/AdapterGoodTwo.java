/*
 * Binds a homepage product section of product cards (item type 4, adapter_good_two) and a footer
 * (item type 2) that can open the section's full list. Cards show the image, the name, the price
 * or the owner's price-hide title, and an add-to-cart icon governed by the owner settings. The
 * footer's data is a Boolean saying whether more items exist. The footer's title and id come from
 * setHasmoreData, and the owner settings from setOwnerSetting; both are stored on the adapter and
 * read at bind or tap time. Card and footer taps share one timestamp, so a tap within a second of
 * the previous one is ignored.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.views.TopRoundImageView;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterGoodTwo extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private Context context;
    /**
     * Shared by the footer and every card, so tapping one and then another within 1000 ms drops
     * the second tap.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    /**
     * Section title and id handed to the more-items screen; both stay null until setHasmoreData is
     * called.
     */
    private String title;
    private String id;
    private OwnerSettingBean.DataBean own = null;

    public AdapterGoodTwo(Context context, List<BaseEntity> data) {
        super(data);
        this.context=context;
        addItemType(2, R.layout.item_homepage_good2_footview);
        addItemType(4, R.layout.adapter_good_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        // Marking the holder not recyclable keeps RecyclerView from returning it to its pool for
        // reuse by other items.
        helper.setIsRecyclable(false);
        switch (item.getItemType()) {
            case 2:
                // The footer's data must be a Boolean: true shows the more-items area and false
                // hides it, and the tap listener is attached either way.
                boolean has = (boolean) item.getData();
                if (has) {
                    helper.setVisible(R.id.rl_good2_hasmore, true);
                } else {
                    helper.setVisible(R.id.rl_good2_hasmore, false);
                }

                helper.getView(R.id.rl_good2_hasmore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - mLastClickTime;
                        if (time > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            // Title and id are read at tap time, so setHasmoreData can come after
                            // binding as long as it comes before the tap.
                            HomepageGoodHasMoreActivity.start(context,title,id);
                        } else {
                            // A dropped tap still moves the timestamp, so repeated taps less than
                            // a second apart keep being ignored.
                            mLastClickTime = currentTime;
                        }
                    }
                });


                break;
            case 4:
                HomepageColumnBean.DataBean.Content.ProductInfos productInfos2 = (HomepageColumnBean.DataBean.Content.ProductInfos) item.getData();

                TopRoundImageView iv_good2_child = helper.getView(R.id.triv_good2_child);
                GlideApp.with(AppApplication.applictionContext)
                        .load(productInfos2.getPicUrl())
                        .into(iv_good2_child);

                helper.setText(R.id.tv_good2_title, productInfos2.getProductName());

                View linearLayout = helper.getView(R.id.lly_good2_child);
                // A fresh listener on each bind captures this row's product id, so the card opens
                // the product it was bound with.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - mLastClickTime;
                        if (time > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            PurchaseDetailActivity.start(context, productInfos2.getProductInfoId());
                        } else {
                            mLastClickTime = currentTime;
                        }
                    }
                });

                TextView textView =  helper.getView(R.id.tv_label);//价格label

                // Without owner settings, the price label and minimum price are shown and add-icon
                // clicks are registered. With settings, isShowCommodityPrice 1 shows the price and
                // label; otherwise the hide title replaces the price, and the label is hidden only
                // when that title is blank.
                if(own == null){
                    textView.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_good2_price, String.valueOf(productInfos2.getMinPrice()));
                    helper.addOnClickListener(R.id.iv_good_2_add);

                }else if(own.getIsShowCommodityPrice()==1){
                    textView.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_good2_price, String.valueOf(productInfos2.getMinPrice()));
                }else {
                    helper.setText(R.id.tv_good2_price, own.getPriceHideTitle());

                    if(StringUtil.isBlank(own.getPriceHideTitle())){
                        textView.setVisibility(View.GONE);
                    }else {
                        textView.setVisibility(View.VISIBLE);
                    }
                }

                // The add icon's visibility is decided only when settings exist:
                // isShowAddShoppingCart 1 shows it and registers its clicks, and any other value
                // hides it.
                if(own!=null){
                    if(own.getIsShowAddShoppingCart()==1){
                        helper.setVisible(R.id.iv_good_2_add,true);
                        helper.addOnClickListener(R.id.iv_good_2_add);
                    }else {
                        helper.setVisible(R.id.iv_good_2_add,false);
                    }
                }

                break;
        }
    }

    /**
     * Stores the section title and id for the footer tap and does not refresh any row.
     */
    public void setHasmoreData(String title, String id) {
        this.title=title;
        this.id=id;
    }

    /**
     * Null is ignored so earlier settings remain, and only rows bound after this call use the new
     * ones.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean data) {
        if(data ==null){
            return;
        }
        this.own =data;


    }
}
