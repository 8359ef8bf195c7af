/*
 * Renders the products of a home-page category section as cards. Each type-7 item carries a
 * product whose picture, name and minimum price fill an adapter_sort_two cell. A tap on the card
 * opens the purchase detail page for the product's info id. The owner setting given to
 * setOwnerSetting decides at bind time whether the price or a hide title is shown and whether the
 * add-to-cart button appears. Without a setting, the price is shown and the button is registered.
 * Card taps share one timestamp and are throttled.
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
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.views.TopRoundImageView;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterSortTwo extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    private Context context;
    /**
     * Time of the last tap on any card in milliseconds. Because it is shared, a tap on one card
     * delays taps on every other card.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    public AdapterSortTwo(Context context,List<BaseEntity> data) {
        super(data);
        this.context=context;
        addItemType(7, R.layout.adapter_sort_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 7:
                HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo pro = (HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo) item.getData();
                GlideApp.with(AppApplication.applictionContext)
                        .load(pro.getPicUrl())
                        .into((TopRoundImageView)helper.getView(R.id.iv_sort2_child));
                helper.setText(R.id.tv_sort2_title_child, pro.getProductName());
                helper.getView(R.id.lly_sort2_child).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A tap less than 1000 ms after the previous tap is ignored but still
                        // moves the timestamp, so only a tap after a full second of quiet opens
                        // the page.
                        if (currentTimeMillis - mLastClickTime >TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(context, pro.getProductInfoId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });
                TextView tv_label = (TextView) helper.getView(R.id.tv_label);
                // With no setting, the minimum price is shown without a currency sign and the
                // label is visible. The add button is also registered as a child click, so the
                // adapter's owner receives its taps through the base adapter's listener.
                if (own == null) {
                    //无权限
                    helper.setText(R.id.tv_sort2_price,String.valueOf(pro.getMinPrice()));
                    helper.addOnClickListener(R.id.iv_sort2_add);
                    tv_label.setVisibility(View.VISIBLE);
                }else {
                    // Flag 1 shows the minimum price. Any other value puts the hide title in the
                    // price field and shows the label only for a non-blank title.
                    if (own.getIsShowCommodityPrice()==1){
                        //显示价格
                        helper.setText(R.id.tv_sort2_price,String.valueOf(pro.getMinPrice()));
                        tv_label.setVisibility(View.VISIBLE);
                    }else {
                        //隐藏价格
                        helper.setText(R.id.tv_sort2_price,own.getPriceHideTitle());

                        if (StringUtil.isBlank(own.getPriceHideTitle())){
                            tv_label.setVisibility(View.GONE);
                        }else {
                            tv_label.setVisibility(View.VISIBLE);
                        }
                    }
                    // The cart flag is checked separately from the price flag, so a card can hide
                    // its price yet still offer the add button.
                    if (own.getIsShowAddShoppingCart()==1){
                        //显示购物车
                        helper.setVisible(R.id.iv_sort2_add, true);
                        helper.addOnClickListener(R.id.iv_sort2_add);
                    }else {
                        helper.setVisible(R.id.iv_sort2_add, false);
                    }
                }
                break;
        }
    }


    //获取权限
    private OwnerSettingBean.DataBean own = null;
    /**
     * Null is ignored, so a stored setting can only be replaced. Cards already bound keep their
     * price and button state until they are bound again.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean dataBeans) {
        if (dataBeans==null){
            return;
        }
        //保存全局权限
        own = dataBeans;
    }
}
