/*
 * Binds homepage product cards of item type 3 from HomepageColumnBean product records into
 * adapter_good_one, showing the image, the name and a price area. The price area depends on owner
 * display settings passed in through setOwnerSetting. Tapping a card opens PurchaseDetailActivity
 * for that product, and taps less than a second apart are ignored.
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

public class AdapterGoodOne extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private Context context;
    /**
     * Time of the last tap on any card in this adapter. It starts at 0, so the first tap always
     * passes the interval check. It is shared by all rows, so a tap on one card blocks a tap on
     * another within the interval.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    private OwnerSettingBean.DataBean own = null;

    public AdapterGoodOne(Context context, List<BaseEntity> data) {
        super(data);
        this.context=context;
        addItemType(3, R.layout.adapter_good_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        switch (item.getItemType()) {
            case 3:
                HomepageColumnBean.DataBean.Content.ProductInfos productInfos = (HomepageColumnBean.DataBean.Content.ProductInfos) item.getData();

                TopRoundImageView iv_good1 = helper.getView(R.id.iv_good1);//商品图
                // Loading with the application context ties the image request to the application
                // rather than to the hosting screen.
                GlideApp.with(AppApplication.applictionContext)
                        .load(productInfos.getPicUrl())
                        .into(iv_good1);

                helper.setText(R.id.tv_good1_title_child, productInfos.getProductName());//商品名

                View layout = helper.getView(R.id.lly_good1);//跳转详情
                // A new listener is set on each bind and captures this row's product, so the card
                // opens the product it currently shows.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - mLastClickTime;
                        if (time > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            PurchaseDetailActivity.start(context, productInfos.getProductInfoId());
                        } else {
                            // Ignored taps still move the timestamp, so steady tapping keeps being
                            // ignored. Taps at 600 and 1200 ms after a launch are both dropped
                            // because each gap is 600 ms; only a pause longer than 1000 ms lets
                            // the next tap through.
                            mLastClickTime = currentTime;
                        }
                    }
                });

                TextView textView =  helper.getView(R.id.tv_label);//价格label
                // With no owner settings, or settings asking to show prices, the minimum price and
                // its label are shown. Otherwise the price-hide title takes the price's place, and
                // the label is hidden only when that title is blank.
                if(own ==null){
                    helper.setText(R.id.tv_good1_price, String.valueOf(productInfos.getMinPrice()));

                    textView.setVisibility(View.VISIBLE);
                }else if(own.getIsShowCommodityPrice()==1){
                    helper.setText(R.id.tv_good1_price, String.valueOf(productInfos.getMinPrice()));

                    textView.setVisibility(View.VISIBLE);
                }else {
                    helper.setText(R.id.tv_good1_price, own.getPriceHideTitle()); //隐藏价格title

                    if(StringUtil.isBlank(own.getPriceHideTitle())){
                        textView.setVisibility(View.GONE);
                    }else {
                        textView.setVisibility(View.VISIBLE);

                    }

                }

                break;
        }
    }

    /**
     * A null argument is ignored, so settings once set cannot be cleared here. Rows already bound
     * keep their old price display until they are bound again.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean data) {
        if(data ==null){
            return;
        }
        this.own =data;

    }
}
