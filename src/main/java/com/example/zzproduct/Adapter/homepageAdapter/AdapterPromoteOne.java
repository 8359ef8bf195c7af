/*
 * Renders promotion records as clickable product cards. Each type-8 item supplies a record whose
 * picture and minimum price fill an adapter_promote_one cell, and a tap opens the purchase detail
 * page for the record's id. The price shown depends on the owner setting passed to
 * setOwnerSetting, which convert reads on every bind; until a setting is stored, the price is
 * shown. One click timestamp, shared by all cards, throttles navigation.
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

import org.jsoup.helper.StringUtil;

public class AdapterPromoteOne extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    private Context context;

    /**
     * Time of the last tap on any card, in milliseconds, whether that tap was accepted or ignored.
     * Because it is shared, a tap on one card also delays taps on the others.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    public AdapterPromoteOne(Context context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        addItemType(8, R.layout.adapter_promote_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 8:
                HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records records = (HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records) item.getData();
                GlideApp.with(AppApplication.applictionContext)
                        .load(records.getPicUrl())
                        .into((TopRoundImageView) helper.getView(R.id.iv_promote_child));
                // With no owner setting, or with price display switched on (1), the worker price
                // is used when present, otherwise the store price. For example, a blank worker
                // price and a store price of "15" give "￥15". Any other flag value shows the hide
                // title instead, with no currency sign.
                if (own == null){
                    //无权限
                    if (StringUtil.isBlank(records.getMinWorkerPrice())){
                        helper.setText(R.id.tv_promote_price,"￥"+records.getMinStorePrice());
                    }else {
                        helper.setText(R.id.tv_promote_price,"￥"+records.getMinWorkerPrice());
                    }
                }else {
                    if (own.getIsShowCommodityPrice()==1){
                        if (StringUtil.isBlank(records.getMinWorkerPrice())){
                            helper.setText(R.id.tv_promote_price,"￥"+records.getMinStorePrice());
                        }else {
                            helper.setText(R.id.tv_promote_price,"￥"+records.getMinWorkerPrice());
                        }
                    }else {
                        helper.setText(R.id.tv_promote_price,own.getPriceHideTitle());
                    }
                }
                helper.getView(R.id.lly_promote_child).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A tap less than 1000 ms after the previous tap is ignored but still
                        // moves the timestamp. So taps repeated under a second apart keep being
                        // ignored until there is a one-second pause.
                        if (currentTimeMillis - mLastClickTime >TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(context, records.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });
                break;
        }
    }


    //获取权限
    private OwnerSettingBean.DataBean own = null;
    /**
     * A null setting is ignored, so once a setting is stored it can only be replaced, never
     * cleared. Cards already bound keep their old price text until they are bound again.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean dataBeans) {
        if (dataBeans==null){
            return;
        }
        //保存全局权限
        own = dataBeans;
    }
}
