/*
 * Shows product cards from three data sources in one layout: type 1 for search records, type 2 for
 * "more goods" records and type 3 for extension products. What each card shows as its price
 * depends on two things: the optional owner setting, which can replace prices with a hide title,
 * and the "HAS_VIP" flag from SPUtils. A tap opens the purchase detail screen for that product's
 * id. All cards share one last-click timestamp, which suppresses taps that come within a second of
 * the previous one.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.GoodHasMoreBean;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterSortDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterSortDetail(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_sort_detail);
        addItemType(2, R.layout.item_sort_detail);
        addItemType(3, R.layout.item_sort_detail);
    }

    /**
     * Stays null until setOwnerSetting gets a non-null value; while it is null, prices are always
     * shown.
     */
    private OwnerSettingBean.DataBean own = null;

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        ImageView imageView;
        // The struck-through maximum price is fetched for every type but only written in type 3.
        TextView tv_max_price = helper.getView(R.id.tv_max_price);
        switch (item.getItemType()) {
            case 1:
                HomePageSearchBean.DataBean.RecordsBean itemData = (HomePageSearchBean.DataBean.RecordsBean) item.getData();
                imageView = helper.getView(R.id.triv_sort_detail);
                GlideApp.with(AppApplication.applictionContext)
                        .load(itemData.getImage()).into(imageView);
                helper.setText(R.id.tv_sort_detail_title, itemData.getName());
                if (own == null) {
                    // A stored "0" shows the minimum VIP purchase price; any other value shows the
                    // minimum purchase price.
                    if (SPUtils.getString("HAS_VIP").equals("0")) {
                        helper.setText(R.id.tv_sort_detail_price, itemData.getMinVipPurchasePrice().toString());
                    } else {
                        helper.setText(R.id.tv_sort_detail_price, itemData.getMinPurchasePrice().toString());
                    }
                } else {
                    // Prices are shown only when the setting equals 1. Any other value puts the
                    // hide title in the price view and shows tv_label only when that title is not
                    // blank.
                    if (own.getIsShowCommodityPrice() == 1) {
                        if (SPUtils.getString("HAS_VIP").equals("0")) {
                            helper.setText(R.id.tv_sort_detail_price, itemData.getMinVipPurchasePrice().toString());
                        } else {
                            helper.setText(R.id.tv_sort_detail_price, itemData.getMinPurchasePrice().toString());
                        }
                    } else {
                        helper.setText(R.id.tv_sort_detail_price, own.getPriceHideTitle());
                        if (StringUtil.isBlank(own.getPriceHideTitle())) {
                            helper.setVisible(R.id.tv_label, false);
                        } else {
                            helper.setVisible(R.id.tv_label, true);
                        }
                    }
                }
                helper.getView(R.id.ll_item_sort_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap updates the shared timestamp, including ignored ones, so a
                        // burst of taps is held back until there is a pause of more than 1000 ms.
                        // For example, taps at 0, 500, 1200 and 2300 ms open only at 0 and 2300,
                        // because 1200 is just 700 ms after 500. A tap on a different card within
                        // that window is ignored too.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(mContext, itemData.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }

                    }
                });
                break;
            case 2:
                GoodHasMoreBean.DataBean.RecordsBean moregoods=(GoodHasMoreBean.DataBean.RecordsBean)item.getData();
                imageView = helper.getView(R.id.triv_sort_detail);
                GlideApp.with(AppApplication.applictionContext)
                        .load(moregoods.getPicUrl()).into(imageView);
                helper.setText(R.id.tv_sort_detail_title, moregoods.getProductName());
                if (own == null) {
                    // Type 2 has a single minimum price and shows it whatever the VIP flag is.
                    helper.setText(R.id.tv_sort_detail_price, moregoods.getMinPrice().toString());
                } else {
                    if (own.getIsShowCommodityPrice() == 1) {
                        helper.setText(R.id.tv_sort_detail_price, moregoods.getMinPrice().toString());
                    } else {
                        helper.setText(R.id.tv_sort_detail_price, own.getPriceHideTitle());
                        if (StringUtil.isBlank(own.getPriceHideTitle())) {
                            helper.setVisible(R.id.tv_label, false);
                        } else {
                            helper.setVisible(R.id.tv_label, true);
                        }
                    }
                }
                helper.getView(R.id.ll_item_sort_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            // Type 2 opens the detail screen with the record's product-info id
                            // rather than a record id.
                            PurchaseDetailActivity.start(mContext, moregoods.getProductInfoId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }

                    }
                });
                break;
            case 3:
                ExtensionDetailBean.DataBean.Product product = (ExtensionDetailBean.DataBean.Product) item.getData();
                imageView = helper.getView(R.id.triv_sort_detail);
                GlideApp.with(AppApplication.applictionContext)
                        .load(product.getImage()).into(imageView);
                helper.setText(R.id.tv_sort_detail_title, product.getName());
                if(own==null) {
                    if (SPUtils.getString("HAS_VIP").equals("0")) {
                        // Type 3 shows both a minimum and a maximum price, taken from the VIP pair
                        // or the regular pair to match the branch used for the other types.
                        helper.setText(R.id.tv_sort_detail_price, product.getMinVipPurchasePrice());
                        tv_max_price.setText(product.getMaxVipPurchasePrice());
                    } else {
                        helper.setText(R.id.tv_sort_detail_price, product.getMinPurchasePrice());
                        tv_max_price.setText(product.getMaxPurchasePrice());
                    }
                }else{
                    if (own.getIsShowCommodityPrice() == 1) {
                        if (SPUtils.getString("HAS_VIP").equals("0")) {
                            helper.setText(R.id.tv_sort_detail_price, product.getMinVipPurchasePrice());
                            tv_max_price.setText(product.getMaxVipPurchasePrice());
                        } else {
                            helper.setText(R.id.tv_sort_detail_price, product.getMinPurchasePrice());
                            tv_max_price.setText(product.getMaxPurchasePrice());
                        }
                    } else {
                        helper.setText(R.id.tv_sort_detail_price, own.getPriceHideTitle());
                        if (StringUtil.isBlank(own.getPriceHideTitle())) {
                            helper.setVisible(R.id.tv_label, false);
                        } else {
                            helper.setVisible(R.id.tv_label, true);
                        }
                    }
                }
                // Paint.setFlags replaces the paint's whole flag set with just the strike-through
                // flag, and invalidate redraws the view with it.
                tv_max_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_max_price.invalidate();
                helper.getView(R.id.ll_item_sort_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(mContext, product.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });
                break;
        }

    }
    /**
     * A null argument is ignored, so once a setting is stored it cannot be cleared here. Rows
     * already on screen keep their old price display until they are bound again.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean us) {
        if (us == null) return;
        this.own = us;
    }
    /**
     * The minimum gap, in milliseconds, that the debounce in convert requires between the last tap
     * and the next one before opening detail.
     */
    public static final long TIME_INTERVAL = 1000L;
    private long mLastClickTime;

}
