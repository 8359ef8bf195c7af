/*
 * Builds the shop menu grid: each NumBean name picks an icon and a string id that is written back
 * onto the entity. Only the sales-order entry shows a count badge. Rows come in as BaseEntity
 * items of type 1, and taps on the row container are reported as child clicks.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.NumBean;

import java.util.List;

public class AdapterMyShop extends BaseMultiItemQuickAdapter<BaseEntity,BaseViewHolder>{
    public AdapterMyShop(List<BaseEntity> data) {
        super(data);
        // Only type 1 is registered, so convert has nothing to bind for entities of any other
        // type.
        addItemType(1, R.layout.adapter_my_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Entities of another type are skipped entirely, leaving their views as inflated.
        if (item.getItemType()==1){
            NumBean data = (NumBean) item.getData();
            // The switch matches the exact label text, and each case sets both the entity id and
            // the icon in the same ImageView. The id is assigned during binding, so an entity gets
            // its id only after its row has been bound at least once.
            switch (data.getName()){
                case "销售订单" :
                    item.setId("item_sales_order");
                    GlideApp.with(mContext).load(R.mipmap.icon_herve_leger).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "平台商品" :
                    item.setId("item_shop_upload");
                    GlideApp.with(mContext).load(R.mipmap.icon_goods_upload).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "自营商品" :
                    item.setId("item_my_selft");
                    GlideApp.with(mContext).load(R.mipmap.icon_sales_order).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "集客活动" :
                    item.setId("item_jike");
                    GlideApp.with(mContext).load(R.mipmap.jk).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "打印设置" :
                    item.setId("item_print_setting");
                    GlideApp.with(mContext).load(R.mipmap.icon_print).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "优惠券" :
                    item.setId("item_extension");
                    GlideApp.with(mContext).load(R.mipmap.icon_me_coupont).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "店铺装修" :
                    item.setId("item_store_renovation");
                    GlideApp.with(mContext).load(R.mipmap.zx).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                case "佣金设置" :
                    item.setId("item_sub_setting");
                    GlideApp.with(mContext).load(R.mipmap.icon_sub_setting).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
                // Any name not listed above, including an unexpected or changed label, falls
                // through to the distribution-center id and icon.
                default:
                    item.setId("item_distribution_center");
                    GlideApp.with(mContext).load(R.mipmap.icon_distribution_center).centerInside().into((ImageView) helper.getView(R.id.my_shop_iv_herve_leger));
                    break;
            }
            helper.setText(R.id.tv_my_shop_title,data.getName());
            helper.addOnClickListener(R.id.rl_my_shop);
            // The badge belongs only to the label matched in the first switch case; every other
            // row hides it.
            if(data.getName().equals("销售订单")){
                // getNum is parsed as an integer, so a non-numeric count throws
                // NumberFormatException during binding. For example, "0" hides the badge, "42"
                // shows 42 and "150" shows "99+".
                if(Integer.valueOf(data.getNum())>0){
                    ((TextView) helper.getView(R.id.OrderCount)).setVisibility(View.VISIBLE);
                    // Counts from 1 to 99 are shown exactly, and anything larger is capped as
                    // "99+" so the badge text stays short.
                    if(Integer.valueOf(data.getNum())<=99){
                        helper.setText(R.id.OrderCount,data.getNum());
                    }else {
                        helper.setText(R.id.OrderCount,"99+");
                    }
                }else {
                    ((TextView) helper.getView(R.id.OrderCount)).setVisibility(View.GONE);
                }
            }else {
                ((TextView) helper.getView(R.id.OrderCount)).setVisibility(View.GONE);
            }
        }
    }
}
