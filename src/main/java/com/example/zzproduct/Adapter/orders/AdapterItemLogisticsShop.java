/*
 * Binds a package's parts from LogisticsBean.DataBean entries: type 1 loads the product image with
 * rounded corners, type 2 shows the carrier name and tracking text. Tapping the call icon skips
 * the adapter's listeners; it posts EventCalltoOrders carrying the information text on the default
 * EventBus, where a subscriber can handle it.
 */
package com.example.zzproduct.Adapter.orders;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.LogisticsBean;
import com.example.zzproduct.data.sent.EventCalltoOrders;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 包裹内容：类型1为商品图片，类型2为物流信息（点击电话图标拨打配送电话）
 */
public class AdapterItemLogisticsShop extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterItemLogisticsShop(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_express_content);
        addItemType(2, R.layout.adapter_express_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity entity) {
        LogisticsBean.DataBean data = (LogisticsBean.DataBean) entity.getData();
        switch (entity.getItemType()) {
            case 1:
                ImageView ivGood = helper.getView(R.id.iv_express_good);
                // The placeholder shows while loading and the error image when loading fails or,
                // with no fallback set, when the URL is null.
                GlideApp.with(mContext).load(data.getProductImg()).placeholder(R.mipmap.bg_empty_img)
                        .error(R.mipmap.bg_empty_img)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                        .into(ivGood);
                break;
            case 2:
                // messageType "1" shows the carrier name; any other value, including null, shows
                // "同城配送".
                helper.setText(R.id.tv_express_orders_name, "1".equals(data.getMessageType())
                        ? data.getLogisticsName() : "同城配送");
                helper.setText(R.id.rv_express_orders_list, data.getInformation());
                // The listener is set again on each bind so a recycled row posts the current
                // item's text, not a previous one.
                helper.getView(R.id.iv_icon_call).setOnClickListener(v ->
                        EventBus.getDefault().post(new EventCalltoOrders(data.getInformation())));
                break;
        }
    }
}
